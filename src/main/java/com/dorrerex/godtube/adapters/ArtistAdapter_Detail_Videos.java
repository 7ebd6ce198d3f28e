/*
 * Lists an artist's videos, each row showing a preview image, title, view count, HTML description
 * and formatted live date, and opens the video screen on tap. When the media list is empty,
 * getItemCount reports one row and onBindViewHolder binds nothing, so that row keeps its layout's
 * default visibility as the placeholder. With data, each bind hides noContentContainer and shows
 * container. A tap replaces R.id.content with a VideoFragment for the row's mediaKey and
 * back-stacks it, while long clicks are consumed without action.
 */
package com.dorrerex.godtube.adapters;

import android.content.Context;
import android.text.Html;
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
import com.dorrerex.godtube.fragment.VideoFragment;
import com.dorrerex.godtube.model.Model_Details;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ArtistAdapter_Detail_Videos extends RecyclerView.Adapter<ArtistAdapter_Detail_Videos.ViewHolder> {

    private Context mContext;
    /**
     * May be empty but not null, since both getItemCount and onBindViewHolder call isEmpty on it.
     */
    private ArrayList<Model_Details.Media> model_video_details_list;

    public ArtistAdapter_Detail_Videos(Context mContext, ArrayList<Model_Details.Media> model_video_details_list) {
        this.mContext = mContext;
        this.model_video_details_list = model_video_details_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_fragment_related_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The empty case falls through, leaving the single placeholder row from getItemCount
        // untouched.
        if(!model_video_details_list.isEmpty()){
            // Visibility is set on every data bind so the row shows content whatever state the
            // holder's views were in.
            holder.noContentContainer.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            // Final so the click listener below captures this row's video.
            final Model_Details.Media model = model_video_details_list.get(holder.getAdapterPosition());
            //Title label
            holder.mTitle.setText(model.name);
            //View count label
            holder.mViewCount.setText(String.format(mContext.getResources().getString(R.string.view_count),String.valueOf(model.viewCount)));

            //Description label
            holder.mDescription.setText(Html.fromHtml(model.description));
            //Preview image
            try {
                // A missing preview image skips the load. An IllegalArgumentException from
                // Picasso, such as for an empty URL, is printed and the row binds on.
                if (model.previewImage != null) {
                    Picasso.with(mContext).load(model.previewImage.url).into(holder.mImage);
                }
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
            //Date label
            String ETdate = model.liveDate;
            // Same zoneless input format as elsewhere. On ParseException the date label is cleared,
            // as the holder may be recycled.
            SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            Date currentDate = null;
            try {
                currentDate = currentFormat.parse(ETdate);
                // The output pattern gives weekday, short month, unpadded day and year in US
                // English.
                SimpleDateFormat newFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.US);
                String finalDate = newFormat.format(currentDate);
                holder.mDate.setText(finalDate);
            } catch (ParseException e) {
                holder.mDate.setText("");
                e.printStackTrace();
            }
            //Video Fragment Transition
            holder.container.setOnClickListener(new View.OnClickListener() {
                // The transaction is tagged and back-stacked as Video Fragment, so Back returns to
                // the artist page. mContext must be a NavigationActivity for the cast to succeed.
                @Override
                public void onClick(View v) {
                    ((NavigationActivity)mContext).getSupportFragmentManager().beginTransaction().replace(R.id.content,new VideoFragment(mContext,model.mediaKey),"Video Fragment").addToBackStack("Video Fragment").commit();
                }
            });
            //Consume long clicks
            holder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long click as handled, so no click follows it.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if(!model_video_details_list.isEmpty()) {
            return model_video_details_list.size();
        }
        // One placeholder row for an empty list. This must agree with the isEmpty check in
        // onBindViewHolder, which leaves that row unbound.
        return 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout container;
        private LinearLayout noContentContainer;
        private ImageView mImage;
        private TextView mTitle;
        private TextView mDate;
        private TextView mViewCount;
        private TextView mDescription;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.related_container);
            noContentContainer = itemView.findViewById(R.id.no_content_container);
            mImage = itemView.findViewById(R.id.preview_image);
            mTitle = itemView.findViewById(R.id.related_title);
            mDate = itemView.findViewById(R.id.related_date);
            mViewCount = itemView.findViewById(R.id.related_view_count);
            mDescription = itemView.findViewById(R.id.related_description);
        }
    }
}
