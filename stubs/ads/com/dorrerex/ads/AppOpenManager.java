// Stand-in for the maker's app-open ad manager (not served here): there is no ad to show, so a
// launch reports a failed load and nothing is shown.
package com.dorrerex.ads;

import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager {
    private static AppOpenManager instance;

    public interface CustomAdOpenListener {
        void onAdLoaded(AppOpenAd ad);

        void onAdLoadFailed(LoadAdError loadAdError);

        void onAdDismissed();

        void onAdFailedToShow(AdError adError);

        void onAdShowed();
    }

    private AppOpenManager() {
    }

    public static AppOpenManager getInstance(Application application) {
        if (instance == null) {
            instance = new AppOpenManager();
        }
        return instance;
    }

    public void showAdIfAvailable() {
    }

    public void showFromLaunch(CustomAdOpenListener listener) {
        listener.onAdLoadFailed(new LoadAdError(3, "No ad to show"));
    }
}
