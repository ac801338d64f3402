/*
 * Feeds a RecyclerView with one mixed list in which news items and native ads share a single
 * sequence. replaceItems resets the list to news only, so ads must be added again through
 * appendAds after each replace. Both methods end with a full refresh. The view type depends on
 * whether an item is a News, and it picks both the layout in onCreateViewHolder and the holder
 * cast in onBindViewHolder. News rows open the article through NewsClickListener; ad rows are
 * handed to the ad object along with an AdClickHandler.
 */
package com.sydelia.wifix.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.sydelia.wifix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import open.lib.supplies.sdk.request.NativeRes;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any item that is not a News gets the ad type; only these two codes are used.
     */
    private int adViewType = 1;
    private int newsViewType = 2;

    //news and ad items
    private List<Object> items = new ArrayList<>();

    private LayoutInflater inflater;

    public NewsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears earlier ads as well as news, because both live in items.
     */
    public void replaceItems(List<News> news) {
        items.clear();
        items.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * Consumes the given list: placed ads are removed from it. With more than 5 items, the first
     * three ads go to positions 3, 6 and 9, each only if the list is long enough at that point.
     * Any remaining ads, or all of them for shorter lists, go at the end. Null ads are dropped.
     */
    public void appendAds(List<NativeRes> ads) {
        if (ads != null) {
            ads.removeAll(Collections.singleton(null));
        }
        // After nulls are stripped, an empty list changes nothing and skips the refresh.
        if (ads == null || ads.size() == 0) {
            return;
        }
        if (items.size() > 5) {
            if (ads.get(0) != null) {
                items.add(3, ads.get(0));
                ads.remove(0);
            }
            // Worked case: with 6 news items the first ad makes the size 7, and 7 > 7 fails, so
            // the remaining ads go to the end; with 10 news items the sizes become 11, then 12, so
            // ads land at 3, 6 and 9.
            if (items.size() > 7 && ads.size() > 0) {
                items.add(6, ads.get(0));
                ads.remove(0);
            }
            if (items.size() > 10 && ads.size() > 0) {
                items.add(9, ads.get(0));
                ads.remove(0);
            }
            if(ads.size() > 0) {
                items.addAll(ads);
            }
        } else {
            items.addAll(ads);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every view type other than the news code, including the ad code, inflates the ad layout.
        if (viewType == newsViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wifix_news_list_item, parent, false);
            return new NewsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wifix_news_ad_list_item, parent, false);
            return new AdViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This uses the same instanceof test as getItemViewType, so the holder cast always matches
        // the item.
        if (items.get(position) instanceof News) {
            News item = (News) items.get(position);
            ((NewsViewHolder) holder).bind(item);
        } else {
            NativeRes ad = (NativeRes) items.get(position);
            ((AdViewHolder) holder).bind(ad);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position) instanceof News) ? newsViewType : adViewType;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so inserting an ad shifts the id of every later row.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The row holder for a headline; it also provides the Context that OpenNewsRunnable starts the
     * article screen from.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private TextView titleText;
        private TextView authorText;
        private ImageView imageView;


        public NewsViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            titleText = (TextView) itemView.findViewById(R.id.news_item_title);
            authorText = (TextView) itemView.findViewById(R.id.news_item_author);
            imageView = (ImageView) itemView.findViewById(R.id.news_item_img);

        }


        final Context getContext() {
            return view.getContext();
        }

        /**
         * Empty titles clear whatever text a recycled holder last showed.
         */
        private void bind(News item) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                titleText.setText(item.getTitle());
            } else {
                titleText.setText("");
            }
            // Loading into the same ImageView replaces the request a recycled holder started for
            // its previous item.
            Glide.with(getContext())
                    .load(item.getImgUrl())
                    .centerCrop()
                    .placeholder(R.drawable.shape_ad_default)
                    .into(imageView);

            // Builds the byline, for example author " Daily Post" and time "5mins ago" give "
            // Daily Post - 5mins ago"; with one part there is no separator, and with neither the
            // text is cleared.
            String author = "";
            if (!TextUtils.isEmpty(item.getAuthor())) {
                author += item.getAuthor();
            }
            if (!TextUtils.isEmpty(item.getTime())) {
                if (author.length() > 0) {
                    author += " - ";
                }
                author += item.getTime();
            }
            authorText.setText(author);

            //click listener
            view.setOnClickListener(new NewsClickListener(this, item));
        }

    }


    /**
     * The row holder for an ad; the whole row view is passed to the ad on every bind.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        private View view;
        private ImageView iconView;
        private TextView titleText;
        private TextView descText;
        private LinearLayout adContainer;

        public AdViewHolder(View itemView) {
            super(itemView);
            view = itemView;

            descText = (TextView) itemView.findViewById(R.id.news_ad_item_desc);
            titleText = (TextView) itemView.findViewById(R.id.news_ad_item_title);
            iconView = (ImageView) itemView.findViewById(R.id.news_ad_item_img);
            adContainer = (LinearLayout) itemView.findViewById(R.id.list_ad_spot);

        }


        private Context getContext() {
            return this.view.getContext();
        }

        /**
         * Empty description or title clears the previous text of a recycled holder; the icon is
         * left unchanged when its URL is empty.
         */
        private void bind(NativeRes ad) {
            if (!TextUtils.isEmpty(ad.getAdDescription()))
                descText.setText(ad.getAdDescription());
            else
                descText.setText("");

            if (!TextUtils.isEmpty(ad.getAdIconImageUrl())) {
                Glide.with(getContext())
                        .load(ad.getAdIconImageUrl())
                        .centerCrop()
                        .placeholder(R.drawable.shape_ad_default)
                        .into(iconView);
            }
            if (!TextUtils.isEmpty(ad.getAdTitle())) {
                titleText.setText(ad.getAdTitle());
            } else {
                titleText.setText("");
            }
            // A recycled holder is re-tied on each bind to whichever ad it shows now.
            ad.setOnAdClickListener(new AdClickHandler(this));
            ad.registerAdView(view);
            // The AdChoices view is added only for Facebook NativeAd objects; other ad kinds hide
            // the container.
            if (ad.getAdObject() instanceof NativeAd) {
                adContainer.setVisibility(View.VISIBLE);
                AdChoicesView adChoicesView = new AdChoicesView(adContainer.getContext(),
                        (NativeAd) ad.getAdObject(), true);
                // Clears the container first, so repeated binds of a recycled holder leave only
                // one AdChoices view.
                adContainer.removeAllViews();
                adContainer.addView(adChoicesView);
            } else {
                adContainer.setVisibility(View.GONE);
            }

        }

    }

};
