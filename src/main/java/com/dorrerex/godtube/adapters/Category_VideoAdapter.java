/*
 * Lists the videos of one category, each row showing a preview image, title, view count and
 * formatted live date, and opens the video screen on tap. Rows are element 0's media.details
 * entries, indexed by adapter position. The outer list therefore needs at least one element before
 * the RecyclerView asks for items. A tap replaces R.id.content with a VideoFragment for that
 * video's mediaKey, back-stacked as Video Fragment.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.fragment.VideoFragment;
import com.dorrerex.godtube.model.Model_Category_Individual;
import com.dorrerex.godtube.model.Model_Details;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Category_VideoAdapter extends RecyclerView.Adapter<Category_VideoAdapter.ViewHolder> {
    private ArrayList<Model_Category_Individual> category_list;
    /**
     * Cast to NavigationActivity on click, so it must be that activity.
     */
    private Context mContext;

    public Category_VideoAdapter(Context mContext, ArrayList<Model_Category_Individual> category_list) {
        this.mContext = mContext;
        this.category_list = category_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_video_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below captures this row's video.
        final Model_Details.Media model = category_list.get(0).media.details.get(holder.getAdapterPosition());
        // Requires a non-null previewImage on every video in the list.
        Picasso.with(mContext).load(model.previewImage.url).into(holder.image);
        holder.title.setText(model.name);
        // The count is passed as a String, so the view_count resource's placeholder must accept
        // text, such as %s.
        holder.viewcount.setText(String.format(mContext.getResources().getString(R.string.view_count),String.valueOf(model.viewCount)));



        //Date label
        String ETdate = model.liveDate;
        // Expects a zoneless "yyyy-MM-ddTHH:mm:ss" string. Any trailing text is ignored, and on
        // ParseException the date label is cleared, as the holder may be recycled.
        SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date currentDate = null;
        try {
            currentDate = currentFormat.parse(ETdate);
            // The output pattern gives weekday, short month, unpadded day and year in US English,
            // whatever the device locale.
            SimpleDateFormat newFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.US);
            String finalDate = newFormat.format(currentDate);
            holder.date.setText(finalDate);
        } catch (ParseException e) {
            holder.date.setText("");
            e.printStackTrace();
        }
        //Container clickable to open the video
        holder.container.setOnClickListener(new View.OnClickListener() {
            // No fragment tag is given, so only the back-stack name Video Fragment identifies this
            // transaction.
            @Override
            public void onClick(View v) {
                //Video Fragment Transiction
                ((NavigationActivity)mContext).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content,new VideoFragment(mContext,model.mediaKey))
                        .addToBackStack("Video Fragment")
                        .commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Must agree with the list indexed in onBindViewHolder. No placeholder row is produced
        // when it is empty.
        return category_list.get(0).media.details.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView username;
        private ImageView image;
        private TextView title;
        private TextView date;
        private TextView viewcount;
        private LinearLayout container;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.media_image);
            title = itemView.findViewById(R.id.media_title);
            date = itemView.findViewById(R.id.media_date);
            viewcount = itemView.findViewById(R.id.media_view_count);
            container = itemView.findViewById(R.id.media_container);
        }
    }
}
