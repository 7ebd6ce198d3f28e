/*
 * Shows artists found by a search as rows with a rounded photo and a name. Artists are read from
 * the first Model_Search entry. When that list is empty, one row is still counted and binding
 * leaves it as inflated. Tapping a row swaps an ArtistDetailFragment for that artist into
 * R.id.content and adds it to the back stack, with the context cast to NavigationActivity.
 */
package com.dorrerex.godtube.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.fragment.ArtistDetailFragment;
import com.dorrerex.godtube.helpers.RoundedTransformationBuilder;
import com.dorrerex.godtube.model.Model_Search;
import com.dorrerex.godtube.model.Model_Top_Artist_Artist;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class SearchArtistsAdapter extends RecyclerView.Adapter<SearchArtistsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Only element 0 is read, so the list must hold at least one entry whose artists list is set.
     */
    private ArrayList<Model_Search> model_search_list;

    public SearchArtistsAdapter(Context mContext, ArrayList<Model_Search> model_search_list) {
        this.mContext = mContext;
        this.model_search_list = model_search_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.search_fragment_artist_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Visibility is set on every non-empty bind because a recycled holder may come from either
        // state.
        if (!model_search_list.get(0).artists.isEmpty()) {
            holder.container.setVisibility(View.VISIBLE);
            holder.noContentContainer.setVisibility(View.GONE);
            final Model_Top_Artist_Artist model_search_artists = model_search_list.get(0).artists.get(holder.getAdapterPosition());
            // The builder settings are fixed, so an equal transformation is rebuilt on each bind;
            // fit() sizes the image to the view before the transformation applies.
            Transformation roundedTransformation = new RoundedTransformationBuilder()
                    .borderColor(Color.WHITE)
                    .borderWidthDp(1)
                    .cornerRadiusDp(50)
                    .oval(false)
                    .build();
            Picasso.with(mContext)
                    .load(model_search_artists.photo)
                    .fit()
                    .transform(roundedTransformation)
                    .into(holder.image);

            holder.title.setText(model_search_artists.name);

            // The listener captures this row's artist and is replaced whenever the holder is
            // rebound.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArtistDetailFragment artistDetailFragment = new ArtistDetailFragment(mContext, model_search_artists.seoPath, model_search_artists.name);
                    ((NavigationActivity) mContext).getSupportFragmentManager()
                            .beginTransaction().replace(R.id.content, artistDetailFragment, "Artist Detail Fragment")
                            .addToBackStack("Artist Detail Fragment").commit();
                }
            });
        }
    }

    /**
     * For example, no artists give 1 placeholder row and 3 artists give 3 rows.
     */
    @Override
    public int getItemCount() {
        return !model_search_list.get(0).artists.isEmpty() ? model_search_list.get(0).artists.size() : 1;
    }

    /**
     * The layout carries both the artist card and the no-content view, so a single holder type
     * covers results and the empty case.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private LinearLayout container, noContentContainer;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.artist_image);
            title = itemView.findViewById(R.id.artist_name);
            container = itemView.findViewById(R.id.card_container);
            noContentContainer = itemView.findViewById(R.id.no_content_container);
        }
    }
}
