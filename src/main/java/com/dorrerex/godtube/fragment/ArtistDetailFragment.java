/*
 * Fetches one artist by seo path through AppAsync. When the reply arrives, it adds a vertical
 * list, built by FragmentConfiguration around ArtistAdapter_Detail, to the root layout and hides
 * the progress view. The constructor puts the seo path and name into the arguments, and onAttach
 * reads them back, so both survive the system re-creating the fragment. onResume shows the toolbar
 * and titles it with the artist name.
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
import com.dorrerex.godtube.adapters.ArtistAdapter_Detail;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Individual_Artist;
import com.dorrerex.godtube.util.FragmentConfiguration;

import java.util.ArrayList;

/**
 * One artist's page, fetched by its seo path, shown as the single row of ArtistAdapter_Detail.
 */
public class ArtistDetailFragment extends Fragment {

    private LinearLayout progressContainer, rootLinLayout;
    private Context mContext;
    private String mSeoPath, mArtistName;
    private ArrayList<Model_Individual_Artist> artist_array_list = new ArrayList<>();
    private ArrayList<String> artist_endpoint = new ArrayList<>();
    private FragmentConfiguration fragmentConfiguration = new FragmentConfiguration();

    public ArtistDetailFragment(Context context, String seoPath, String artistName) {
        mContext = context;
        mSeoPath = seoPath;
        mArtistName = artistName;
        // Kept as arguments too, for a fragment re-created by the system through the constructor below.
        Bundle arguments = new Bundle();
        arguments.putString("SeoPath", seoPath);
        arguments.putString("ArtistName", artistName);
        setArguments(arguments);
    }

    public ArtistDetailFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Runs before onCreateView, so getData sees the values taken from the arguments.
        mSeoPath = getArguments().getString("SeoPath");
        mArtistName = getArguments().getString("ArtistName");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config, container, false);

        progressContainer = view.findViewById(R.id.progress_container);
        NestedScrollView rootNestedScrollView = view.findViewById(R.id.root_nested_scroll_view);
        // The root layout sits inside the scroll view; sections are added to it at runtime.
        rootLinLayout = rootNestedScrollView.findViewById(R.id.root_linear_layout);

        // Every view rebuild fetches again, including the detach-and-attach reload in
        // NavigationActivity.
        getData();

        return view;
    }

    private void getData() {
        // Clearing first keeps a refetch from duplicating entries in the list.
        artist_array_list.clear();
        artist_endpoint.clear();
        // The seo path fills the %s slot, URL-encoded by AppAsync.
        artist_endpoint.add("/artist/get/%s/");
        artist_endpoint.add(mSeoPath);

        AppAsync task = new AppAsync(mContext);
        task.execute(artist_endpoint);
        task.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                // At most one row comes back, so at most one list is added. After a failed request
                // only the progress view is hidden, and the page stays empty.
                for (int i = 0; i < results.size(); i++) {
                    artist_array_list.addAll((ArrayList<Model_Individual_Artist>) results.get(i));

                    rootLinLayout.addView(fragmentConfiguration.onCreateVerticalRecycleView(mContext,
                            new ArtistAdapter_Detail(mContext, artist_array_list)));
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
        ((NavigationActivity) getActivity()).setToolbarTitle(mArtistName);
    }
}
