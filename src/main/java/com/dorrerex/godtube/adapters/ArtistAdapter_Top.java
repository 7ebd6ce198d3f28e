/*
 * Shows the top artists as rounded cards with a photo and name, and opens the artist detail screen
 * when a card is tapped. Only element 0 of the given list is read. Its artistCount caps how many
 * of its artist entries appear, and each row indexes that artist list by adapter position. A tap
 * replaces R.id.content with an ArtistDetailFragment for that artist's seoPath and name and adds
 * it to the back stack.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.fragment.ArtistDetailFragment;
import com.dorrerex.godtube.helpers.RoundedTransformationBuilder;
import com.dorrerex.godtube.model.Model_Top_Artist;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;

public class ArtistAdapter_Top extends RecyclerView.Adapter<ArtistAdapter_Top.ViewHolder> {
    private ArrayList<Model_Top_Artist> top_artistArrayList;
    /**
     * Cast to NavigationActivity on click, so it must be that activity.
     */
    private Context mContext;

    public ArtistAdapter_Top(Context mContext, ArrayList<Model_Top_Artist> top_artistArrayList) {
        this.mContext = mContext;
        this.top_artistArrayList = top_artistArrayList;
    }

    @NonNull
    @Override
    public ArtistAdapter_Top.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_artist_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * For example, artistCount 10 with 6 artists received gives 6 rows, and artistCount 4 with 6
     * received gives 4.
     */
    @Override
    public int getItemCount() {
        // artistCount may be larger than the artists received, so the rows stop at the list's end.
        return Math.min(top_artistArrayList.get(0).artistCount, top_artistArrayList.get(0).artist.size());
    }

    @Override
    public void onBindViewHolder(@NonNull final ArtistAdapter_Top.ViewHolder viewHolder, int position) {
        final Model_Top_Artist model = top_artistArrayList.get(0);
        // Built anew on each bind as a rounded rectangle with 50dp corners and a 1dp white border.
        // Oval is off, so the shape is not forced to an ellipse.
        Transformation rtrans = new RoundedTransformationBuilder()
                .borderColor(Color.WHITE)
                .borderWidthDp(1)
                .cornerRadiusDp(50)
                .oval(false)
                .build();
        // fit() sizes the photo to the ImageView before the rounding transformation is applied.
        Picasso.with(mContext).load(model.artist.get(viewHolder.getAdapterPosition()).photo).fit().transform(rtrans).into(viewHolder.image);
        viewHolder.artistName.setText(model.artist.get(viewHolder.getAdapterPosition()).name);
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at click time, so the artist opened follows the row's
                // current place in the adapter.
                Fragment fragment = new ArtistDetailFragment(mContext,model.artist.get(viewHolder.getAdapterPosition()).seoPath,model.artist.get(viewHolder.getAdapterPosition()).name);
                ((NavigationActivity)mContext).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content,fragment,"Artist Detail Fragment")
                        .addToBackStack("Artist Detail Fragment")
                        .commit();
            }
        });
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView artistName;
        private LinearLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.artist_image);
            artistName = itemView.findViewById(R.id.artist_name);
            container = itemView.findViewById(R.id.card_container);
        }
    }
}
