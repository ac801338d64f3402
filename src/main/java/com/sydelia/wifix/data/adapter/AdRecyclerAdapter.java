/*
 * RecyclerView adapter for a list of ResultAD entries, where getItemViewType reads each entry's
 * getType and that type drives both onCreateViewHolder and onBindViewHolder. Type 2, and at
 * creation any unknown type, gets an express ad container that is registered whole with the ad's
 * NativeRes. Types 1 and 3 get a card filled with title, description, icon, cover and an AdChoices
 * view, and only the action button is registered. The list is fed by setData, addItems or
 * appendItems, and each of them redraws the whole list.
 */
package com.sydelia.wifix.data.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import open.lib.supplies.sdk.request.NativeRes;

// View types: 1 and 3 are native ad cards, 2 is an express ad container.
public class AdRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; RecyclerView positions index straight into it, and a null entry yields view
     * type 0.
     */
    private List<ResultAD> ads = new ArrayList<>();
    private final TypedValue typedValue = new TypedValue();
    private final int backgroundResId;

    private Context context;
    /**
     * hasMore and expandedPosition are set on every add or append; expandedPosition goes back to
     * -1 each time.
     */
    private boolean hasMore = false;
    private int expandedPosition = -1;


    /**
     * Adds to the end of the current list and redraws all rows; setData clears first to replace
     * them.
     */
    public void addItems(List<ResultAD> items, boolean hasMore) {
        AppLog.debug("update items");
        this.hasMore = hasMore;
        this.expandedPosition = -1;
        ads.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Same effect as addItems: items go after the existing ones and the whole list is redrawn.
     */
    public void appendItems(List<ResultAD> items, boolean hasMore) {
        AppLog.debug("update items");
        this.hasMore = hasMore;
        this.expandedPosition = -1;
        ads.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown ads with these.
     */
    public void setData(List<ResultAD> items, boolean hasMore) {
        // Clearing before addItems makes the list hold exactly the given items, e.g. 3 old ads
        // followed by setData with 2 leaves 2.
        ads.clear();
        addItems(items, hasMore);
    }

    /**
     * Only the context is kept; it is reused for every Glide load and AdChoicesView built during
     * binding.
     */
    public AdRecyclerAdapter(Context context) {
        this.context = context;
        this.backgroundResId = typedValue.resourceId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder class follows the view type, so onBindViewHolder can cast by the same type.
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case 2: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_express_ad_container, parent, false);
                holder = new ExpressAdHolder(view);

            }
            break;
            case 1:
            case 3: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_view, parent, false);
                holder = new NativeAdHolder(view);
            }
            break;

            // Unknown types, including 0 from a null entry, fall back to the express container, so
            // creation never returns null; binding does nothing for them.
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.native_express_ad_container, parent, false);
                holder = new ExpressAdHolder(view);
            }
            break;
        }

        return holder;
    }

    /**
     * Binding relies on ads.get(position), so position must be below getItemCount.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the data and matches the one used when the holder was made,
        // so the casts below hold.
        int type = getItemViewType(position);
        switch (type) {
            case 2: {
                ExpressAdHolder expressHolder = (ExpressAdHolder) holder;
                NativeRes res = ads.get(position).getNativeRes();
                // The whole item view is handed to the ad's NativeRes, unlike native cards, where
                // only the button is.
                res.registerAdView(expressHolder.itemView);

            }
            break;
            case 1: {
                NativeRes res = ads.get(position).getNativeRes();
                NativeAdHolder nativeHolder = (NativeAdHolder) holder;
                // All parts are made visible on each bind because holders are reused across
                // positions.
                nativeHolder.iconView.setVisibility(View.VISIBLE);
                nativeHolder.coverView.setVisibility(View.VISIBLE);
                nativeHolder.titleView.setVisibility(View.VISIBLE);
                nativeHolder.descView.setVisibility(View.VISIBLE);
                nativeHolder.actionButton.setVisibility(View.VISIBLE);
                String title = res.getAdTitle();
                String adDescription = res.getAdDescription();
                String icon = res.getAdIconImageUrl();
                String coverImage = res.getAdCoverImageUrl();
                // Empty title or description clears the previous text in a recycled card.
                if (!TextUtils.isEmpty(title)) {
                    nativeHolder.titleView.setText(title);
                } else {
                    nativeHolder.titleView.setText("");
                }
                if (!TextUtils.isEmpty(adDescription)) {
                    nativeHolder.descView.setText(adDescription);
                } else {
                    nativeHolder.descView.setText("");
                }
                // Images load only for non-null URLs; the placeholder shows until Glide finishes,
                // and RESULT caches the transformed image on disk.
                if (icon != null) {
                    Glide.with(context)
                            .load(icon)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.shape_ad_default)
                            .into(nativeHolder.iconView);
                }

                // The cover follows the same rule; with a null URL the image view is not reloaded.
                if (coverImage != null) {
                    Glide.with(context)
                            .load(coverImage)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.shape_ad_default)
                            .into(nativeHolder.coverView);
                }

                // The choices view is rebuilt for NativeAd objects only, after clearing any from a
                // recycled card; for other objects the container is hidden.
                if (res.getAdObject() instanceof NativeAd) {
                    nativeHolder.adSpotView.setVisibility(View.VISIBLE);
                    AdChoicesView adChoicesView = new AdChoicesView(context, (NativeAd) res.getAdObject(), true);
                    nativeHolder.adSpotView.removeAllViews();
                    nativeHolder.adSpotView.addView(adChoicesView);
                } else {
                    nativeHolder.adSpotView.setVisibility(View.GONE);
                }
                // Only the action button is registered with NativeRes as the ad's view.
                res.registerAdView(nativeHolder.actionButton);
            }

            break;
            // Type 3 binds exactly as type 1; the two share NativeAdHolder and the ad_view layout.
            case 3: {
                NativeRes res = ads.get(position).getNativeRes();
                NativeAdHolder nativeHolder = (NativeAdHolder) holder;
                nativeHolder.iconView.setVisibility(View.VISIBLE);
                nativeHolder.coverView.setVisibility(View.VISIBLE);
                nativeHolder.titleView.setVisibility(View.VISIBLE);
                nativeHolder.descView.setVisibility(View.VISIBLE);
                nativeHolder.actionButton.setVisibility(View.VISIBLE);
                String title = res.getAdTitle();
                String adDescription = res.getAdDescription();
                String icon = res.getAdIconImageUrl();
                String coverImage = res.getAdCoverImageUrl();
                if (!TextUtils.isEmpty(title)) {
                    nativeHolder.titleView.setText(title);
                } else {
                    nativeHolder.titleView.setText("");
                }
                if (!TextUtils.isEmpty(adDescription)) {
                    nativeHolder.descView.setText(adDescription);
                } else {
                    nativeHolder.descView.setText("");
                }
                if (icon != null) {
                    Glide.with(context)
                            .load(icon)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.shape_ad_default)
                            .into(nativeHolder.iconView);
                }

                if (coverImage != null) {
                    Glide.with(context)
                            .load(coverImage)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .placeholder(R.drawable.shape_ad_default)
                            .into(nativeHolder.coverView);
                }

                if (res.getAdObject() instanceof NativeAd) {
                    nativeHolder.adSpotView.setVisibility(View.VISIBLE);
                    AdChoicesView adChoicesView = new AdChoicesView(context, (NativeAd) res.getAdObject(), true);
                    nativeHolder.adSpotView.removeAllViews();
                    nativeHolder.adSpotView.addView(adChoicesView);
                } else {
                    nativeHolder.adSpotView.setVisibility(View.GONE);
                }

                res.registerAdView(nativeHolder.actionButton);
            }
            break;
        }
    }

    /**
     * Counts every entry, including null ones, which bind as type 0.
     */
    @Override
    public int getItemCount() {
        return ads.size();
    }


    /**
     * Reads the type stored in each ResultAD; e.g. an entry whose getType is 3 gets the ad_view
     * card, and one with 2 gets the express container.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (ads != null) {
            ResultAD ad = ads.get(position);
            // A null entry maps to 0, which has no binding case.
            type = ad != null ? ad.getType() : 0;
        }
        return type;
    }

    /**
     * Holds no references beyond the item view, which is registered whole.
     */
    public class ExpressAdHolder extends RecyclerView.ViewHolder {
        ExpressAdHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up every card part once per created view from ad_view, so each bind only sets
     * contents.
     */
    public class NativeAdHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public ImageView coverView;
        public TextView titleView;
        public TextView descView;
        public Button actionButton;
        public CardView cardView;
        public LinearLayout adSpotView;

        public NativeAdHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.ad_icon);
            coverView = (ImageView) itemView.findViewById(R.id.ad_img);
            titleView = (TextView) itemView.findViewById(R.id.ad_title);
            descView = (TextView) itemView.findViewById(R.id.ad_des);
            actionButton = (Button) itemView.findViewById(R.id.ad_button);
            cardView = (CardView) itemView.findViewById(R.id.ad_card);
            adSpotView = (LinearLayout) itemView.findViewById(R.id.list_ad_spot);

        }
    }
}
