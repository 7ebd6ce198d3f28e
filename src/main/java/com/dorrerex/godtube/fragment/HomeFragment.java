/*
 * Builds the home screen from two AppAsync requests started in getData. Featured media fills a
 * ViewPager placed at the top of the root layout. Top artists add a header, a horizontal row and
 * an ad view beneath it. Each section appears only when its request returned a row, and either
 * reply hides the progress view. The lists are cleared at the start of every fetch, and onResume
 * shows the toolbar with the app name.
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
import androidx.viewpager.widget.ViewPager;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.adapters.Featured_Artist_Adapter;
import com.dorrerex.godtube.adapters.Featured_Media_Adapter;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Featured;
import com.dorrerex.godtube.model.Model_Top_Artist;
import com.dorrerex.godtube.util.FragmentConfiguration;

import java.util.ArrayList;

/**
 * Home screen: the spotlight media pager, the featured artists row under a header whose "see all"
 * opens the artists screen, and an ad card.
 */
public class HomeFragment extends Fragment {

    private LinearLayout progressContainer, rootLinLayout;
    private Context mContext;
    private ArrayList<Model_Featured> featured_array_list = new ArrayList<>();
    private ArrayList<Model_Top_Artist> artist_array_list = new ArrayList<>();
    private ArrayList<String> featured_endpoint = new ArrayList<>();
    private ArrayList<String> artist_endpoint = new ArrayList<>();
    private FragmentConfiguration fragmentConfiguration = new FragmentConfiguration();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config, container, false);
        // The hosting activity serves as context for the tasks, views and adapters.
        mContext = getActivity();

        progressContainer = view.findViewById(R.id.progress_container);
        NestedScrollView rootNestedScrollView = view.findViewById(R.id.root_nested_scroll_view);
        rootLinLayout = rootNestedScrollView.findViewById(R.id.root_linear_layout);

        getData();

        return view;
    }

    private void getData() {
        // Cleared because each view creation, including a reload, fetches again into the same
        // lists.
        featured_array_list.clear();
        artist_array_list.clear();

        featured_endpoint.clear();
        featured_endpoint.add("/media/featured/");
        AppAsync featuredTask = new AppAsync(mContext);
        featuredTask.execute(featured_endpoint);
        // Set after execute, yet in time, because the reply is posted to the main thread, which is
        // still busy here.
        featuredTask.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                for (int i = 0; i < results.size(); i++) {
                    // The single returned row holds one parsed featured reply, which becomes the
                    // pager's data list.
                    featured_array_list.addAll((ArrayList<Model_Featured>) results.get(i));

                    // The pager is built in code, full width and as tall as the spotlight_height
                    // dimension.
                    ViewPager spotlightPager = new ViewPager(mContext);
                    spotlightPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            mContext.getResources().getDimensionPixelSize(R.dimen.spotlight_height)));
                    spotlightPager.setAdapter(new Featured_Media_Adapter(mContext, featured_array_list));
                    // Index 0 puts the pager above anything already in the layout.
                    rootLinLayout.addView(spotlightPager, 0);
                }
                // Hidden after either reply, whether it succeeded or not.
                progressContainer.setVisibility(View.GONE);
            }
        });

        // Tasks run one after the other, so the artists row lands below the pager.
        artist_endpoint.clear();
        artist_endpoint.add("/artist/top/");
        AppAsync artistTask = new AppAsync(mContext);
        artistTask.execute(artist_endpoint);
        artistTask.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                for (int i = 0; i < results.size(); i++) {
                    artist_array_list.addAll((ArrayList<Model_Top_Artist>) results.get(i));

                    // View.VISIBLE and a new ArtistFragment give this header its "see all" link to
                    // the artists screen.
                    rootLinLayout.addView(fragmentConfiguration.onCreateHeader(mContext,
                            mContext.getString(R.string.featured_artists), View.VISIBLE, new ArtistFragment()));
                    rootLinLayout.addView(fragmentConfiguration.onCreateHorizontalRecycleView(mContext,
                            new Featured_Artist_Adapter(mContext, artist_array_list)));
                    // The ad card is added only with a successful artists reply, below that row.
                    rootLinLayout.addView(fragmentConfiguration.insertAdView(mContext));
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
        ((NavigationActivity) getActivity()).setToolbarTitle(getString(R.string.app_name));
    }
}
