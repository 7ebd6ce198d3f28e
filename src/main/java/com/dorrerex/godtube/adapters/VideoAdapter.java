/*
 * Shows one media item as a single row. Binding starts playback, fills the text fields, reformats
 * the live date and builds a nested list of related items with RelatedAdapter. The favorite button
 * follows the isFavorited flag through showFavorite. When Datastore reports a login, a tap sends
 * an add-favorite request through AppAsync; otherwise it starts WebViewActivity for login under
 * NavigationActivity.LOGIN_FAVORITE_REQUEST_CODE. The flag is the adapter's only mutable state and
 * turns true after a successful request.
 */
package com.dorrerex.godtube.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.activity.WebViewActivity;
import com.dorrerex.godtube.async.AppAsync;
import com.dorrerex.godtube.model.Model_Individual_Media;
import com.dorrerex.godtube.util.Datastore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Single-row adapter for one video: player, title, views, date, description, favorite button and
 * the related videos list.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    private Context mContext;
    private Model_Individual_Media model_individual_media;
    /**
     * Starts from the caller's value and only ever changes from false to true, after an add
     * request returns a result row.
     */
    private Boolean isFavorited;

    public VideoAdapter(Context mContext, Model_Individual_Media model_individual_media, Boolean isFavorited) {
        this.mContext = mContext;
        this.model_individual_media = model_individual_media;
        this.isFavorited = isFavorited;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Model_Individual_Media.Media media = model_individual_media.media;

        //Player: the HLS playlist when there is one, else the plain url
        String source = media.hlsPlaylist != null && !media.hlsPlaylist.isEmpty() ? media.hlsPlaylist : media.url;
        // Playback starts as soon as the row binds, without waiting for the user.
        holder.mPlayer.setVideoURI(Uri.parse(source));
        holder.mPlayer.start();

        holder.mTitle.setText(media.name);
        // view_count is a format string, and the count fills its slot as text.
        holder.mViewCount.setText(String.format(mContext.getResources().getString(R.string.view_count), String.valueOf(media.viewCount)));
        // The description is read as HTML, so its markup renders as styled text instead of showing
        // its tags.
        holder.mDescription.setText(Html.fromHtml(media.description));

        //Date label
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        // Parses the yyyy-MM-dd'T'HH:mm:ss timestamp and rewrites it as weekday, month
        // abbreviation, day and year in US English. If parsing fails, the exception is only logged
        // and the label keeps whatever text the layout gave it.
        try {
            Date currentDate = currentFormat.parse(media.liveDate);
            SimpleDateFormat newFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.US);
            holder.mDate.setText(newFormat.format(currentDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Favorite button
        showFavorite(holder);
        holder.mFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item that is already favorited ignores taps; nothing here removes a favorite.
                if (isFavorited) {
                    return;
                }
                if (new Datastore(mContext).isLoggedIn()) {
                    ArrayList<String> endpoint = new ArrayList<>();
                    endpoint.add("/user/favorite/add/");
                    endpoint.add(media.mediaKey);
                    // setListener runs after execute, but the reply is delivered on the main
                    // thread after this click handler returns, so the listener is in place by
                    // then.
                    AppAsync appAsync = new AppAsync(mContext);
                    appAsync.execute(endpoint);
                    appAsync.setListener(new AppAsync.AppAsyncTaskListener() {
                        @Override
                        public void onPreExecute() {

                        }

                        @Override
                        public void onPostExecuteConcluded(String result, ArrayList results) {
                            // AppAsync returns one row on success and an empty list on failure.
                            // The loop body therefore runs at most once, and a failed request
                            // leaves the button unchanged.
                            for (int i = 0; i < results.size(); i++) {
                                isFavorited = true;
                                showFavorite(holder);
                            }
                        }
                    });
                } else {
                    // open login activity; NavigationActivity reopens this video on its result
                    Intent login_intent = new Intent(mContext, WebViewActivity.class);
                    login_intent.putExtra("Action", "Login Favorite and Reload");
                    login_intent.putExtra("URL", "https://accounts.example/sign-in/bst/ios-phone");
                    login_intent.putExtra("Tag", "Video Fragment");
                    login_intent.putExtra("MediaKey", media.mediaKey);
                    ((Activity) mContext).startActivityForResult(login_intent, NavigationActivity.LOGIN_FAVORITE_REQUEST_CODE);
                }
            }
        });

        //Related videos list
        holder.mRelatedList.setNestedScrollingEnabled(false);
        // With nested scrolling off, the related list moves with the outer list instead of
        // scrolling on its own.
        holder.mRelatedList.setHasFixedSize(true);
        holder.mRelatedList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Rebuilt on every bind from the related items of the same media model.
        holder.mRelatedList.setAdapter(new RelatedAdapter(mContext, model_individual_media.related));
    }

    private void showFavorite(ViewHolder holder) {
        // Both the text and the selected state follow the flag, so a selector background can show
        // the favorited look.
        holder.mFavorite.setText(isFavorited ? R.string.favorited : R.string.add_favorite);
        holder.mFavorite.setSelected(isFavorited);
    }

    @Override
    public int getItemCount() {
        // Always one row; this single item is the whole screen.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private VideoView mPlayer;
        private TextView mTitle;
        private TextView mViewCount;
        private TextView mDate;
        private TextView mDescription;
        private Button mFavorite;
        private RecyclerView mRelatedList;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mPlayer = itemView.findViewById(R.id.video_player);
            mTitle = itemView.findViewById(R.id.video_title);
            mViewCount = itemView.findViewById(R.id.video_view_count);
            mDate = itemView.findViewById(R.id.video_date);
            mDescription = itemView.findViewById(R.id.video_description);
            mFavorite = itemView.findViewById(R.id.favorite_button);
            mRelatedList = itemView.findViewById(R.id.related_list);
        }
    }
}
