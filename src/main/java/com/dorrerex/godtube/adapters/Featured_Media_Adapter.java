/*
 * Pages through spotlight media in a ViewPager, each page showing a preview image, a title, a user
 * name, a category chip, a view count and a reformatted live date. All pages come from
 * spotlightMedia.details of the first Model_Featured entry. instantiateItem builds and adds each
 * page and returns the page view as its key, which isViewFromObject matches and destroyItem
 * removes. Tapping the card opens a VideoFragment for that media, and tapping the chip opens an
 * IndividualCategoryFragment for its category. Both are pushed onto the back stack and need the
 * context to be a NavigationActivity.
 */
package com.dorrerex.godtube.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.chip.Chip;
import com.dorrerex.godtube.R;
import com.dorrerex.godtube.activity.NavigationActivity;
import com.dorrerex.godtube.fragment.IndividualCategoryFragment;
import com.dorrerex.godtube.fragment.VideoFragment;
import com.dorrerex.godtube.model.Model_Details;
import com.dorrerex.godtube.model.Model_Featured;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Featured_Media_Adapter extends PagerAdapter {
    private Context mContext;
    /**
     * Only element 0 is read, so the list must hold at least one entry with spotlightMedia set
     * before the pager asks for a count.
     */
    private ArrayList<Model_Featured> featuredArrayList;

    public Featured_Media_Adapter(Context mContext, ArrayList<Model_Featured> featuredArrayList) {
        this.mContext = mContext;
        this.featuredArrayList = featuredArrayList;
    }

    /**
     * The object here is the View that instantiateItem returned as the key, so it can be cast and
     * removed directly.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // spotlightMediaCount may be larger than the details received, so the pages stop at the
        // list's end. A count of zero shows no pages.
        return Math.min(featuredArrayList.get(0).spotlightMedia.spotlightMediaCount, featuredArrayList.get(0).spotlightMedia.details.size());
    }

    /**
     * instantiateItem returns the page view itself as the key, so a page matches only the key
     * created with it.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Each call inflates a fresh page; no views are reused between positions.
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.home_fragment_featured_media_list_item, container, false);
        CardView cardView = view.findViewById(R.id.media_card);

        ImageView mediaImage = view.findViewById(R.id.media_image);
        TextView mediaTitle = view.findViewById(R.id.media_title);
        TextView mediaDate = view.findViewById(R.id.media_date);
        TextView mediaUsername = view.findViewById(R.id.media_username);
        TextView viewCount = view.findViewById(R.id.media_view_count);
        Chip chip = view.findViewById(R.id.media_category);

        // Media and category for a page always come from the same details entry at this position.
        final Model_Details.Media  media_model = featuredArrayList.get(0).spotlightMedia.details.get(position).media;
        final Model_Details.Category  category_model = featuredArrayList.get(0).spotlightMedia.details.get(position).category;

        Picasso.with(mContext)
                .load(media_model.previewImage.url)
                .into(mediaImage);

        mediaTitle.setText(media_model.name);
        mediaUsername.setText(media_model.allPassUserName);
        chip.setText(category_model.name);

        // The count is turned into a string and placed into the R.string.view_count format text.
        viewCount.setText(String.format(mContext.getResources().getString(R.string.view_count), String.valueOf(media_model.viewCount)));

        String inputDate = media_model.liveDate;
        // The pattern reads year, month and day, a literal T, then hours, minutes and seconds in
        // the default time zone; the output shows weekday, short month, day and year, with
        // Locale.US keeping the names in English on any device.
        SimpleDateFormat date_inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Date date = null;
        try {
            date = date_inputFormat.parse(inputDate);
            SimpleDateFormat date_outputFormat = new SimpleDateFormat("EEE MMM d, yyyy", Locale.US);
            String strDate = date_outputFormat.format(date);
            mediaDate.setText(strDate);
        } catch (ParseException e) {
            // On a parse failure the date view keeps its inflated text, since every page is
            // freshly inflated.
            e.printStackTrace();
        }

        // The chip hands the category's name and seopath to the fragment, which replaces
        // R.id.content under the tag "Category Fragment".
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndividualCategoryFragment categoryFragment = new IndividualCategoryFragment(mContext, category_model.name, category_model.seopath);
                ((NavigationActivity) mContext).getSupportFragmentManager()
                        .beginTransaction().replace(R.id.content, categoryFragment, "Category Fragment")
                        .addToBackStack("Category Fragment").commit();
            }
        });

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video fragment gets only a back-stack name and no tag, so it cannot be found
                // by tag later.
                VideoFragment videoFragment = new VideoFragment(mContext, media_model.mediaKey);
                ((NavigationActivity) mContext).getSupportFragmentManager()
                        .beginTransaction().replace(R.id.content, videoFragment)
                        .addToBackStack("Video Fragment").commit();
            }
        });

        // Returning true consumes the long press so it ends without a click.
        cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // PagerAdapter expects the page to be added to the container here; the returned view then
        // serves as the key for destroyItem and isViewFromObject.
        container.addView(view,0);

        return view;
    }
}
