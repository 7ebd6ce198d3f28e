/*
 * Robolectric tests of sign-in, favorites and settings, run against the API that startApi starts.
 * Tests either run WebViewActivity directly through login() and read the Datastore it writes, or
 * build NavigationActivity through open() and drive it by visible text with tap, shows and
 * waitFor. A session is either written straight into Datastore by logInAs or reached through
 * signIn after the app asks to start a login activity. open() sets controller, nav and screen
 * together, and after a restart all three are read again from the new activity.
 */
package com.dorrerex.godtube;

import static com.dorrerex.host.AppHost.find;
import static com.dorrerex.host.AppHost.restart;
import static com.dorrerex.host.AppHost.signIn;
import static com.dorrerex.host.AppHost.startApi;
import static com.dorrerex.host.AppHost.tap;
import static com.dorrerex.host.AppHost.texts;
import static com.dorrerex.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.activity.WebViewActivity;
import com.dorrerex.godtube.fragment.ProfileFragmentBottomSheet;
import com.dorrerex.godtube.fragment.VideoFragment;
import com.dorrerex.godtube.util.Datastore;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The tests rely on this sharing stored values with the app: what is set here before open() is
     * what the activity sees, and what the activity writes is read back here.
     */
    private Datastore datastore;
    private ActivityController<NavigationActivity> controller;
    private NavigationActivity nav;
    private View screen;

    @Before
    public void setUp() throws Exception {
        // The API must be running before any activity starts, because the home feed that open()
        // waits for is fetched from it.
        startApi();
        datastore = new Datastore(RuntimeEnvironment.getApplication());
    }

    private void open() {
        // setup() takes the activity through create, start and resume; the home content arrives
        // later, so the next step waits for it.
        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        nav = controller.get();
        screen = nav.getWindow().getDecorView();
        // Waiting for a home video title makes sure the feed has loaded before a test taps
        // anything.
        shows("Rise (Live)");
    }

    private void openTab(int item) {
        ((BottomNavigationView) nav.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
    }

    private void shows(String... wanted) {
        // Polls until every wanted string appears among the screen's texts; order and extra texts
        // do not matter.
        waitFor(() -> texts(screen).containsAll(Arrays.asList(wanted)));
    }

    private void logInAs(String token, String authKey, String name) {
        // The same token is stored both as the token and as the logged-in marker that isLoggedIn
        // reads.
        datastore.setToken(token);
        datastore.setLoggedIn(token);
        datastore.setAuthkey(authKey);
        datastore.setName(name);
    }

    /** Runs WebViewActivity with these extras to the redirect carrying token. */
    private WebViewActivity login(String action, String tag, String mediaKey, String token) {
        // Action chooses what WebViewActivity does after login. Tag and MediaKey come back in the
        // result as TagReturn and MediaKeyReturn, as the first test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("Action", action).putExtra("URL", "https://accounts.example/sign-in/bst/ios-phone")
                .putExtra("Tag", tag).putExtra("MediaKey", mediaKey);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        // Calls the WebViewClient's page-finished handler directly with a URL whose token query
        // parameter lets the activity look up the user and then finish.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://accounts.example/done?token=" + token);
        // The lookup is asynchronous, so the result and Datastore are read only once the activity
        // is finishing.
        waitFor(activity::isFinishing);
        return activity;
    }

    @Test
    public void eachLoginActionSavesTheUserAndReturnsItsResult() {
        // Plain Login returns RESULT_OK and stores the email, name and auth key that the API
        // returns for the token.
        WebViewActivity activity = login("Login", null, null, "token-maria");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(datastore.isLoggedIn());
        assertEquals("token-maria", datastore.getToken());
        assertEquals("maria@mail.example", datastore.getEmail());
        assertEquals("Maria Santos", datastore.getName());
        assertEquals("auth-maria", datastore.getAuthKey());

        // A second login replaces the stored user, so the name changes to David Kim.
        activity = login("Login and Reload", "Profile Fragment", null, "token-david");
        assertEquals("Profile Fragment", shadowOf(activity).getResultIntent().getStringExtra("TagReturn"));
        assertEquals("David Kim", datastore.getName());

        // The favorite variant also sends a broadcast asking for a snackbar; only the latest
        // broadcast, which is the one from this login, is checked.
        activity = login("Login Favorite and Reload", "Video Fragment", "rise-live", "token-maria");
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Video Fragment", result.getStringExtra("TagReturn"));
        assertEquals("rise-live", result.getStringExtra("MediaKeyReturn"));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("DisplaySnackbar", broadcasts.get(broadcasts.size() - 1).getStringExtra("Bottom Sheet Action"));
        open();
        openTab(R.id.navigation_profile);
        shows("Rise (Live)");
    }

    @Test
    public void anUnknownTokenStoresNoUser() {
        // The API knows no user for this token, so email, name and auth key are all read back as
        // empty strings.
        login("Login", null, null, "token-nobody");
        assertEquals("", datastore.getEmail());
        assertEquals("", datastore.getName());
        assertEquals("", datastore.getAuthKey());
    }

    @Test
    public void loggedOutProfileLogsInAndReloads() {
        open();
        openTab(R.id.navigation_profile);
        // Logged out, the profile shows the login panel and sets the bar title to Login Required.
        shows("Log in");
        assertEquals(View.VISIBLE, nav.findViewById(R.id.login_linearlyt).getVisibility());
        assertEquals("Login Required", String.valueOf(nav.getSupportActionBar().getTitle()));
        tap(screen, "Log in");
        // peek reads the pending login request without removing it, so it is still pending for
        // signIn.
        Intent request = shadowOf(nav).peekNextStartedActivityForResult().intent;
        assertEquals("Login and Reload", request.getStringExtra("Action"));
        signIn(nav, "token-maria");
        // After the reload, Success is shown and the login panel is hidden.
        shows("Success");
        assertEquals(View.GONE, nav.findViewById(R.id.login_linearlyt).getVisibility());
    }

    /** Logs in as Maria and adds "Rise (Live)" from its video screen. */
    private void addRiseLiveAsMaria() {
        // The session is written directly, then the video is opened from home and the button text
        // must change to In your favorites once the add succeeds.
        logInAs("token-maria", "auth-maria", "Maria Santos");
        open();
        tap(screen, "Rise (Live)");
        shows("Add to favorites");
        tap(screen, "Add to favorites");
        shows("In your favorites");
    }

    @Test
    public void favoritesShowInTheProfileAndRemovingOneReloadsIt() {
        addRiseLiveAsMaria();
        // Leaving the video and opening it again must still show the favorite state.
        nav.getSupportFragmentManager().popBackStackImmediate();
        shows("Rise (Live)");
        tap(screen, "Rise (Live)");
        shows("In your favorites");
        nav.getSupportFragmentManager().popBackStackImmediate();

        openTab(R.id.navigation_profile);
        // The profile row shows the favorite's title and date, and the bar shows the user's name.
        shows("Rise (Live)", "Fri Nov 20, 2026");
        assertEquals("Maria Santos", String.valueOf(nav.getSupportActionBar().getTitle()));
        tap(screen, "Rise (Live)");
        // Tapping a favorite in the profile puts a VideoFragment in the content container.
        assertTrue(nav.getSupportFragmentManager().findFragmentById(R.id.content) instanceof VideoFragment);
        shows("In your favorites");
        nav.getSupportFragmentManager().popBackStackImmediate();
        shows("Rise (Live)");

        // A long press opens ProfileFragmentBottomSheet; its remove button deletes the favorite
        // and reloads the profile.
        longPress("Rise (Live)");
        sheet().getDialog().findViewById(R.id.remove_button).performClick();
        shows("Success");
        // the reloaded profile has fetched the favorites again
        waitFor(() -> nav.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        // The title is checked only after loading has finished, so its absence means it is gone
        // from the fetched list and not just not yet drawn.
        assertFalse(texts(screen).contains("Rise (Live)"));
    }

    private void longPress(String title) {
        // Walks up from the title's text view to the enclosing row with id media_container, since
        // that row is what receives the long click. If no such ancestor exists, the walk ends in
        // an error.
        View row = find(screen, title);
        while (row.getId() != R.id.media_container) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // The sheet appears through the fragment manager, so sheet() stays null until its dialog
        // exists.
        waitFor(() -> sheet() != null);
    }

    @Test
    public void theRemoveSheetStillRemovesItsFavoriteAfterTheAppIsRestarted() {
        addRiseLiveAsMaria();
        openTab(R.id.navigation_profile);
        shows("Rise (Live)");
        longPress("Rise (Live)");
        // The restart happens while the sheet is open. The restarted activity is a new object, so
        // controller, nav and screen are all read again.
        controller = restart(controller);
        nav = controller.get();
        screen = nav.getWindow().getDecorView();
        waitFor(() -> sheet() != null);
        // The recreated sheet must still show the favorite it was opened for, which means that
        // favorite came back from saved state.
        assertTrue(texts(sheet().getDialog().getWindow().getDecorView()).contains("Rise (Live)"));
        sheet().getDialog().findViewById(R.id.remove_button).performClick();
        // the reloaded profile has no favorites left
        shows("Nothing here yet");
        assertFalse(texts(screen).contains("Rise (Live)"));
    }

    private ProfileFragmentBottomSheet sheet() {
        // Returns the first bottom-sheet fragment that has a dialog, or null when none has one, so
        // callers can poll until the sheet is really up.
        for (Fragment fragment : nav.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragmentBottomSheet && ((ProfileFragmentBottomSheet) fragment).getDialog() != null) {
                return (ProfileFragmentBottomSheet) fragment;
            }
        }
        return null;
    }

    @Test
    public void loggedOutFavoriteLogsInAndReopensTheVideoAsAFavorite() {
        open();
        tap(screen, "Rise (Live)");
        shows("Add to favorites");
        tap(screen, "Add to favorites");
        // The video screen asks for a login carrying its tag and media key. Because
        // WebViewActivity returns these, the same video reopens as a favorite after signIn.
        Intent request = shadowOf(nav).peekNextStartedActivityForResult().intent;
        assertEquals("Login Favorite and Reload", request.getStringExtra("Action"));
        assertEquals("Video Fragment", request.getStringExtra("Tag"));
        assertEquals("rise-live", request.getStringExtra("MediaKey"));
        signIn(nav, "token-maria");
        shows("In your favorites", "Success");
        // The reopened screen is found by the tag that went through the login round trip.
        assertTrue(nav.getSupportFragmentManager().findFragmentByTag("Video Fragment") instanceof VideoFragment);
    }

    @Test
    public void settingsLogInAndOutAndOpenTheirLinks() {
        open();
        openTab(R.id.navigation_settings);
        // Logged out, settings shows Log in and the version label but not the password link.
        shows("Log in", "Version 2.0 (20)");
        assertFalse(texts(screen).contains("Forgot your password?"));

        tap(screen, "Log in");
        signIn(nav, "token-maria");
        shows("Log out", "Forgot your password?");

        tap(screen, "Log out");
        // Log out first asks for confirmation; only the positive button clears the session.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shows("Log in");
        assertFalse(datastore.isLoggedIn());

        tap(screen, "Terms of service");
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent from its own tap.
        Intent intent = shadowOf(nav).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(nav.getString(R.string.tos_url), intent.getStringExtra("URL"));

        tap(screen, "Rate this app");
        assertEquals("market://details?id=com.dorrerex.godtube", shadowOf(nav).getNextStartedActivity().getDataString());

        tap(screen, "More apps");
        assertTrue(shadowOf(nav).getNextStartedActivity().getDataString().startsWith("http://play.google.com/store/search"));

        tap(screen, "Share this app");
        // Sharing starts the app-invite action rather than a plain share intent.
        assertEquals("com.google.android.gms.appinvite.ACTION_APP_INVITE", shadowOf(nav).getNextStartedActivity().getAction());
    }

    @Test
    public void rateFallsBackToTheWebWithoutAStore() {
        // With checkActivities on, Robolectric rejects intents that no activity can handle. Only
        // the web URL has a handler (the browser added here), so the market link cannot start and
        // the app must fall back to the web URL.
        String web = "http://play.google.com/store/apps/details?id=com.dorrerex.godtube";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        open();
        openTab(R.id.navigation_settings);
        shows("Rate this app");
        tap(screen, "Rate this app");
        assertEquals(web, shadowOf(nav).getNextStartedActivity().getDataString());
    }
}
