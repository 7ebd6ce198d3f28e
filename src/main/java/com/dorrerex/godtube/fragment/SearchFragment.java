/*
 * Shows search results for a query that onCreate reads from the "QUERY" argument. When the view is
 * created, getData sends the search endpoint through AppAsync. For each result element, the
 * listener adds an Artists header and horizontal list, then a Videos header and list, with both
 * adapters built over the same Model_Search list. onResume sets the toolbar title to "Search".
 */
package com.dorrerex.godtube.fragment;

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
import com.dorrerex.godtube.adapters.SearchArtistsAdapter;
import com.dorrerex.godtube.adapters.SearchVideosAdapter;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Search;
import com.dorrerex.godtube.util.FragmentConfiguration;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

    private LinearLayout progressContainer, rootLinLayout;
    private String mQuery;
    private FragmentConfiguration fragmentConfiguration = new FragmentConfiguration();
    private ArrayList<String> search_endpoint = new ArrayList<>();
    private ArrayList<Model_Search> search_array_list = new ArrayList<>();
    private View videosHeader, videosList, artistHeader, artistList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_config, container, false);

        progressContainer = root.findViewById(R.id.progress_container);

        NestedScrollView rootNestedScrollView = root.findViewById(R.id.root_nested_scroll_view);
        rootLinLayout = rootNestedScrollView.findViewById(R.id.root_linear_layout);

        getData();

        return root;
    }

    private void getData() {
        search_endpoint.clear();
        // One %s slot takes the query; page 1 and page size 20 are fixed in the string.
        search_endpoint.add("/search/?q=%s&p=1&ps=20");
        search_endpoint.add(mQuery);

        AppAsync task = new AppAsync(getActivity());
        task.execute(search_endpoint);
        task.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                for (int i=0; i<results.size(); i++) {
                    // Cleared for each element, so it holds only element i's items when that
                    // element's four views are built.
                    search_array_list.clear();
                    search_array_list.addAll((ArrayList<Model_Search>)results.get(i));

                    videosHeader = fragmentConfiguration.onCreateHeader(getActivity(),"Videos", View.GONE, null);
                    videosList = fragmentConfiguration.onCreateHorizontalRecycleView(getActivity(), new SearchVideosAdapter(getActivity(), search_array_list));
                    artistHeader = fragmentConfiguration.onCreateHeader(getActivity(),"Artists", View.GONE, null);
                    artistList = fragmentConfiguration.onCreateHorizontalRecycleView(getActivity(), new SearchArtistsAdapter(getActivity(), search_array_list));

                    // Artists are placed above videos, whatever order the views were built in.
                    rootLinLayout.addView(artistHeader);
                    rootLinLayout.addView(artistList);
                    rootLinLayout.addView(videosHeader);
                    rootLinLayout.addView(videosList);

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
        ((NavigationActivity) getActivity()).setToolbarTitle("Search");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments getArguments() throws here; the exception is printed, mQuery stays
        // null and getData still runs with it.
        try {
            mQuery = getArguments().getString("QUERY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
