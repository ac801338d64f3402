/*
 * Builds and binds the rows of a sticky-header hotspot list. buildSections makes one section of
 * type 522 from the hotspots that WifiHelper.getOpenHotspots picks and one of type 523 from the
 * rest. It slots a cached ad after every second hotspot and puts a tips row into any empty
 * section, and countByType then counts the real hotspot rows for the headers. getHeaderId returns
 * the type, so StickyListHeaders draws one header per section. getView binds hotspot, ad and tips
 * rows, marking the connected network, the static connectingSsid and saved secured networks, and
 * updateHotspots reruns the build and counts and then refreshes.
 */
package com.sydelia.wifix.data.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.bean.ResultAD;
import com.sydelia.wifix.data.entity.HotspotListItem;
import com.sydelia.wifix.data.entity.SectionHeader;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.SmallProgressView;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.WifiHelper;

import java.util.ArrayList;
import java.util.List;

import open.lib.supplies.sdk.request.NativeRes;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

// Item types: 522 = open hotspots section, 523 = secured hotspots section.
public class WifiListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Package-visible so WifiItemClickListener can reach it through getListener; it may be null,
     * in which case clicks are ignored.
     */
    ItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Flat row list: every 522 row comes before every 523 row, since buildSections adds the
     * sections in that order.
     */
    private List<HotspotListItem> sectionItems;
    /**
     * Exactly two headers, index 0 for type 522 and index 1 for type 523, built once in the
     * constructor and reused by each rebuild.
     */
    private List<SectionHeader> sectionHeaders;
    /**
     * Hotspot rows per section, excluding ad and tips rows; shown in the header text.
     */
    private int openCount = 0;
    private int closedCount = 0;
    /**
     * Bold font applied to the label and ad-click text of every created row.
     */
    private Typeface typeface;
    /**
     * Pointed at AdCache.ads by getAds while it is null or empty.
     */
    private List<ResultAD> adList;

    /**
     * First saved secured row that getView meets within the 522 section; once set it is never
     * replaced, since nothing resets it.
     */
    private View nearestView;
    /**
     * Starts at 100, so only rows at positions below 100 can be recorded.
     */
    private int nearestPosition = 100;

    public View getNearestView() {
        return nearestView;
    }

    public int getNearestPosition() {
        return nearestPosition;
    }

    public ItemClickListener getListener() {
        return listener;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Headers must exist before buildSections, which reads index 0 and index 1 from them; the
     * counts are then derived from the built rows.
     */
    public WifiListAdapter(Context context, List<WifiHotspots> hotspots){
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        sectionHeaders = new ArrayList<SectionHeader>();
        //add open header
        SectionHeader openHeader = new SectionHeader();
        openHeader.title = resources.getString(R.string.text_open_free_wifi);
        openHeader.emptyTips = resources.getString(R.string.text_open_empty_tips);
        sectionHeaders.add(openHeader);
        //add close header
        SectionHeader closeHeader = new SectionHeader();
        closeHeader.title = resources.getString(R.string.text_close_wifi);
        closeHeader.emptyTips = resources.getString(R.string.text_close_empty_tips);
        sectionHeaders.add(closeHeader);
        sectionItems = buildSections(hotspots, sectionHeaders);
        AppLog.info("sections.size = " + sectionItems.size());
        openCount = countByType(522, sectionItems);
        closedCount = countByType(523, sectionItems);
        /**改变字体*/
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
    }



    /**
     * Called for the first row of each section; the count comes from openCount or closedCount by
     * the row's type, e.g. 4 hotspots plus 2 ads in the 522 section shows 4 followed by the
     * hotspots string.
     */
    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        GroupHolder holder = null;
        // Header views are reused through the GroupHolder tag, so view lookups happen only on
        // first inflation.
        if(view == null){
            holder = new GroupHolder();
            view = inflater.inflate(R.layout.layout_wifix_wifi_group, null);
            holder.titleView = (TextView) view.findViewById(R.id.text_wifi_group);
            holder.countView = (TextView) view.findViewById(R.id.text_spots_count);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        HotspotListItem item = sectionItems.get(position);
        holder.titleView.setText(item.getTitle());

        int count = 0;
        // Any type other than 522 is treated as the 523 section.
        if (522 == item.getType()) {
            count = openCount;
        } else {
            count = closedCount;
        }
        holder.countView.setText(count + " " + resources.getString(R.string.text_hotspots));
        return view;
    }

    /**
     * Rows sharing a type share a header, so ad and tips rows sit under their section's header.
     */
    @Override
    public long getHeaderId(int position) {
        return sectionItems.get(position).getType();
    }

    @Override
    public int getCount() {
        return sectionItems.size();
    }

    @Override
    public Object getItem(int position) {
        return sectionItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the row view through its ListItemHolder tag; each of the three row kinds sets the
     * visibility of the parts it uses, because a recycled view keeps whatever the previous row
     * left.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ListItemHolder holder = null;
        if(view == null){
            holder = new ListItemHolder();
            view = inflater.inflate(R.layout.layout_wifix_wifi_list_item, null);
            holder.signalView = (TextView) view.findViewById(R.id.list_item_wifi_signal);
            holder.nameView = (TextView) view.findViewById(R.id.list_item_wifi_name);
            holder.indicatorView = (ImageView) view.findViewById(R.id.list_item_wifi_indicator);
            holder.labelView = (TextView) view.findViewById(R.id.label);
            holder.labelView.setTypeface(typeface);
            holder.emptyTipsView = (TextView) view.findViewById(R.id.list_item_empty_tips);
            holder.connectingView = (SmallProgressView) view.findViewById(R.id.wifi_connecting);
            holder.adClickView = (TextView) view.findViewById(R.id.list_ad_click);
            holder.adClickView.setTypeface(typeface);
            holder.adSpotView = (LinearLayout) view.findViewById(R.id.list_ad_spot);
            holder.containerView = (RelativeLayout) view.findViewById(R.id.list_container);
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }
        final HotspotListItem item = sectionItems.get(position);
        AppLog.debug(item.toString());
        // A row with no hotspot is either an injected ad or the placeholder for an empty section;
        // neither keeps the hotspot click a recycled row had.
        if(item.getHotspots() == null){
            holder.containerView.setOnClickListener(null);
            // Ad row: the name shows the ad title, and the signal slot is held invisible until
            // AdIconTarget fills it with the icon.
            if (item.getAd() != null) {
                NativeRes res = item.getAd().getNativeRes();
                holder.signalView.setVisibility(View.INVISIBLE);
                holder.signalView.setText("");
                holder.nameView.setVisibility(View.VISIBLE);
                holder.connectingView.setVisibility(View.GONE);
                holder.indicatorView.setVisibility(View.GONE);
                holder.labelView.setVisibility(View.GONE);
                holder.emptyTipsView.setVisibility(View.GONE);
                holder.adClickView.setVisibility(View.GONE);
                holder.adSpotView.setVisibility(View.GONE);
                String title = res.getAdTitle();

                // Titles longer than 30 characters are cut to the first 30, e.g. a 42-character
                // title shows 30.
                if (!TextUtils.isEmpty(res.getAdTitle()) && !TextUtils.isEmpty(res.getAdTitle())) {
                    title = res.getAdTitle().length() > 30 ? res.getAdTitle().substring(0, 30) : res.getAdTitle();
                    holder.nameView.setText(title);

                } else {
                    holder.nameView.setText("");
                }

                String icon = res.getAdIconImageUrl();
                // Without an icon URL the ad row shows only its title; the ad-click text and
                // AdChoices stay hidden.
                if (!TextUtils.isEmpty(icon)) {
                    try {
                        // Loaded as a bitmap into an AdIconTarget rather than an ImageView,
                        // because the icon goes onto the signal text view as a drawable.
                        Glide.with(context).load(icon).asBitmap().centerCrop()
                                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new AdIconTarget(this, holder));

                        holder.adClickView.setVisibility(View.VISIBLE);

                        // The AdChoices container is rebuilt only for NativeAd objects, and any
                        // view left by a recycled row is cleared first.
                        if (res.getAdObject() instanceof NativeAd) {
                            holder.adSpotView.setVisibility(View.VISIBLE);
                            AdChoicesView adChoicesView = new AdChoicesView(context, (NativeAd) res.getAdObject(), true);
                            holder.adSpotView.removeAllViews();
                            holder.adSpotView.addView(adChoicesView);
                        }
                    } catch (Exception e) {
                        // A failure in the load or AdChoices setup is printed, and the row keeps
                        // whatever state it had reached.
                        e.printStackTrace();
                    }

                }
                AppLog.debug("wifiListView inject ad");
                // The ad-click text view is registered with NativeRes even when it stays hidden.
                res.registerAdView(holder.adClickView);
            }else{
                // Tips row for an empty section: only the section's emptyTips text is shown.
                holder.signalView.setVisibility(View.GONE);
                holder.nameView.setVisibility(View.GONE);
                holder.indicatorView.setVisibility(View.GONE);
                holder.labelView.setVisibility(View.GONE);
                holder.emptyTipsView.setVisibility(View.VISIBLE);
                holder.emptyTipsView.setText(item.getEmptyTips());
                holder.connectingView.setVisibility(View.GONE);
                holder.adClickView.setVisibility(View.GONE);
                holder.adSpotView.setVisibility(View.GONE);
            }

        }else{
            // Hotspot row: ad parts are hidden and name and signal are shown before the status
            // checks.
            holder.adClickView.setVisibility(View.GONE);
            holder.adSpotView.setVisibility(View.GONE);
            holder.signalView.setVisibility(View.VISIBLE);
            holder.nameView.setVisibility(View.VISIBLE);
            holder.emptyTipsView.setVisibility(View.GONE);
            /** 根据connectingSsid显示Connecting*/
            if(!TextUtils.isEmpty(connectingSsid)&&connectingSsid.equals(item.getHotspots().getSsid())){
                // When the static connectingSsid is non-empty and equals this row's SSID, the
                // spinner replaces the indicator and label; the running check avoids restarting an
                // animation already shown on this reused view.
                if(!holder.connectingView.isRunning()){
                    holder.indicatorView.setVisibility(View.GONE);
                    holder.labelView.setVisibility(View.GONE);
                    holder.connectingView.setVisibility(View.VISIBLE);
                    holder.connectingView.start();
                }
            } else {
                // Any other row stops a spinner left over from a recycled view.
                if(holder.connectingView.isRunning()){
                    holder.connectingView.stop();
                    holder.connectingView.setVisibility(View.GONE);
                }
                if(522 == item.getType()){
                    // Only the 522 section checks the live connection; the 523 section never shows
                    // the connected mark or the saved label.
                    WifiInfo connectionInfo = getConnectionInfo();
                    if(connectionInfo != null){
                        String connScanSsid = item.getHotspots().getSsid();
                        String connWifiSsid = connectionInfo.getSSID();
                        // WifiInfo reports a UTF-8 SSID wrapped in double quotes, so the quotes
                        // are stripped before comparing with the scanned SSID, e.g. "\"Cafe\""
                        // becomes Cafe.
                        if(!TextUtils.isEmpty(connWifiSsid)) connWifiSsid = connWifiSsid.replace("\"", "");
                        if(connectionInfo != null && !TextUtils.isEmpty(connScanSsid)  && !TextUtils.isEmpty(connWifiSsid) && connScanSsid.equals(connWifiSsid)){
                            holder.labelView.setVisibility(View.GONE);
                            holder.indicatorView.setVisibility(View.VISIBLE);
                            holder.indicatorView.setImageResource(R.drawable.ic_item_connected);
                        } else {
                            // Not connected: security 0 shows nothing; otherwise a saved network
                            // shows the label and may become nearestView.
                            if(item.getHotspots().getSecurity() == 0){
                                holder.indicatorView.setVisibility(View.GONE);
                                holder.labelView.setVisibility(View.GONE);
                            }else {
                                //有密码wifi,如果被保存过就显示被保存的标记
                                if(item.getHotspots().isSaved()){
                                    holder.indicatorView.setVisibility(View.GONE);
                                    holder.labelView.setVisibility(View.VISIBLE);

                                    // Records only the first such row getView meets, and only
                                    // while its position is under nearestPosition's starting value
                                    // of 100.
                                    if(nearestView == null && nearestPosition > position){
                                        nearestView = view;
                                        nearestPosition = position;
                                    }
                                } else {
                                    holder.indicatorView.setVisibility(View.GONE);
                                    holder.labelView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // With no connection info, the same security and saved rules apply,
                        // without the connected mark.
                        holder.labelView.setVisibility(View.GONE);
                        holder.indicatorView.setVisibility(View.GONE);
                        if(item.getHotspots().getSecurity() == 0){
                            //无密码wifi
                            holder.indicatorView.setVisibility(View.GONE);
                            holder.labelView.setVisibility(View.GONE);
                        }else {
                            //有密码wifi,如果被保存过就显示被保存的标记
                            if(item.getHotspots().isSaved()){
                                if(nearestView == null && nearestPosition > position){
                                    nearestView = view;
                                    nearestPosition = position;
                                }
                                holder.indicatorView.setVisibility(View.GONE);
                                holder.labelView.setVisibility(View.VISIBLE);
                            } else {
                                holder.indicatorView.setVisibility(View.GONE);
                                holder.labelView.setVisibility(View.GONE);
                            }

                        }
                    }
                } else {
                    holder.labelView.setVisibility(View.GONE);
                    holder.indicatorView.setVisibility(View.GONE);
                }
                // The spinner is hidden in every non-connecting case.
                holder.connectingView.setVisibility(View.GONE);
            }

            WifiHotspots hotspot = item.getHotspots();
            String ssid = hotspot.getSsid();
            // SSIDs over 20 characters are cut to 15 plus an ellipsis, e.g. a 24-character name
            // shows 15 characters then '...'; names of 20 or fewer show whole.
            holder.nameView.setText(ssid.length() > 20 ? ssid.substring(0, 15) + "..." : ssid);
            // The signal level picks one of four drawables: below 33, 33 to 65, 66 to 99, and
            // exactly 100; e.g. 70 selects the _80 drawable.
            int signal = hotspot.getSignalLevel();
            Resources res = context.getResources();
            Drawable drawableSignal = null;
            // Only a 522 row with security 0 uses the unlocked set; secured 522 rows and all 523
            // rows use the lock set.
            if(522 == item.getType()){
                if(hotspot.getSecurity() == 0){
                    if(signal < 33){
                        drawableSignal = res.getDrawable(R.drawable.wifi_signal_40);
                    } else if(signal < 66){
                        drawableSignal = res.getDrawable(R.drawable.wifi_signal_60);
                    } else if(signal <= 99){
                        drawableSignal = res.getDrawable(R.drawable.wifi_signal_80);
                    } else if(signal == 100){
                        drawableSignal = res.getDrawable(R.drawable.wifi_signal_100);
                    }
                }else {
                    if(signal < 33){
                        drawableSignal = res.getDrawable(R.drawable.wifi_signal_lock_40);
                    } else if(signal < 66){
                        drawableSignal = res.getDrawable(R.drawable.wifi_signal_lock_60);
                    } else if(signal <= 99){
                        drawableSignal = res.getDrawable(R.drawable.wifi_signal_lock_80);
                    } else if(signal == 100){
                        drawableSignal = res.getDrawable(R.drawable.wifi_signal_lock_100);
                    }
                }
            }else {
                if(signal < 33){
                    drawableSignal = res.getDrawable(R.drawable.wifi_signal_lock_40);
                } else if(signal < 66){
                    drawableSignal = res.getDrawable(R.drawable.wifi_signal_lock_60);
                } else if(signal <= 99){
                    drawableSignal = res.getDrawable(R.drawable.wifi_signal_lock_80);
                } else if(signal == 100){
                    drawableSignal = res.getDrawable(R.drawable.wifi_signal_lock_100);
                }
            }
            holder.signalView.setText(signal +"%");
            // setCompoundDrawables needs bounds to draw, so they are set from the drawable's
            // intrinsic width and minimum height.
            drawableSignal.setBounds(0, 0, drawableSignal.getIntrinsicWidth(), drawableSignal.getMinimumHeight());
            holder.signalView.setCompoundDrawables(null, drawableSignal, null, null);
            // A fresh listener per bind carries this row's position, so a recycled view never
            // reports its old position.
            holder.containerView.setOnClickListener(new WifiItemClickListener(this, parent, view, position));
        }
        return view;
    }

    /**
     * Rebuilds rows and counts from a new scan list, then redraws; the headers and nearestView are
     * kept.
     */
    public void updateHotspots(List<WifiHotspots> hotspots){
        sectionItems = buildSections(hotspots, sectionHeaders);
        openCount = countByType(522, sectionItems);
        closedCount = countByType(523, sectionItems);
        super.notifyDataSetChanged();
    }

    /**
     * Walks the 522 hotspots and then the rest, placing an ad after each odd index i, that is
     * after the 2nd, 4th and 6th hotspot. adIndex is shared by both sections and starts at 1, so
     * ads are taken from index 1 onward. Example: 5 hotspots in the 522 section and 4 in the
     * other, with 3 ads, gives ads 1 and 2 after the 2nd and 4th hotspots, and none in the 523
     * section because 3 is not above adIndex 3.
     */
    private List<HotspotListItem> buildSections(List<WifiHotspots> hotspots, List<SectionHeader> sectionHeaders) {
        int adIndex = 1;

        // A copy is taken so that removing the 522 hotspots leaves the caller's list untouched;
        // what remains forms the 523 section.
        List<WifiHotspots> tmpHotspots = new ArrayList<WifiHotspots>();
        tmpHotspots.addAll(hotspots);

        AppLog.debug("adList " + getAds().size());

        List<HotspotListItem> sections = new ArrayList<HotspotListItem>();

        //２条插入一讯条广告 , 展示open wifi
        List<WifiHotspots> openWifis = WifiHelper.getOpenHotspots(tmpHotspots);
        // removeAll matches by equals, so the 523 section holds whatever the 522 list does not
        // contain.
        tmpHotspots.removeAll(openWifis);
        SectionHeader openHeader = sectionHeaders.get(0);
        if (openWifis.size() > 0) {
            for (int i = 0; i < openWifis.size(); i++) {
                HotspotListItem item = new HotspotListItem();
                item.setType(522);
                item.setTitle(openHeader.title);
                item.setHotspots(openWifis.get(i));
                sections.add(item);

                // Each ad row takes its section's type and title so it sits under that header, and
                // it has no hotspot, which getView uses to tell it apart.
                if (i % 2 == 1 &&
                        getAds() != null && getAds().size() > adIndex) {
                    HotspotListItem ad_item = new HotspotListItem();
                    ad_item.setType(522);
                    ad_item.setTitle(openHeader.title);
                    ad_item.setAd(getAds().get(adIndex));
                    sections.add(ad_item);
                    adIndex++;
                }
            }
        } else {//open wifi empty
            // An empty section still gets one row carrying the header's emptyTips, so its header
            // is drawn.
            HotspotListItem emptyOpen = new HotspotListItem();
            emptyOpen.setType(522);
            emptyOpen.setTitle(openHeader.title);
            emptyOpen.setEmptyTips(openHeader.emptyTips);
            sections.add(emptyOpen);
        }
        //展示 close wifi

        SectionHeader closeHeader = sectionHeaders.get(1);
        if(tmpHotspots.size() > 0){
            //close wifi
            for(int i = 0; i < tmpHotspots.size(); i++){
                HotspotListItem item = new HotspotListItem();
                item.setType(523);
                item.setTitle(closeHeader.title);
                item.setHotspots(tmpHotspots.get(i));
                sections.add(item);

                if (i % 2 == 1 && getAds() != null && getAds().size() > adIndex) {
                    HotspotListItem item_ad = new HotspotListItem();
                    item_ad.setType(523);
                    item_ad.setTitle(closeHeader.title);
                    item_ad.setAd(getAds().get(adIndex));
                    sections.add(item_ad);
                    adIndex++;
                }
            }
        } else {//close empty
            HotspotListItem emptyClose = new HotspotListItem();
            emptyClose.setType(523);
            emptyClose.setTitle(closeHeader.title);
            emptyClose.setEmptyTips(closeHeader.emptyTips);
            sections.add(emptyClose);
        }
        return sections;
    }

    /**
     * Counts rows of the given type that carry a hotspot, skipping ad and tips rows; e.g. an empty
     * section counts 0 despite its tips row.
     */
    private int countByType(int type, List<HotspotListItem> sectionItems) {
        int count = 0;
        for(int i = 0; i < sectionItems.size(); i++){
            HotspotListItem item = sectionItems.get(i);
            if(type != item.getType() || item.getHotspots() == null) continue;
            count++;
        }
        return count;
    }

    /**
     * Falls back to AdCache.ads whenever the local list is null or empty, so later reads pick up
     * ads cached after construction.
     */
    public List<ResultAD> getAds() {
        if (adList == null || adList.size() < 1) {
            adList = AdCache.ads;
        }
        return adList;
    }

    /**
     * Read on each bind of a 522 row, so the connected mark follows the current connection.
     */
    public WifiInfo getConnectionInfo(){
        return WifiHelper.getInstance().getConnectionInfo();
    }

    class GroupHolder {
        TextView titleView;
        TextView countView;
    }

    /**
     * One holder per created row view, shared by hotspot, ad and tips rows.
     */
    class ListItemHolder {
        TextView nameView;
        TextView signalView;
        ImageView indicatorView;
        TextView labelView;
        TextView emptyTipsView;
        SmallProgressView connectingView;
        TextView adClickView;

        LinearLayout adSpotView;

        RelativeLayout containerView;
    }

    /**
     * Static, so it is shared by every adapter instance; getView compares it with each row's SSID.
     */
    public static String connectingSsid = "";

    /**
     * Receives the parent group, the clicked row and its row position; positions count ad and tips
     * rows too.
     */
    public static interface ItemClickListener {
        void onItemClick(View parent, View clickView, int position);
    }
}
