/*
 * Shows the signed-in user's favorites in a vertical RecyclerView, or a login prompt when
 * Datastore reports no login. The login button opens WebViewActivity with request code 13. A
 * RESULT_OK result detaches and reattaches the fragment named by the returned tag, which runs
 * onCreateView again, and then shows a success snackbar. favorites_list may be replaced from the
 * arguments in onCreate and from saved state in onActivityCreated, and it is filled by getData's
 * listener. It is saved under "favs" in onSaveInstanceState.
 */
package com.dorrerex.godtube.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.activity.WebViewActivity;
import com.dorrerex.godtube.adapters.FavoritesAdapter;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Favorites;
import com.dorrerex.godtube.util.Datastore;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {

    private ArrayList<String> endpoint_data = new ArrayList<>();
    private LinearLayout progressContainer;
    private RecyclerView favorites_recycler_view;
    private FavoritesAdapter mAdapter;
    private Datastore datastore;

    private ArrayList<Model_Favorites> favorites_list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.profile_fragment, container, false);

        progressContainer = root.findViewById(R.id.progress_container);

        NestedScrollView rootNSV = root.findViewById(R.id.root_nested_scroll_view);
        final LinearLayout profileContainer = rootNSV.findViewById(R.id.profile_container);
        final LinearLayout loginLinearLyt = root.findViewById(R.id.login_linearlyt);
        final Button loginBTN = loginLinearLyt.findViewById(R.id.empty_loginBTN);

        favorites_recycler_view = profileContainer.findViewById(R.id.favorites_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The list sits inside a NestedScrollView, so the outer view does the scrolling.
        favorites_recycler_view.setNestedScrollingEnabled(false);
        favorites_recycler_view.setLayoutManager(manager);
        favorites_recycler_view.setHasFixedSize(true);

        datastore = new Datastore(getActivity());

        // With a login the scroll view is left as inflated and favorites are fetched. Without one,
        // both the scroll view and the spinner are hidden and only the login layout shows.
        if (datastore.isLoggedIn()) {

            getData();
        } else {
            rootNSV.setVisibility(View.GONE);
            progressContainer.setVisibility(View.GONE);
            loginLinearLyt.setVisibility(View.VISIBLE);

            loginBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // open login activity
                    Intent login_intent = new Intent(getActivity(), WebViewActivity.class);
                    login_intent.putExtra("Action", "Login and Reload");
                    login_intent.putExtra("URL", "https://accounts.example/sign-in/bst/ios-phone");
                    // The same "Profile Fragment" string is the back stack name in
                    // onActivityResult and the tag that ProfileFragmentBottomSheet broadcasts for
                    // a reload.
                    login_intent.putExtra("Tag", "Profile Fragment");
                    // 13 is the request code that onActivityResult checks.
                    startActivityForResult(login_intent, 13);
                }
            });
        }

        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance across configuration changes instead of re-creating it.
        setRetainInstance(true);

        if (savedInstanceState != null) {
            // Runs after onCreateView, so this can replace the list that getData already cleared.
            favorites_list = (ArrayList<Model_Favorites>) savedInstanceState.getSerializable("favs");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same "favs" key is read back in onActivityCreated and in onCreate's arguments.
        outState.putSerializable("favs", favorites_list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Runs before onCreateView, so getData clears and fills this list unless
            // onActivityCreated replaces it later.
            favorites_list = (ArrayList<Model_Favorites>) getArguments().getSerializable("favs");
        }
    }

    private void getData() {
        favorites_list.clear();

        endpoint_data.clear();
        // The endpoint is a single path with no format arguments.
        endpoint_data.add("/user/favorite/get/");

        AppAsync task = new AppAsync(getActivity());
        task.execute(endpoint_data);

        task.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                // A list restored from saved state may have replaced the one cleared above.
                favorites_list.clear();
                for (int i = 0; i < results.size(); i++) {
                    ArrayList<Model_Favorites> favorites = (ArrayList<Model_Favorites>) results.get(0);

                    favorites_list.addAll(favorites);

                    // A new adapter over favorites_list is attached to the RecyclerView.
                    mAdapter = new FavoritesAdapter(getActivity(), favorites_list);
                    favorites_recycler_view.setAdapter(mAdapter);

                    mAdapter.notifyDataSetChanged();

                    // Inside the loop, so the spinner stays visible when results is empty.
                    progressContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((NavigationActivity)getActivity()).setToolbarVisibility(View.VISIBLE);
        // The title is the stored name when logged in, otherwise a prompt to log in.
        if (datastore.isLoggedIn()) ((NavigationActivity) getActivity()).setToolbarTitle(datastore.getName());
        else ((NavigationActivity) getActivity()).setToolbarTitle("Login Required");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                // WebViewActivity is expected to return the tag under "TagReturn"; data is read
                // without a null check.
                String tagExtra = data.getStringExtra("TagReturn");
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(tagExtra);

                // Detaching and reattaching in one transaction rebuilds the fragment's view, so
                // onCreateView runs again, sees the new login and fetches favorites.
                getActivity().getSupportFragmentManager().
                        beginTransaction().
                        detach(fragment).
                        attach(fragment).
                        addToBackStack("Profile Fragment").
                        commit();

                // Anchored to the activity's R.id.content view, with white text on the accent
                // colour.
                Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.content), "Success", Snackbar.LENGTH_LONG);
                View snackBarView = snackbar.getView();
                TextView tv = snackBarView.findViewById(R.id.snackbar_text);
                tv.setTextColor(getResources().getColor(R.color.white));
                snackBarView.setBackgroundColor(getResources().getColor(R.color.color_accent));
                snackbar.show();
            }
        }
    }
}
