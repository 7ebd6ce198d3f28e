// Stand-in for the Android device that hosts the app: under Robolectric it starts the API
// stand-in on the address of R.string.api_url, opens the launcher activity the way the launcher
// does, follows it to the next screen, prints the texts shown there and saves a picture of it to
// target/screen.png. Run: mvn test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
// Tests share its helpers for the server, the main looper, the texts on screen and the sign-in
// page, which can't load here.
package com.dorrerex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrerex.apiserver.ApiServer;
import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.LoadingActivity;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    /** Starts the API stand-in where R.string.api_url points, with no favorites kept. */
    public static ApiServer startApi() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start(Uri.parse(context.getString(R.string.api_url)).getPort());
        server.reset();
        return server;
    }

    /** Runs the main looper while background requests finish, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible TextViews under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps the first visible text under root that reads text, through its clickable parent. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible TextView under root that reads text, or null. */
    public static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens the activity that the given one started, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> next) {
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null || !next.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError(from.getClass().getSimpleName() + " did not start " + next.getSimpleName());
        }
        return Robolectric.buildActivity(next, started).setup().get();
    }

    /**
     * Ends the activity as the system does when it ends the app's process in the background, and
     * starts it again from its saved state, parcelled as the system keeps it.
     */
    public static <T extends Activity> ActivityController<T> restart(ActivityController<T> controller) {
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state).stop().destroy();
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(state);
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(controller.get().getClassLoader());
        parcel.recycle();
        return Robolectric.buildActivity((Class<T>) controller.get().getClass(), controller.getIntent()).setup(restored);
    }

    /**
     * The sign-in page can't load here: feeds the WebViewActivity that from started for a result
     * the page's redirect with ?token=, waits until it finishes and hands its result back to from.
     */
    public static WebViewActivity signIn(Activity from, String token) {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        WebViewActivity login = Robolectric.buildActivity(WebViewActivity.class, request).setup().get();
        WebView webView = login.findViewById(R.id.webView);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://accounts.example/signed-in?token=" + token);
        waitFor(login::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return login;
    }

    @Test
    public void start() throws Exception {
        startApi();
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Activity home = follow(loading, NavigationActivity.class);
        View screen = home.getWindow().getDecorView();
        waitFor(() -> screen.findViewById(R.id.progress_container).getVisibility() == View.GONE
                && texts(screen).contains(home.getString(R.string.featured_artists)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (String text : texts(screen)) {
            System.out.println(text);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }
}
