/*
 * Shows a profile's favorite videos with a preview image, title and formatted live date, opening a
 * video on tap and a bottom sheet on long press. Data comes from element 0 of the given list.
 * getItemCount and onBindViewHolder apply the same null and emptiness checks, so an absent or
 * empty favorites list yields one row that binds nothing and keeps the layout's placeholder. A tap
 * replaces R.id.content with a VideoFragment for the video's mediaKey and back-stacks it. A long
 * press opens ProfileFragmentBottomSheet with that video's mediaKey and name.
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
import com.dorrerex.godtube.fragment.ProfileFragmentBottomSheet;
import com.dorrerex.godtube.fragment.VideoFragment;
import com.dorrerex.godtube.model.Model_Details;
import com.dorrerex.godtube.model.Model_Favorites;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.ViewHolder> {

    private Context mContext;
    /**
     * May be null or empty. When it has elements, element 0's favorites list must not be null,
     * since size() is called on it.
     */
    private ArrayList<Model_Favorites> model_favorites;

    public FavoritesAdapter(Context mContext, ArrayList<Model_Favorites> model_favorites) {
        this.mContext = mContext;
        this.model_favorites = model_favorites;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_fragment_favorites_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // If the outer list or element 0's favorites are empty, nothing is bound and the row keeps
        // its layout's visibility, which serves as the placeholder.
        if(model_favorites != null && model_favorites.size() >0 && model_favorites.get(0).favorites.size() > 0){
            // Both containers are set on each data bind so a reused holder always shows the
            // content layout.
            holder.noContentContainer.setVisibility(View.GONE);
            holder.container.setVisibility(View.VISIBLE);
            // Final so both listeners below capture this row's video.
            final Model_Details.Media model = model_favorites.get(0).favorites.get(holder.getAdapterPosition());
            // Requires a non-null previewImage on every favorite.
            Picasso.with(mContext).load(model.previewImage.url).into(holder.image);
            holder.title.setText(model.name);
            //Date
            String mDate = model.liveDate;
            // Same zoneless input format as the other lists. On ParseException the date label is
            // cleared, as the holder may be recycled.
            SimpleDateFormat currentFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            Date currentDate = null;
            try {
                currentDate = currentFormat.parse(mDate);
                // The output pattern gives weekday, short month, unpadded day and year in US
                // English.
                SimpleDateFormat newFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.US);
                String finalDate = newFormat.format(currentDate);
                holder.liveDate.setText(finalDate);
            } catch (ParseException e) {
                holder.liveDate.setText("");
                e.printStackTrace();
            }
            //Container fragment transiction
            holder.container.setOnClickListener(new View.OnClickListener() {
                // Back-stacked under Video Fragment with no tag, so Back returns to the list this
                // tap came from.
                @Override
                public void onClick(View v) {
                    //Video Fragment Transiction
                    ((NavigationActivity)mContext).getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content,new VideoFragment(mContext,model.mediaKey))
                            .addToBackStack("Video Fragment")
                            .commit();
                }
            });

            holder.container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A new sheet is made on every long press. setMedia passes the context, media
                    // key and name before show is called.
                    ProfileFragmentBottomSheet bottomSheet = new ProfileFragmentBottomSheet();
                    bottomSheet.setMedia(mContext,model.mediaKey,model.name);
                    // Shown through the activity's fragment manager with the tag Profile Fragment,
                    // which requires mContext to be a NavigationActivity.
                    bottomSheet.show(((NavigationActivity)mContext).getSupportFragmentManager(),
                        "Profile Fragment");
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 when there is no outer data or element 0 has no favorites, so the placeholder
        // row is bound.
        if(model_favorites != null && model_favorites.size() != 0 && model_favorites.get(0).favorites.size() != 0){
            // For example, three favorites give three rows, while zero favorites or a null list
            // give the single placeholder row.
            return model_favorites.get(0).favorites.size();
        }
        return 1;
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout container;
        private LinearLayout noContentContainer;
        private ImageView image;
        private TextView title;
        private TextView liveDate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.media_container);
            noContentContainer = itemView.findViewById(R.id.no_content_container);
            image = itemView.findViewById(R.id.media_image);
            title = itemView.findViewById(R.id.media_title);
            liveDate = itemView.findViewById(R.id.media_date);
        }
    }
}
