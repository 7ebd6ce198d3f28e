/*
 * Runs the app's single-activity shell: the bottom bar and the search box each replace whatever
 * fragment fills R.id.content, and the fragments call back to set the toolbar's visibility and
 * title. A broadcast receiver, registered in onCreate and unregistered in onDestroy, turns results
 * from other screens into a styled snackbar and, when asked, a reload of the tagged fragment. A
 * login that VideoAdapter starts for a favorite comes back through onActivityResult under
 * LOGIN_FAVORITE_REQUEST_CODE and reopens the video on the back stack. Only the search and login
 * paths add back-stack entries; bottom-bar taps replace without one.
 */
package com.dorrerex.godtube.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.fragment.ArtistFragment;
import com.dorrerex.godtube.fragment.HomeFragment;
import com.dorrerex.godtube.fragment.ProfileFragment;
import com.dorrerex.godtube.fragment.SearchFragment;
import com.dorrerex.godtube.fragment.SettingsFragment;
import com.dorrerex.godtube.fragment.VideoFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;

/**
 * Hosts every screen in R.id.content under a toolbar with a search box and a bottom navigation
 * bar. Bottom sheets and the login screen report back through the "com.dorrerex.godtube"
 * broadcast.
 */
public class NavigationActivity extends AppCompatActivity {

    /**
     * Shared with VideoAdapter, which passes it to startActivityForResult; onActivityResult acts
     * only on results that carry this code.
     */
    public static final int LOGIN_FAVORITE_REQUEST_CODE = 21;

    private Toolbar toolbar;

    /**
     * Reads three string extras from each broadcast: the action, the tag of the fragment to reload
     * and the message to show. "DisplaySnackbarAndReload" matches both checks below, so the
     * fragment reloads first and the snackbar follows. "DisplaySnackbar" only shows the message,
     * and any other action, or none, does nothing.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("Bottom Sheet Action");
            if ("DisplaySnackbarAndReload".equals(action)) {
                reloadFragment(intent.getStringExtra("Bottom Sheet Fragment Tag"));
            }
            if ("DisplaySnackbar".equals(action) || "DisplaySnackbarAndReload".equals(action)) {
                showSnackbar(intent.getStringExtra("Bottom Sheet Result"));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screens reload by detaching and attaching themselves in one transaction, which
        // rebuilds their views only under the old fragment state manager.
        FragmentManager.enableNewStateManager(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        // Any item id other than home, artists or profile falls through to the settings screen;
        // returning true marks the tapped item as selected.
        navigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.navigation_home) openFragment(new HomeFragment(), "Home Fragment");
                else if (id == R.id.navigation_artists) openFragment(new ArtistFragment(), "Artist Fragment");
                else if (id == R.id.navigation_profile) openFragment(new ProfileFragment(), "Profile Fragment");
                else openFragment(new SettingsFragment(), "Settings Fragment");
                return true;
            }
        });

        IntentFilter filter = new IntentFilter("com.dorrerex.godtube");
        // From API 33 a runtime receiver must say whether other apps may reach it; here it is not
        // exported, so other apps cannot send to it. Older versions take the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // After a configuration change the fragment manager restores the screen that was showing,
        // so the home screen is added only on a fresh start.
        if (savedInstanceState == null) {
            openFragment(new HomeFragment(), "Home Fragment");
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The query reaches SearchFragment under the "QUERY" argument. The search screen
                // joins the back stack, so Back returns to the screen it replaced.
                Bundle arguments = new Bundle();
                arguments.putString("QUERY", query);
                SearchFragment searchFragment = new SearchFragment();
                searchFragment.setArguments(arguments);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, searchFragment, "Search Fragment")
                        .addToBackStack("Search Fragment").commit();
                // Clearing focus closes the soft keyboard after a submit; returning true tells the
                // SearchView that the submit is handled.
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's default handling; nothing runs
                // on each keystroke.
                return false;
            }
        });
        return true;
    }

    private void openFragment(Fragment fragment, String tag) {
        // commit() schedules the swap rather than running it at once, and adds no back-stack
        // entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment, tag).commit();
    }

    private void reloadFragment(String tag) {
        // When no fragment carries the tag this does nothing. Detach then attach in one
        // transaction tears down and rebuilds the fragment's view, so its onCreateView fetches its
        // data again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().detach(fragment).attach(fragment).commit();
        }
    }

    private void showSnackbar(String message) {
        // The snackbar anchors on the content container and shows white text on the accent color
        // for the long duration.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.content), message, Snackbar.LENGTH_LONG);
        View snackBarView = snackbar.getView();
        TextView tv = snackBarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.white));
        snackBarView.setBackgroundColor(getResources().getColor(R.color.color_accent));
        snackbar.show();
    }

    /**
     * Takes a View visibility constant. Fragments call this and setToolbarTitle from onResume, so
     * each screen resets the toolbar whenever it becomes visible.
     */
    public void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    public void setToolbarTitle(String title) {
        // The action bar exists because onCreate installs the toolbar through setSupportActionBar.
        getSupportActionBar().setTitle(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login that a logged-out favorite tap started: reopen that video, now a favorite.
        if (requestCode == LOGIN_FAVORITE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The video is rebuilt from the returned media key and placed under the returned tag,
            // which also names the back-stack entry.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, new VideoFragment(this, data.getStringExtra("MediaKeyReturn")),
                            data.getStringExtra("TagReturn"))
                    .addToBackStack(data.getStringExtra("TagReturn")).commit();
        }
    }
}
