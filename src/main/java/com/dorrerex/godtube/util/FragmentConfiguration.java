/*
 * Builds views for list screens: RecyclerViews with a horizontal or vertical linear layout bound
 * to a given adapter, section headers with a title and a "see all" link, and an ad list item. The
 * header link replaces the fragment in the content container with the one passed in. This requires
 * the context to be a NavigationActivity.
 */
package com.dorrerex.godtube.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;

public class FragmentConfiguration {

    public FragmentConfiguration(){}

    public RecyclerView onCreateHorizontalRecycleView(Context mContext, RecyclerView.Adapter adapter) {
        RecyclerView myrecycle = new RecyclerView(mContext);
        // Nested scrolling is turned off so the list moves with an enclosing scroll container.
        // setHasFixedSize lets RecyclerView skip relayouts of itself when the adapter's contents
        // change.
        myrecycle.setNestedScrollingEnabled(false);
        myrecycle.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        myrecycle.setLayoutManager(layoutManager);
        myrecycle.setAdapter(adapter);
        return myrecycle;
    }

    /**
     * Same setup as the horizontal builder except for the orientation.
     */
    public RecyclerView onCreateVerticalRecycleView(Context mContext, RecyclerView.Adapter adapter) {
        RecyclerView myrecycle = new RecyclerView(mContext);
        myrecycle.setNestedScrollingEnabled(false);
        myrecycle.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        myrecycle.setLayoutManager(layoutManager);
        myrecycle.setAdapter(adapter);
        return myrecycle;
    }

    public View onCreateHeader(
            Context mContext, String title, Integer visibility, Fragment fragment_var){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller must add the returned view to a container, and
        // layout params from the XML root are not applied.
        View header =  inflater.inflate(R.layout.category_header, null, false);
        TextView header_title = header.findViewById(R.id.header_title);
        TextView seeallTV = header.findViewById(R.id.see_all_tv);
        header_title.setText(title);
        // Expects a View visibility constant such as View.VISIBLE or View.GONE. A hidden link
        // keeps its click listener but cannot be tapped.
        seeallTV.setVisibility(visibility);

        seeallTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws ClassCastException if the header was built with any other
                // context. Each click reuses the same fragment instance, and the transaction is
                // not added to the back stack.
                androidx.fragment.app.FragmentManager fragmentManager = ((NavigationActivity)mContext).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content, fragment_var);
                transaction.commit();
            }
        });
        return header;
    }

    public View insertAdView(Context mContext){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Also inflated without a parent, so the caller attaches the returned view.
        return inflater.inflate(R.layout.adview_listitem, null, false);
    }

}
