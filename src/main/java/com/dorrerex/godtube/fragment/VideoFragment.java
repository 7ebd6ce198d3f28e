/*
 * Shows one media item in a fragment. On view creation it requests the item's details by media key
 * through AppAsync. If the user is logged in, it also fetches the user's favorites to decide
 * whether the item is favorited. It then adds a RecyclerView with a VideoAdapter to the layout and
 * hides the progress container. The key arrives through the "MediaKey" argument, is read in
 * onCreate and is kept across restarts through saved instance state. Both request callbacks share
 * the media list, the isFavorited flag and the RecyclerView created in onCreateView.
 */
package com.dorrerex.godtube.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.adapters.VideoAdapter;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Favorites;
import com.dorrerex.godtube.model.Model_Individual_Media;
import com.dorrerex.godtube.util.Datastore;

import java.util.ArrayList;

public class VideoFragment extends Fragment {
    private LinearLayout rootLinLayout;
    private LinearLayout progressContainer;
    private RecyclerView recyclerView;
    /**
     * Collects every media list returned by the details request, but the adapter is only ever
     * given the first entry.
     */
    private ArrayList<Model_Individual_Media> model_individual_media = new ArrayList<>();
    /**
     * The request handed to AppAsync: a path pattern containing %s, followed by the media key.
     */
    private ArrayList<String> data_endpoint = new ArrayList<>();
    private ArrayList<String> endpoint_data = new ArrayList<>();
    private Datastore mDatastore;
    /**
     * Starts false and is only set true in checkFavorites, so a user who is not logged in always
     * gets false.
     */
    private Boolean isFavorited = false;
    private String mediaKey;
    private Context mContext;

    /*
     * Requires the media key of the video to show. It is kept as the "MediaKey" argument too, so
     * that a fragment re-created by the system through the constructor below finds it.
     */
    public VideoFragment(Context context, String mediakey) {
        this.mediaKey = mediakey;
        this.mContext = context;
        Bundle arguments = new Bundle();
        arguments.putString("MediaKey", mediakey);
        setArguments(arguments);
    }

    /**
     * Used when the system re-creates the fragment; mediaKey and mContext are then filled in by
     * onCreate and onAttach.
     */
    public VideoFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Replaces any context given to the constructor, so a fragment built with no arguments
        // still has a context before onCreateView uses it.
        mContext = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Inflate the Layout to ViewFragment
        System.out.println("LifeCycle: OnCreateView");
        View view = inflater.inflate(R.layout.fragment_config, container, false);
        progressContainer = view.findViewById(R.id.progress_container);
        NestedScrollView nestedScrollView = view.findViewById(R.id.root_nested_scroll_view);
        rootLinLayout = nestedScrollView.findViewById(R.id.root_linear_layout);

        // Must exist before getData runs, because the details callback asks it whether the user is
        // logged in.
        mDatastore = new Datastore(mContext);
        //get Data from the API
        getData(mContext);
        // Create a new RecyclerView for this fragment
        recyclerView = new RecyclerView(mContext);
        // The list sits inside the NestedScrollView's linear layout, so nested scrolling is turned
        // off and the outer view scrolls.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return view;
    }

    /*
     * @getData Get the media details from the api
     */
    private void getData(Context context) {
        // Cleared first, so that a second onCreateView on the same instance does not append the
        // key twice.
        data_endpoint.clear();
        data_endpoint.add("/media/get/%s/");
        data_endpoint.add(mediaKey);

        AppAsync appAsync = new AppAsync(context);
        appAsync.execute(data_endpoint);
        appAsync.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                // Each element of results is cast to a media list and appended. For a logged-in
                // user, each element then starts its own favorites request.
                for (int i = 0; i < results.size(); i++) {
                    model_individual_media.addAll((ArrayList<Model_Individual_Media>) results.get(i));
                    if (mDatastore.isLoggedIn()) {
                        checkFavorites();
                    } else {
                        // Reads entry 0, so the response must hold at least one media item.
                        recyclerView.setAdapter(new VideoAdapter(getActivity(), model_individual_media.get(0), isFavorited));
                        rootLinLayout.addView(recyclerView);
                        progressContainer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("LifeCycle: Activity Created");
        // Keeps this instance across configuration changes, so its fields survive instead of being
        // rebuilt from arguments.
        setRetainInstance(true);
        //Checking if the fragment was restored
        if (savedInstanceState != null) {
            System.out.println("InstanceState: Fragment Saved InstanceState ActivityCreated, Restore the Instance Here");
            // The saved key takes precedence over the one read from the arguments in onCreate.
            mediaKey = savedInstanceState.getString("MediaKey");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        System.out.println("InstanceState: Fragment Saved InstanceState");
        //Saving the values to bundle to restore
        outState.putString("MediaKey", mediaKey);
    }

    @Override
    public void onResume() {
        // The cast requires the host activity to be a NavigationActivity; the toolbar is hidden
        // each time the fragment resumes.
        super.onResume();
        ((NavigationActivity) getActivity()).setToolbarVisibility(View.GONE);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "MediaKey" argument holds the key given to the constructor.
        if (getArguments() != null) {
            try {
                // Set by the two-argument constructor; with the no-argument constructor and no
                // arguments, mediaKey stays null.
                mediaKey = getArguments().getString("MediaKey");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called only from the details callback for a logged-in user, after model_individual_media
     * already holds data. It finishes the view setup in place of the logged-out branch.
     */
    private void checkFavorites()
    {
        endpoint_data.clear();
        endpoint_data.add("/user/favorite/get/");
        AppAsync appAsync = new AppAsync(mContext);
        appAsync.execute(endpoint_data);
        appAsync.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList favoriteLists) {
                // The first element of the result holds the favorites list. A failed request gives
                // no element, and that, a null or an empty list leaves isFavorited unchanged.
                ArrayList<Model_Favorites> dataList = favoriteLists.isEmpty() ? null : (ArrayList<Model_Favorites>) favoriteLists.get(0);

                if(dataList!=null && dataList.size()>0) {
                    // Iterates up to favoriteCount, but no further than the favorites received. There
                    // is no break, so every entry is checked, and isFavorited stays true once set.
                    for (int i = 0; i < Math.min(dataList.get(0).favoriteCount, dataList.get(0).favorites.size()); i++) {
                        if (mediaKey.equals(dataList.get(0).favorites.get(i).mediaKey)) {
                            System.out.println("Favorite Matches : " + mediaKey + " : " + dataList.get(0).favorites.get(i).mediaKey);
                            isFavorited = true;
                        }
                    }
                }
                // Runs whatever the favorites result was, so the video still appears when the
                // request fails. For example, an empty favoriteLists shows it with isFavorited
                // false.
                recyclerView.setAdapter(new VideoAdapter(getActivity(), model_individual_media.get(0), isFavorited));
                rootLinLayout.addView(recyclerView);
                progressContainer.setVisibility(View.GONE);
            }
        });
    }
}
