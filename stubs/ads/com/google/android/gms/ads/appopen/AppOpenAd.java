// Stand-in for the ads SDK's AppOpenAd (the SDK is not served here): no instance is ever loaded.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
}
