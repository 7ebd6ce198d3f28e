/*
 * Shows the videos of one category. The category name and SEO path come in through the constructor
 * and are also copied into the arguments, which onAttach reads back into the fields. When the view
 * is created, getData builds an endpoint list and runs it through AppAsync. When that completes,
 * the listener appends vertical lists built by FragmentConfiguration into the root layout and
 * hides the progress container. onResume puts the category name in the host activity's toolbar.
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
import com.dorrerex.godtube.adapters.Category_VideoAdapter;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Category_Individual;
import com.dorrerex.godtube.util.FragmentConfiguration;

import java.util.ArrayList;

public class IndividualCategoryFragment extends Fragment {

    private LinearLayout progressContainer, rootLinLayout;
    private Context mContext;
    private String mCategoryName, mSeoPath;
    /**
     * Shared between getData, which clears it, and the listener, which appends every result
     * element to it.
     */
    private ArrayList<Model_Category_Individual> category_array_list = new ArrayList<>();
    private ArrayList<String> category_endpoint = new ArrayList<>();
    private FragmentConfiguration fragmentConfiguration = new FragmentConfiguration();
    private View categoryVideoView;

    /**
     * Sets the fields at once; onAttach sets them again from the arguments before the view is
     * built.
     */
    public IndividualCategoryFragment(Context context, String categoryName, String seoPath) {
        mSeoPath = seoPath;
        mContext = context;
        mCategoryName = categoryName;
        // Kept as arguments too, for a fragment re-created by the system through the constructor below.
        Bundle arguments = new Bundle();
        arguments.putString("CategoryName", categoryName);
        arguments.putString("SeoPath", seoPath);
        setArguments(arguments);
    }

    public IndividualCategoryFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Assumes arguments were set by the three-argument constructor; getArguments() is null for
        // a fragment built only through the empty constructor.
        mCategoryName = getArguments().getString("CategoryName");
        mSeoPath = getArguments().getString("SeoPath");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config, container, false);

        progressContainer = view.findViewById(R.id.progress_container);
        NestedScrollView rootNestedScrollView = view.findViewById(R.id.root_nested_scroll_view);
        rootLinLayout = rootNestedScrollView.findViewById(R.id.root_linear_layout);

        getData();

        return view;
    }

    private void getData() {
        category_array_list.clear();
        category_endpoint.clear();
        // The first entry is a format string with five %s slots, and the five entries after it
        // fill them in order: SEO path, sort, period, page 1 and page size 30.
        category_endpoint.add("/category/get/%s/?s=%s&ts=%s&p=%s&ps=%s");
        category_endpoint.add(mSeoPath);
        category_endpoint.add("mostpopular");
        category_endpoint.add("month");
        category_endpoint.add("1");
        category_endpoint.add("30");

        AppAsync task = new AppAsync(mContext);
        task.execute(category_endpoint);
        task.setListener(new AppAsync.AppAsyncTaskListener() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public void onPostExecuteConcluded(String result, ArrayList results) {
                // Each element is appended before a new adapter is built over the accumulated
                // list. So the view added for element i is given the items of elements 0 through
                // i; with two elements, the second view gets both sets.
                for (int i=0; i<results.size(); i++) {
                    category_array_list.addAll((ArrayList<Model_Category_Individual>)results.get(i));

                    categoryVideoView = fragmentConfiguration.onCreateVerticalRecycleView(mContext, new Category_VideoAdapter(mContext, category_array_list));
                    rootLinLayout.addView(categoryVideoView);
                }
                // Outside the loop, so the spinner is also hidden when results is empty.
                progressContainer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        // The casts require the host activity to be a NavigationActivity.
        super.onResume();
        ((NavigationActivity)getActivity()).setToolbarVisibility(View.VISIBLE);
        ((NavigationActivity) getActivity()).setToolbarTitle(mCategoryName);
    }
}
