/*
 * Lists video search results, each row showing a thumbnail, a title and a reformatted live date.
 * Rows are read from results of the first Model_Search entry, and the count equals that list's
 * size, with no placeholder, so an empty result list shows no rows. Tapping a row swaps a
 * VideoFragment for the result's key into R.id.content and adds it to the back stack, with the
 * context cast to NavigationActivity.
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
import com.dorrerex.godtube.model.Model_Search;
import com.dorrerex.godtube.model.Model_Search_Results;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SearchVideosAdapter extends RecyclerView.Adapter<SearchVideosAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Only element 0 is read, so the list must hold at least one entry whose results list is set.
     */
    private ArrayList<Model_Search> model_search_list;

    public SearchVideosAdapter(Context mContext, ArrayList<Model_Search> model_search_list) {
        this.mContext = mContext;
        this.model_search_list = model_search_list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.search_fragment_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The row position indexes the results of the first entry, not model_search_list itself.
        final Model_Search_Results model_search_results = model_search_list.get(0).results.get(holder.getAdapterPosition());
        Picasso.with(mContext)
                .load(model_search_results.previewUrlThumbnail)
                .into(holder.image);

        holder.title.setText(model_search_results.name);

        String inputDate = model_search_results.liveDate;
        // The pattern reads year-month-day, a literal T and hours:minutes:seconds; the output
        // shows weekday, short month, day and year, in English because of Locale.US.
        SimpleDateFormat date_inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date date;
        try {
            date = date_inputFormat.parse(inputDate);
            SimpleDateFormat date_outputFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.US);
            String strDate = date_outputFormat.format(date);
            holder.liveDate.setText(strDate);

        } catch (ParseException e) {
            // On failure the date view is cleared, as the holder may be recycled.
            holder.liveDate.setText("");
            e.printStackTrace();
        }

        // The listener captures this row's result, and rebinding a recycled holder replaces it.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((NavigationActivity) mContext).getSupportFragmentManager()
                        .beginTransaction().replace(R.id.content, new VideoFragment(mContext, model_search_results.key))
                        .addToBackStack("Video Fragment").commit();
            }
        });
    }

    /**
     * Unlike the other list adapters here, zero results give zero rows.
     */
    @Override
    public int getItemCount() {
        return model_search_list.get(0).results.size();
    }

    /**
     * Looks up the thumbnail, title, date and clickable container once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title, liveDate;
        private LinearLayout container;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.video_image);
            title = itemView.findViewById(R.id.search_title);
            liveDate = itemView.findViewById(R.id.search_live_date);
            container = itemView.findViewById(R.id.video_container);
        }
    }
}
