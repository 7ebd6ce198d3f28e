/*
 * Robolectric tests of browsing in NavigationActivity: home, video, category, artist and search
 * screens, driven by visible text against the API from startApi. setUp opens the activity and
 * waits for home content. current() reads the fragment in R.id.content, back() pops the back stack
 * at once and title() reads the action bar. Each test taps a text, checks the type of the fragment
 * that replaced the content, then waits for the texts fetched for that screen.
 */
package com.dorrerex.godtube;

import static com.dorrerex.host.AppHost.restart;
import static com.dorrerex.host.AppHost.startApi;
import static com.dorrerex.host.AppHost.tap;
import static com.dorrerex.host.AppHost.texts;
import static com.dorrerex.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.adapters.ArtistAdapter_Top;
import com.dorrerex.godtube.adapters.Featured_Artist_Adapter;
import com.dorrerex.godtube.adapters.Featured_Media_Adapter;
import com.dorrerex.godtube.fragment.ArtistDetailFragment;
import com.dorrerex.godtube.fragment.ArtistFragment;
import com.dorrerex.godtube.fragment.IndividualCategoryFragment;
import com.dorrerex.godtube.fragment.SearchFragment;
import com.dorrerex.godtube.fragment.VideoFragment;
import com.dorrerex.godtube.model.Model_Featured;
import com.dorrerex.godtube.model.Model_Top_Artist;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private ActivityController<NavigationActivity> controller;
    private NavigationActivity nav;
    private View screen;

    @Before
    public void setUp() throws Exception {
        startApi();
        controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        nav = controller.get();
        screen = nav.getWindow().getDecorView();
        // Waiting for both a video and an artist ensures the home feeds have loaded before any
        // test taps.
        shows("Rise (Live)", "Hope Ensemble");
    }

    private void shows(String... wanted) {
        waitFor(() -> texts(screen).containsAll(Arrays.asList(wanted)));
    }

    private Fragment current() {
        return nav.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private void back() {
        // popBackStackImmediate finishes the pop before returning, so current() and the screen
        // already show the previous page.
        nav.getSupportFragmentManager().popBackStackImmediate();
    }

    private String title() {
        return String.valueOf(nav.getSupportActionBar().getTitle());
    }

    @Test
    public void homeLeadsToVideoCategoryArtistAndAllArtists() {
        // Home lists a video with its views and date, a category, the featured artists section and
        // an ad slot.
        assertTrue(texts(screen).containsAll(Arrays.asList("15400 views", "Fri Nov 20, 2026", "Worship",
                "Featured Artists", "River Street Choir", "Advertisement")));
        tap(screen, "Rise (Live)");
        // The fragment type is checked before waiting: the swap happens on tap, while the details
        // arrive later.
        assertTrue(current() instanceof VideoFragment);
        shows("Hope Ensemble live in Nashville.");
        back();
        shows("Worship");
        tap(screen, "Worship");
        assertTrue(current() instanceof IndividualCategoryFragment);
        back();
        shows("Hope Ensemble");
        tap(screen, "Hope Ensemble");
        assertTrue(current() instanceof ArtistDetailFragment);
        back();
        shows("See all");
        tap(screen, "See all");
        assertTrue(current() instanceof ArtistFragment);
    }

    @Test
    public void rowsAndPagesStopAtTheEntriesReceivedWhenTheCountIsLarger() {
        // ArtistCount says 4 but the JSON holds one artist, so each adapter must size itself by
        // the list it was given and report 1, not 4.
        ArrayList<Model_Top_Artist> top = new ArrayList<>(Collections.singletonList(new Gson().fromJson(
                "{\"ArtistCount\": 4, \"Artists\": [{\"Name\": \"Lumen Trio\"}]}", Model_Top_Artist.class)));
        assertEquals(1, new ArtistAdapter_Top(nav, top).getItemCount());
        assertEquals(1, new Featured_Artist_Adapter(nav, top).getItemCount());
        // Likewise, SpotlightMediaCount says 3 with one Details entry, and the pager must still
        // report 1.
        ArrayList<Model_Featured> featured = new ArrayList<>(Collections.singletonList(new Gson().fromJson(
                "{\"SpotlightMedia\": {\"SpotlightMediaCount\": 3, \"Details\": [{}]}}", Model_Featured.class)));
        assertEquals(1, new Featured_Media_Adapter(nav, featured).getCount());
    }

    @Test
    public void artistsListsTopAndAllArtistsAndOpensOne() {
        ((BottomNavigationView) nav.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_artists);
        shows("Top Artists", "All Artists", "Lumen Trio", "James Okafor");
        List<String> texts = texts(screen);
        // The Top Artists section comes before the All Artists section.
        assertTrue(texts.indexOf("Top Artists") < texts.indexOf("All Artists"));
        assertEquals("Artists", title());
        tap(screen, "Lumen Trio");
        assertTrue(current() instanceof ArtistDetailFragment);
        // The detail screen shows the artist's contact address once it has loaded.
        shows("hello@lumen-music.example");
    }

    @Test
    public void artistDetailShowsProfileAlbumsAndVideos() {
        tap(screen, "Hope Ensemble");
        shows("band@hope-ensemble.example", "A five-piece worship band from Nashville.", "45500 views",
                "Sat Nov 28, 2026", "Morning Light", "Still Waters");
        assertEquals("Hope Ensemble", title());
        // Joyful Noise must not appear on this artist's page.
        assertFalse(texts(screen).contains("Joyful Noise"));
        tap(screen, "Still Waters");
        assertTrue(current() instanceof VideoFragment);
        shows("Acoustic session.");
    }

    @Test
    public void categoryListsItsVideosMostViewedFirst() {
        tap(screen, "Worship");
        shows("Abide With Me");
        assertEquals("Worship", title());
        List<String> texts = texts(screen);
        assertFalse(texts.contains("Joyful Noise"));
        String[] expected = {"Open Doors", "Rise (Live)", "Still Waters", "Be Thou My Vision", "Abide With Me"};
        // Each adjacent pair must appear in this order; for example, i=1 checks that Open Doors
        // comes before Rise (Live).
        for (int i = 1; i < expected.length; i++) {
            assertTrue(texts.indexOf(expected[i - 1]) < texts.indexOf(expected[i]));
        }
        tap(screen, "Abide With Me");
        assertTrue(current() instanceof VideoFragment);
        shows("Lumen Trio, evening set.");
    }

    @Test
    public void videoShowsItsDetailsPlayerAndRelatedVideos() {
        tap(screen, "Rise (Live)");
        shows("Rise (Live)", "15400 views", "Fri Nov 20, 2026", "Hope Ensemble live in Nashville.",
                "Add to favorites", "Open Doors", "Abide With Me");
        // The video screen hides the toolbar.
        assertEquals(View.GONE, nav.findViewById(R.id.toolbar).getVisibility());
        VideoView player = nav.findViewById(R.id.video_player);
        // The player gets the video's stream URL: an .m3u8 here and an .mp4 for Open Doors.
        assertTrue(shadowOf(player).getVideoURIString().endsWith("/videos/rise-live.m3u8"));
        assertFalse(texts(screen).contains("Joyful Noise"));
        tap(screen, "Open Doors");
        shows("From the album Open Doors.");
        // The view is looked up again because opening a related video replaces the screen that
        // held the old player.
        player = nav.findViewById(R.id.video_player);
        assertTrue(shadowOf(player).getVideoURIString().endsWith("/videos/open-doors.mp4"));
    }

    private void restartApp() {
        // restart returns a new activity, so nav and screen must be read again from it.
        controller = restart(controller);
        nav = controller.get();
        screen = nav.getWindow().getDecorView();
    }

    @Test
    public void screensComeBackWhenTheAppIsRestartedFromTheirSavedState() {
        tap(screen, "Worship");
        shows("Abide With Me");
        tap(screen, "Abide With Me");
        shows("Lumen Trio, evening set.");
        // Saved state must restore the video and, below it on the back stack, the category screen
        // with its title.
        restartApp();
        assertTrue(current() instanceof VideoFragment);
        shows("Abide With Me", "Lumen Trio, evening set.");
        back();
        shows("Open Doors", "Abide With Me");
        assertEquals("Worship", title());
        back();
        shows("Hope Ensemble");
        tap(screen, "Hope Ensemble");
        shows("band@hope-ensemble.example");
        // The artist detail page must also survive a restart with its content and title.
        restartApp();
        shows("band@hope-ensemble.example");
        assertEquals("Hope Ensemble", title());
    }

    private void search(String query) {
        Toolbar toolbar = nav.findViewById(R.id.toolbar);
        // The search item exists only once the toolbar menu is inflated, so the test waits for it.
        waitFor(() -> toolbar.getMenu().findItem(R.id.action_search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, true);
        waitFor(() -> current() instanceof SearchFragment);
        assertEquals(query, current().getArguments().getString("QUERY"));
    }

    @Test
    public void searchListsMatchingArtistsAndVideos() {
        search("choir");
        shows("Artists", "River Street Choir", "Videos", "Hallelujah Train (Choir Rehearsal)");
        // With matches present, the no-content row is not shown.
        assertFalse(texts(screen).contains("Nothing here yet"));
        tap(screen, "River Street Choir");
        assertTrue(current() instanceof ArtistDetailFragment);
        back();
        shows("Hallelujah Train (Choir Rehearsal)");
        tap(screen, "Hallelujah Train (Choir Rehearsal)");
        assertTrue(current() instanceof VideoFragment);
    }

    @Test
    public void searchWithNoMatchShowsTheNoContentRowAndNoVideos() {
        search("zzz");
        shows("Artists", "Nothing here yet", "Videos");
        // The sublist starts after the last Videos text; with no matching videos, only the four
        // tab labels may follow it.
        List<String> texts = texts(screen);
        // nothing but the bottom navigation follows the videos header
        assertEquals(Arrays.asList("Home", "Artists", "Profile", "Settings"),
                texts.subList(texts.lastIndexOf("Videos") + 1, texts.size()));
    }
}
