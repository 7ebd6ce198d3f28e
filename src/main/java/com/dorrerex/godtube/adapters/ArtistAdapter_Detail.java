/*
 * Renders one artist profile page as a single RecyclerView row containing an ad banner, the user's
 * email, HTML bio, view count, circular photo and last activity date, followed by two nested
 * lists. Only element 0 of the given list is read. Its albums.details list feeds a horizontal
 * ArtistAdapter_Detail_Albums and its media.details list feeds a vertical
 * ArtistAdapter_Detail_Videos, each created fresh on every bind. The list therefore needs at least
 * one element with artist, godTubeUser, albums and media set.
 */
package com.dorrerex.godtube.adapters;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.dorrerex.godtube.R;
import com.dorrerex.godtube.model.Model_Album_Details;
import com.dorrerex.godtube.model.Model_Details;
import com.dorrerex.godtube.model.Model_Individual_Artist;
import com.dorrerex.godtube.ui.CircleTransform;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ArtistAdapter_Detail extends RecyclerView.Adapter<ArtistAdapter_Detail.ViewHolder> {

    private ArrayList<Model_Individual_Artist> model_individual_artists;
    /**
     * Used for string resources and Picasso, and passed on to both nested adapters and their
     * layout managers.
     */
    private Context mContext;

    public ArtistAdapter_Detail(Context mContext, ArrayList<Model_Individual_Artist> model_individual_artists) {
        this.mContext = mContext;
        this.model_individual_artists = model_individual_artists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //Load an Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new ad request is built and loaded on every bind of the row, so rebinding reloads the
        // banner.
        holder.mAdView.loadAd(adRequest);

        //Log message if AdView fails
        holder.mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                Log.d("Adview",adError.getMessage());
            }
        });
        // All three values come from element 0; further elements of the list are never shown.
        Model_Individual_Artist model = model_individual_artists.get(0);
        ArrayList<Model_Album_Details> model_album_details_arraylist = model_individual_artists.get(0).albums.details;
        ArrayList<Model_Details.Media> model_video_list = model_individual_artists.get(0).media.details;

        holder.mEmail.setText(model.godTubeUser.email);

        //Bio data label
        if(model.artist.bio != null && !(model.artist.bio.isEmpty())){
            // Html.fromHtml turns the bio's markup into styled text. A null or empty bio leaves
            // the label with whatever text it already had.
            holder.mBio.setText(Html.fromHtml(model.artist.bio));
        }

        //View count label
        holder.mViewCount.setText(String.format(mContext.getResources().getString(R.string.view_count),String.valueOf(model.godTubeUser.userViewCount)));

        //Artist Image
        Picasso.with(mContext).load(model.artist.photo).fit().transform(new CircleTransform()).into(holder.mImage);

        //Last visited date
        String ETdate = model.godTubeUser.lastActivityDate;
        // Reads a zoneless timestamp in the yyyy-MM-ddTHH:mm:ss shape in the device time zone.
        // Parsing ignores trailing text such as fractional seconds. If parsing fails, the stack
        // trace is printed and mDate keeps its earlier text.
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date currentDate = null;
        try {
            currentDate = currentFormat.parse(ETdate);
            // The output pattern gives weekday, short month, unpadded day and year in US English,
            // so the fifth day prints as 5, not 05.
            SimpleDateFormat newFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.US);
            String finalDate = newFormat.format(currentDate);
            holder.mDate.setText(finalDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Albums list
        holder.mAlbumsList.setNestedScrollingEnabled(false);
        // setHasFixedSize tells RecyclerView that content changes don't change the list's own
        // size. Nested scrolling is off so scroll gestures stay with the outer list.
        holder.mAlbumsList.setHasFixedSize(true);
        holder.mAlbumsList.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.HORIZONTAL,false));
        // A new adapter on each bind rebuilds the album row from model_album_details_arraylist
        // every time.
        holder.mAlbumsList.setAdapter(new ArtistAdapter_Detail_Albums(mContext,model_album_details_arraylist));

        //Videos list
        holder.mVideosList.setNestedScrollingEnabled(false);
        holder.mVideosList.setHasFixedSize(true);
        holder.mVideosList.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        // Videos run vertically. An empty media list still produces one placeholder row from
        // ArtistAdapter_Detail_Videos.
        holder.mVideosList.setAdapter(new ArtistAdapter_Detail_Videos(mContext,model_video_list));


    }
    private Handler handler;
    private Runnable runnable;
    /**
     * When this adapter leaves its RecyclerView, any pending posts of runnable are removed, but
     * only once a handler has been set.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
    @Override
    public int getItemCount() {
        // The whole profile is one item; the albums and videos scroll inside their nested
        // RecyclerViews.
        return 1;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mEmail;
        private TextView mDate;
        private TextView mBio;
        private TextView mViewCount;
        /**
         * This class sets no ad unit or ad size on the view; it only calls loadAd and attaches a
         * listener.
         */
        private AdManagerAdView mAdView;
        private ImageView mImage;

        private RecyclerView mVideosList;
        private RecyclerView mAlbumsList;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mEmail = itemView.findViewById(R.id.email_address);
            mDate = itemView.findViewById(R.id.last_visit);
            mBio = itemView.findViewById(R.id.bio_label);
            mViewCount = itemView.findViewById(R.id.channel_views);
            mAdView = itemView.findViewById(R.id.publisherAdView);
            mImage = itemView.findViewById(R.id.artist_image);
            mVideosList = itemView.findViewById(R.id.videos_list);
            mAlbumsList = itemView.findViewById(R.id.albums_list);

        }
    }
}
