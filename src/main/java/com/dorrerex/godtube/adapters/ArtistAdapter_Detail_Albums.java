/*
 * Binds each album in the given list to a card inflated from artist_fragment_album_list_item. It
 * sets the title text and loads the cover URL into the image with Picasso.
 */
package com.dorrerex.godtube.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.model.Model_Album_Details;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Horizontal album cards of one artist: cover image and title.
 */
public class ArtistAdapter_Detail_Albums extends RecyclerView.Adapter<ArtistAdapter_Detail_Albums.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; the row count follows this list's size.
     */
    private ArrayList<Model_Album_Details> model_album_details_list;

    public ArtistAdapter_Detail_Albums(Context mContext, ArrayList<Model_Album_Details> model_album_details_list) {
        this.mContext = mContext;
        this.model_album_details_list = model_album_details_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_fragment_album_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Reads the row through the holder's adapter position rather than the position argument.
        Model_Album_Details model = model_album_details_list.get(holder.getAdapterPosition());
        holder.mTitle.setText(model.title);
        // Picasso fetches the image off the main thread and sets it on the view when it arrives.
        Picasso.with(mContext).load(model.imageUrl).into(holder.mImage);
    }

    @Override
    public int getItemCount() {
        return model_album_details_list.size();
    }

    /**
     * Finds the cover and title views once per inflated card, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImage;
        private TextView mTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mImage = itemView.findViewById(R.id.album_image);
            mTitle = itemView.findViewById(R.id.album_title);
        }
    }
}
