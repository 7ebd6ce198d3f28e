// Stand-in for the ads SDK's LoadAdError (the SDK is not served here): why no ad was loaded.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
