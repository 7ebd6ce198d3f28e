/*
 * Fills a RecyclerView with featured artists, each row showing a circular photo, a name and a bio.
 * Every row is read from the artist list inside the first Model_Top_Artist entry, and getItemCount
 * caps the rows at that list's size. Tapping either the photo or the row container swaps an
 * ArtistDetailFragment for that artist into R.id.content and puts the step on the back stack, so
 * Back returns to this list. Both click handlers cast the context to NavigationActivity, so the
 * adapter must be built with that activity.
 */
package com.dorrerex.godtube.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.fragment.ArtistDetailFragment;
import com.dorrerex.godtube.model.Model_Top_Artist;
import com.dorrerex.godtube.model.Model_Top_Artist_Artist;
import com.dorrerex.godtube.ui.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Featured_Artist_Adapter extends RecyclerView.Adapter<Featured_Artist_Adapter.ViewHolder> {
    private Context mContext;
    /**
     * Only element 0 is ever read, so the list must hold at least one entry before the
     * RecyclerView asks for a count or a bind.
     */
    private ArrayList<Model_Top_Artist> model_top_artist_list;

    public Featured_Artist_Adapter(Context mContext, ArrayList<Model_Top_Artist> model_top_artist_list) {
        this.mContext = mContext;
        this.model_top_artist_list = model_top_artist_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false lets the row's layout params resolve against
        // the RecyclerView while leaving the attaching to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.home_fragment_artist_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The row position indexes this inner artist list, not model_top_artist_list, which only
        // supplies its first entry.
        ArrayList<Model_Top_Artist_Artist> model_top_artist_artist_list = model_top_artist_list.get(0).artist;
        // getAdapterPosition gives the holder's current place in the data, which equals position
        // unless an adapter change is still pending.
        final Model_Top_Artist_Artist model_top_artist_artist = model_top_artist_artist_list.get(holder.getAdapterPosition());
        // fit() scales the image to the ImageView's measured size before CircleTransform crops it
        // to a circle.
        Picasso.with(mContext)
                .load(model_top_artist_artist.photo)
                .fit()
                .transform(new CircleTransform())
                .into(holder.artistImage);

        holder.artistTitle.setText(model_top_artist_artist.name);
        holder.artistBio.setText(model_top_artist_artist.bio);

        // Photo and container get the same handler, so a tap on either opens the same artist; each
        // handler captures this row's artist, and rebinding a recycled holder replaces it.
        holder.artistImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment receives the artist's seoPath and name; replace removes whatever
                // fragment sits in R.id.content, and the back-stack entry lets Back restore it.
                ArtistDetailFragment artistDetailFragment = new ArtistDetailFragment(mContext, model_top_artist_artist.seoPath, model_top_artist_artist.name);
                ((NavigationActivity) mContext).getSupportFragmentManager()
                        .beginTransaction().replace(R.id.content, artistDetailFragment, "Artist Detail Fragment")
                        .addToBackStack("Artist Detail Fragment").commit();
            }
        });

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtistDetailFragment artistDetailFragment = new ArtistDetailFragment(mContext, model_top_artist_artist.seoPath, model_top_artist_artist.name);
                ((NavigationActivity) mContext).getSupportFragmentManager()
                        .beginTransaction().replace(R.id.content, artistDetailFragment, "Artist Detail Fragment")
                        .addToBackStack("Artist Detail Fragment").commit();
            }
        });

        // Returning true consumes the long press, so no click follows it.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * For example, an artistCount of 10 with 6 artists received gives 6 rows, while an artistCount
     * of 4 with 6 artists gives 4.
     */
    @Override
    public int getItemCount() {
        // artistCount may be larger than the artists received, so the rows stop at the list's end.
        return Math.min(model_top_artist_list.get(0).artistCount, model_top_artist_list.get(0).artist.size());
    }

    /**
     * Looks up the row's views once per inflated layout, so each bind only sets text, images and
     * listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CardView cardView;
        private LinearLayout container;
        private ImageView artistImage;
        private TextView artistTitle, artistBio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            artistImage = itemView.findViewById(R.id.artist_image);
            artistTitle = itemView.findViewById(R.id.artist_name);
            artistBio = itemView.findViewById(R.id.artist_bio);
            container = itemView.findViewById(R.id.artist_container);
        }
    }
}
