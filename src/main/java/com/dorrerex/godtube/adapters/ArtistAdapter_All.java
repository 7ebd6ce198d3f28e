/*
 * Shows every artist of an artist list as rows with a circular photo, name and bio, and opens an
 * artist detail screen when a row is tapped. Only the first element of the given list is read, and
 * its artist list supplies both the row count and the row data. The outer list must therefore hold
 * at least one element with an artist list before the RecyclerView asks for items. A tap replaces
 * the fragment in R.id.content with a detail fragment built from the row's seoPath and name, and
 * pushes it on the back stack so Back returns to this list.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.fragment.ArtistDetailFragment;
import com.dorrerex.godtube.model.Model_All_Artist;
import com.dorrerex.godtube.model.Model_Top_Artist_Artist;
import com.dorrerex.godtube.ui.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ArtistAdapter_All extends RecyclerView.Adapter<ArtistAdapter_All.ViewHolder>{
    private ArrayList<Model_All_Artist> model_all_artist;
    /**
     * Used for Picasso loads and, on click, cast to NavigationActivity to reach its fragment
     * manager, so it must be that activity or the cast throws ClassCastException.
     */
    private Context mContext;

    public ArtistAdapter_All(Context mContext, ArrayList<Model_All_Artist> model_all_artist) {
        this.mContext = mContext;
        this.model_all_artist = model_all_artist;
    }

    @NonNull
    @Override
    public ArtistAdapter_All.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_fragment_all_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistAdapter_All.ViewHolder holder, int position) {
        // Rows map one to one onto element 0's artist list. The model is final so the click
        // listener below captures the artist of this bind.
        final Model_Top_Artist_Artist model = model_all_artist.get(0).artist.get(holder.getAdapterPosition());
        // fit() scales the photo to the ImageView's measured size and CircleTransform then crops
        // it round. Picasso cancels an earlier request into the same ImageView, so a recycled row
        // does not receive a stale photo.
        Picasso.with(mContext).load(model.photo).fit().transform(new CircleTransform()).into(holder.image);
        holder.title.setText(model.name);
        holder.bio.setText(model.bio);
        //Container and Detail fragment transition
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replacing R.id.content swaps whatever fragment fills it. The tag and back-stack
                // name let this transaction be found or popped by name.
                Fragment fragment = new ArtistDetailFragment(mContext,model.seoPath,model.name);
                ((NavigationActivity)mContext).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content,fragment,"Artist Detail Fragment")
                        .addToBackStack("Artist Detail Fragment")
                        .commit();
            }
        });
    }
    @Override
    public int getItemCount() {
        // Must agree with the list indexed in onBindViewHolder. An empty outer list throws
        // IndexOutOfBoundsException here.
        return model_all_artist.get(0).artist.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView image;
        private TextView title;
        private TextView bio;
        private LinearLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.artist_image);
            title = itemView.findViewById(R.id.artist_name);
            bio = itemView.findViewById(R.id.artist_bio);
            container = itemView.findViewById(R.id.archive_container);

        }
    }
}
