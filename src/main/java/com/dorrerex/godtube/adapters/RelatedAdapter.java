/*
 * Lists media related to the current video, each row showing a title, a view count, an HTML
 * description, a preview image and a live date. With an empty list, getItemCount still reports one
 * row and binding leaves it exactly as inflated, which acts as the no-content row. With items,
 * each bind hides the no-content view, shows the content and fills it. Tapping a row swaps a
 * VideoFragment for that item's mediaKey into R.id.content and pushes it onto the back stack,
 * which requires the context to be a NavigationActivity.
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
import com.dorrerex.godtube.model.Model_Related;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RelatedAdapter extends RecyclerView.Adapter<RelatedAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The list itself is the data; unlike the other adapters it is indexed directly by row
     * position.
     */
    private ArrayList<Model_Related> model_related;

    public RelatedAdapter(Context mContext, ArrayList<Model_Related> model_related) {
        this.mContext = mContext;
        this.model_related = model_related;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.video_fragment_related_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For an empty list the single counted row skips this branch, so no view inside it is
        // touched.
        if (!model_related.isEmpty()) {
            // Both visibilities are set on every bind because a recycled holder can arrive in any
            // state.
            holder.noContentContainer.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            final Model_Related model = model_related.get(holder.getAdapterPosition());

            holder.mTitle.setText(model.name);
            holder.mViewCount.setText(String.format(mContext.getResources().getString(R.string.view_count), String.valueOf(model.viewCount)));
            // Html.fromHtml turns the description's markup into styled text instead of showing raw
            // tags.
            holder.mDescription.setText(Html.fromHtml(model.description));

            // Picasso rejects an empty path, so the load is skipped when the URL is empty, and the
            // recycled image view is cleared instead.
            if (!model.previewImage.url.isEmpty()) {
                Picasso.with(mContext).load(model.previewImage.url).into(holder.mImage);
            } else {
                Picasso.with(mContext).cancelRequest(holder.mImage);
                holder.mImage.setImageDrawable(null);
            }

            String inputDate = model.liveDate;
            // The pattern reads year-month-day, a literal T and hours:minutes:seconds; the output
            // gives weekday, short month, day and year, in English because of Locale.US.
            SimpleDateFormat date_inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            Date date;
            try {
                date = date_inputFormat.parse(inputDate);
                SimpleDateFormat date_outputFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.US);
                String strDate = date_outputFormat.format(date);
                holder.mDate.setText(strDate);

            } catch (ParseException e) {
                // On failure the date view is cleared, as the holder may be recycled.
                holder.mDate.setText("");
                e.printStackTrace();
            }

            // The listener captures this row's model, and each rebind replaces it with the new
            // row's model.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((NavigationActivity) mContext).getSupportFragmentManager()
                            .beginTransaction().replace(R.id.content, new VideoFragment(mContext, model.mediaKey))
                            .addToBackStack("Video Fragment").commit();
                }
            });

            // Returning true consumes the long press, so it does not go on to a click.
            holder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

        }
    }

    /**
     * For example, 0 items give 1 placeholder row and 5 items give 5 rows.
     */
    @Override
    public int getItemCount() {
        return !model_related.isEmpty() ? model_related.size() : 1;
    }

    /**
     * Holds both the content container and the no-content container, because one layout serves
     * both the item rows and the empty case.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container, noContentContainer;
        private ImageView mImage;
        private TextView mTitle, mViewCount, mDate, mDescription;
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
