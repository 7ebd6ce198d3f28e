/*
 * Requests top artists and all artists as two AppAsync tasks in getData. When its reply arrives,
 * each task adds a header and a list to the root layout: a horizontal row with ArtistAdapter_Top,
 * or a vertical list with ArtistAdapter_All. The progress view hides on whichever reply comes
 * first. onResume shows the toolbar titled with the artists string.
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

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.adapters.ArtistAdapter_All;
import com.dorrerex.godtube.adapters.ArtistAdapter_Top;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_All_Artist;
import com.dorrerex.godtube.model.Model_Top_Artist;
import com.dorrerex.godtube.util.FragmentConfiguration;

import java.util.ArrayList;

/**
 * Artists screen: the top artists row above the list of all artists.
 */
public class ArtistFragment extends Fragment {

    private LinearLayout progressContainer, rootLinLayout;
    private Context mContext;
    private ArrayList<Model_Top_Artist> top_array_list = new ArrayList<>();
    private ArrayList<Model_All_Artist> all_array_list = new ArrayList<>();
    private ArrayList<String> top_endpoint = new ArrayList<>();
    private ArrayList<String> all_endpoint = new ArrayList<>();
    private FragmentConfiguration fragmentConfiguration = new FragmentConfiguration();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config, container, false);
        // The context is the hosting activity, taken again on every view creation.
        mContext = getActivity();

        progressContainer = view.findViewById(R.id.progress_container);
        NestedScrollView rootNestedScrollView = view.findViewById(R.id.root_nested_scroll_view);
        rootLinLayout = rootNestedScrollView.findViewById(R.id.root_linear_layout);

        getData();

        return view;
    }

    private void getData() {
        // Emptied before each fetch so a rebuilt view does not show entries twice.
        top_array_list.clear();
        all_array_list.clear();

        top_endpoint.clear();
        top_endpoint.add("/artist/top/");
        AppAsync topTask = new AppAsync(mContext);
        topTask.execute(top_endpoint);
        // The listener is set after execute and is still in time, because the reply is posted to
        // the main thread, which is busy running this method.
        topTask.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                // Runs at most once, since AppAsync gives one row or none; with none, this section
                // is simply absent.
                for (int i = 0; i < results.size(); i++) {
                    top_array_list.addAll((ArrayList<Model_Top_Artist>) results.get(i));

                    // The header gets View.GONE and a null target fragment, where HomeFragment's
                    // artists header passes View.VISIBLE and an ArtistFragment.
                    rootLinLayout.addView(fragmentConfiguration.onCreateHeader(mContext,
                            mContext.getString(R.string.top_artists), View.GONE, null));
                    rootLinLayout.addView(fragmentConfiguration.onCreateHorizontalRecycleView(mContext,
                            new ArtistAdapter_Top(mContext, top_array_list)));
                }
                // Either task hides the progress view when it finishes, even if its request
                // failed.
                progressContainer.setVisibility(View.GONE);
            }
        });

        // Tasks run one after the other, so the full list lands below the top row.
        all_endpoint.clear();
        all_endpoint.add("/artist/all/");
        AppAsync allTask = new AppAsync(mContext);
        allTask.execute(all_endpoint);
        allTask.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                for (int i = 0; i < results.size(); i++) {
                    // The row holds one parsed reply, so the list gains a single element for the
                    // adapter to read.
                    all_array_list.addAll((ArrayList<Model_All_Artist>) results.get(i));

                    rootLinLayout.addView(fragmentConfiguration.onCreateHeader(mContext,
                            mContext.getString(R.string.all_artists), View.GONE, null));
                    rootLinLayout.addView(fragmentConfiguration.onCreateVerticalRecycleView(mContext,
                            new ArtistAdapter_All(mContext, all_array_list)));
                }
                progressContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        // The casts below require NavigationActivity as the host.
        super.onResume();
        ((NavigationActivity) getActivity()).setToolbarVisibility(View.VISIBLE);
        ((NavigationActivity) getActivity()).setToolbarTitle(getString(R.string.artists));
    }
}
