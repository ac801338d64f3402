/*
 * Stand-in for the open.lib.supplies native-ad SDK's NativeRes: one plain ad answered by the NativeClient
 * stand-in. registerAdView makes the view clickable; a click is counted and handed to the
 * OnAdClickListener, and opens nothing.
 */
package open.lib.supplies.sdk.request;

import android.view.View;

public class NativeRes {

    public interface OnAdClickListener {
        void onAdClick();
    }

    String title;
    String description;
    String iconImageUrl;
    String coverImageUrl;
    int resType;
    Object adObject;
    OnAdClickListener clickListener;

    NativeRes() {
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdDescription() {
        return description;
    }

    public String getAdIconImageUrl() {
        return iconImageUrl;
    }

    public String getAdCoverImageUrl() {
        return coverImageUrl;
    }

    public int getAdResType() {
        return resType;
    }

    public Object getAdObject() {
        return adObject;
    }

    public void setOnAdClickListener(OnAdClickListener listener) {
        this.clickListener = listener;
    }

    public void registerAdView(View view) {
        view.setOnClickListener(new AdViewClick(this));
    }

    @Override
    public String toString() {
        return "NativeRes{title=" + title + ", description=" + description + ", resType=" + resType + "}";
    }

    static class AdViewClick implements View.OnClickListener {
        final NativeRes ad;

        AdViewClick(NativeRes ad) {
            this.ad = ad;
        }

        @Override
        public void onClick(View v) {
            if (ad.clickListener != null) {
                ad.clickListener.onAdClick();
            }
        }
    }
}
