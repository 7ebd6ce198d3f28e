package com.dorrerex.godtube;

import static com.dorrerex.host.AppHost.follow;
import static com.dorrerex.host.AppHost.startApi;
import static com.dorrerex.host.AppHost.texts;
import static com.dorrerex.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.dorrerex.godtube.activity.InterstitialActivity;
import com.dorrerex.godtube.activity.LoadingActivity;
import com.dorrerex.godtube.activity.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeWithSpotlightTitles() throws Exception {
        startApi();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GodtubeApplication);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        NavigationActivity home = follow(loading, NavigationActivity.class);
        View screen = home.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("Rise (Live)"));
        assertTrue(texts(screen).contains("Joyful Noise"));
        assertTrue(texts(screen).contains("River Street Choir"));
    }

    @Test
    public void interstitialShownUnder15SecondsAgoGoesStraightOnAndKeepsItsTime() {
        SharedPreferences shared = RuntimeEnvironment.getApplication()
                .getSharedPreferences("godtube_v2.0", Context.MODE_PRIVATE);
        long recent = System.currentTimeMillis() - 5000;
        shared.edit().putLong("last_save", recent).commit();
        InterstitialActivity interstitial = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        follow(interstitial, NavigationActivity.class);
        assertEquals(recent, shared.getLong("last_save", 0));

        shared.edit().putLong("last_save", recent - 60000).commit();
        interstitial = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        follow(interstitial, NavigationActivity.class);
        assertTrue(shared.getLong("last_save", 0) > recent);
    }
}
