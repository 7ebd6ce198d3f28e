/*
 * Starts the mobile ads SDK when the app process is created, then gets an AppOpenManager from
 * getInstance and makes two ad calls on it in a fixed order. The listener passed to showFromLaunch
 * implements each callback with an empty body, so no ad event changes app state here.
 */
package com.dorrerex.godtube;

import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dorrerex.ads.AppOpenManager;

public class GodtubeApplication extends Application {

    /**
     * Public so that code holding this Application can reach the same manager after onCreate has
     * run.
     */
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // The completion callback is empty, so nothing waits for initialization to finish before
        // the ad calls below run.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        appOpenManager = AppOpenManager.getInstance(this);
        // showAdIfAvailable runs first, then showFromLaunch registers the listener, both right
        // after initialize is started.
        appOpenManager.showAdIfAvailable();
        appOpenManager.showFromLaunch(new AppOpenManager.CustomAdOpenListener() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {

            }

            @Override
            public void onAdLoadFailed(LoadAdError loadAdError) {

            }

            @Override
            public void onAdDismissed() {

            }

            @Override
            public void onAdFailedToShow(AdError adError) {

            }

            @Override
            public void onAdShowed() {

            }
        });
    }

}
