/*
 * Shows the loading layout and at once starts NavigationActivity through showAd. initInterstitial
 * holds the same fifteen-second gate as InterstitialActivity. It reads and writes the same
 * "godtube_v2.0" file and "last_save" key, so a write by either class moves the other's check.
 */
package com.dorrerex.godtube.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrerex.godtube.R;

import java.util.Calendar;

public class LoadingActivity extends AppCompatActivity {
    private LinearLayout progressContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_loading);
        showAd();

        // startActivity returns without waiting for the new screen, so this lookup still runs
        // after navigation is requested.
        progressContainer = findViewById(R.id.progress_container);
    }

    private void initInterstitial() {
        Calendar calendar = Calendar.getInstance();
        SharedPreferences shared = getSharedPreferences("godtube_v2.0", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();

        // show the interstitial ad at most once per interval
        long savedTimeMillis = shared.getLong("last_save", 0);
        long currentTimeMillis = calendar.getTimeInMillis();
        long fifteenSeconds = 15000;

        if ((savedTimeMillis + (fifteenSeconds)) < currentTimeMillis) {
            showAd();
            editor.putLong("last_save", currentTimeMillis).apply();
        } else {
            Intent intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
        }

        // set time if nothing was saved yet
        if (savedTimeMillis == 0) {
            editor.putLong("last_save", currentTimeMillis).apply();
        }
    }

    /**
     * Goes straight to launchActivity. Both onCreate and the elapsed branch of initInterstitial
     * reach NavigationActivity through here.
     */
    public void showAd() {
        // no ad to show here: go on to the app
        launchActivity();
    }

    private void launchActivity() {
        Intent intent = new Intent(this, NavigationActivity.class);
        startActivity(intent);
    }
}
