/*
 * Drives the main screen's toolbar and side drawer: it binds toolbar views from the activity
 * layout, shows the Wi-Fi radio state through the toolbar background, switch button and center
 * content, and builds a seven-entry drawer whose item listeners call back into this controller to
 * open screens and clear the selection. init, which runs initToolbar, must come before the Wi-Fi
 * methods, since they write to the bound views. initDrawer must come before saveDrawerState or a
 * tap on the menu icon, which use drawer without a null check. It also shows the language picker,
 * a permission rationale dialog and a native ad in the drawer header.
 */
package com.sydelia.wifix.ui.connect2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.sydelia.wifix.R;
import com.sydelia.wifix.data.HotspotRepository;
import com.sydelia.wifix.ui.activity.WifiXAboutActivity;
import com.sydelia.wifix.ui.activity.WifiXSettingActivity;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.NetworkUtil;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.WifiHelper;

import java.util.Locale;

import open.lib.supplies.sdk.request.NativeRes;

public class EntryToolbarController extends ScreenBase {

    Toolbar toolbar;
    View toolbarShadow;
    TextView toolbarTitle;
    ImageView toolbarIcon;
    ImageView menuButton;
    ImageView adsButton;
    /**
     * Null until initDrawer builds it; isDrawerOpen, closeDrawer and showNativeAd check for null,
     * but saveDrawerState, the menu icon handler and the item listeners use it directly.
     */
    com.mikepenz.materialdrawer.Drawer drawer = null;
    ImageView adsNewTipsButton;
    CoordinatorLayout centerContent;
    /**
     * Public so code outside this class can reach the SwitchIconListener built for this controller
     * in the constructor.
     */
    public WifiConnectView.StateController switchStateController;
    com.sydelia.wifix.ui.connect.MainPresenter.SwitchListener listener;

    /**
     * Wi-Fi on/off state as last applied to the UI; turnWifiOn consults it so its switch-image
     * update runs only on an off-to-on change.
     */
    boolean wifiOn;
    /**
     * Language of the default locale, captured each time the language dialog opens; empty until
     * then.
     */
    String language;
    Resources resources;

    public EntryToolbarController(Activity act) {

        super(act);

        // Assumes Wi-Fi is on until refreshWifiState, run from initToolbar, reads the real state.
        this.wifiOn = true;
        this.language = "";
        this.drawer = null;
        this.switchStateController = new SwitchIconListener(this);

        this.resources = act.getResources();
    }

    public void init() {
        this.initToolbar();
    }

    /**
     * Looks up the toolbar views, wires the left icon to open the drawer and the switch button to
     * SwitchToggleClickListener, then syncs the UI with the current Wi-Fi state; it always returns
     * null.
     */
    @SuppressLint({"InflateParams"})
    public View initToolbar() {

        // init tool bar
        this.toolbar = (Toolbar) this.activity.findViewById(R.id.wifix_tool_bar);
        View toolbarView = this.toolbar.findViewById(R.id.toolbar_title_view);

        /**
         * init title and menu icon
         */
        this.toolbarIcon = (ImageView) toolbarView.findViewById(R.id.toolbar_icon);
        this.toolbarIcon.setImageDrawable(this.resources.getDrawable(R.drawable.selector_toolbar_left_menu));
        this.toolbarIcon.setOnClickListener(new MenuToggleListener(this));

        this.toolbarTitle = (TextView) toolbarView.findViewById(R.id.toolbar_title);
        this.toolbarTitle.setText(R.string.app_name);
        // The typeface is loaded from assets on every call rather than cached.
        this.toolbarTitle.setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "fonts/Roboto-Regular.ttf"));

        this.menuButton = (ImageView) toolbarView.findViewById(R.id.toolbar_menu);
        this.adsButton = (ImageView) toolbarView.findViewById(R.id.toolbar_ads);
        this.adsNewTipsButton = (ImageView) toolbarView.findViewById(R.id.toolbar_ads_new_tips);
        this.toolbarShadow = this.activity.findViewById(R.id.entry_toolbar_shadow);

        this.menuButton.setOnClickListener(new SwitchToggleClickListener(this));
        this.centerContent = (CoordinatorLayout) this.activity.findViewById(R.id.entry_center_content);

        // Must follow the lookups above, since refreshWifiState writes to menuButton and
        // centerContent, which would still be null otherwise.
        this.refreshWifiState();

        this.resources = this.activity.getResources();

        return null;
    }

    /**
     * Builds the drawer with seven items whose identifiers run from 1 to 7. savedInstanceState restores
     * any saved drawer state.
     */
    public void initDrawer(Bundle savedInstanceState) {

        com.mikepenz.materialdrawer.DrawerBuilder builder = new com.mikepenz.materialdrawer.DrawerBuilder();

        // Width and header height are given in dp and converted to pixels, so the drawer keeps the
        // same physical size across screen densities.
        int drawerWidth = NetworkUtil.dpToPx(this.activity, 260.0f);
        com.mikepenz.materialdrawer.DrawerBuilder result = builder.withDrawerWidthPx(drawerWidth).withActivity(this.activity);

        int headerHeight = NetworkUtil.dpToPx(this.activity, 320.0f);
        // withSelectedItem(-1) matches none of the identifiers, so the drawer opens with nothing
        // highlighted; the item listeners reset to -1 after each click for the same reason.
        result = result.withHeaderHeight(com.mikepenz.materialdrawer.holder.DimenHolder.fromPixel(headerHeight))
                .withSavedInstance(savedInstanceState).withSelectedItem(-1).withSliderBackgroundColor(
                this.resources.getColor(R.color.material_drawer_background));

        result.addDrawerItems(new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                        .withName(R.string.navigation_invite)
                        .withIcon(R.drawable.navigation_share)
                        .withIdentifier(1L)
                        .withOnDrawerItemClickListener(new InviteDrawerItemListener(this)),
                new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                        .withName(R.string.navigation_feedback)
                        .withIcon(R.drawable.navigation_feedback)
                        .withIdentifier(2L)
                        .withOnDrawerItemClickListener(new DrawerFeedbackItemListener(this)),
                new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                        .withName(R.string.navigation_g_score)
                        .withIcon(R.drawable.navigation_rate)
                        .withIdentifier(3L)
                        .withOnDrawerItemClickListener(new RateDrawerItemListener(this)),
                new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                        .withName(R.string.text_language)
                        .withIcon(R.drawable.navigation_language)
                        .withIdentifier(4L)
                        .withOnDrawerItemClickListener(new LanguageDrawerItemListener(this)),
                new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                        .withName(R.string.navigation_update)
                        .withIcon(R.drawable.navigation_check)
                        .withIdentifier(5L)
                        .withOnDrawerItemClickListener(new UpdateDrawerItemListener(this)),
                new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                        .withName(R.string.toolbar_title_setting)
                        .withIcon(R.drawable.navigation_settings)
                        .withIdentifier(6L)
                        .withOnDrawerItemClickListener(new SettingsDrawerItemListener(this)),
                new com.mikepenz.materialdrawer.model.PrimaryDrawerItem()
                        .withName(R.string.navigation_about)
                        .withIcon(R.drawable.navigation_about)
                        .withIdentifier(7L)
                        .withOnDrawerItemClickListener(new AboutDrawerItemListener(this))
        );

        // Drawer-level listeners are added after the items: one for drawer open and slide events,
        // one for item clicks alongside the per-item handlers.
        result.withOnDrawerListener(new DrawerSlideListener(this));

        result.withOnDrawerItemClickListener(new DrawerItemClickListener(this));

        // build() comes last so every option above is applied; until it returns, drawer stays null
        // and the null-checking methods treat the drawer as absent.
        this.drawer = result.build();
    }

    /**
     * Must run after initDrawer, because drawer is used without a null check.
     */
    public void saveDrawerState(Bundle state) {
        this.drawer.saveInstanceState(state);
    }

    /**
     * Reports false before initDrawer has built the drawer.
     */
    public boolean isDrawerOpen() {
        return null != this.drawer && this.drawer.isDrawerOpen();
    }

    /**
     * Started by the About drawer entry.
     */
    final void openAbout() {
        this.activity.startActivity(new Intent(this.activity, WifiXAboutActivity.class));
    }

    /**
     * Started by the Settings drawer entry.
     */
    final void openSettings() {
        this.activity.startActivity(new Intent(this.activity, WifiXSettingActivity.class));
    }

    /**
     * A no-op when the drawer is missing or already closed.
     */
    public void closeDrawer() {

        if (null != this.drawer && this.drawer.isDrawerOpen()) {
            this.drawer.closeDrawer();
        }
    }

    public void setMenuEnabled(boolean enabled) {
        this.toolbarIcon.setEnabled(enabled);
    }

    /**
     * Shows the off look from the switch side: content hidden, transparent toolbar and the off
     * switch image.
     */
    public void setWifiOff() {

        this.wifiOn = false;
        this.centerContent.setVisibility(View.GONE);
        this.setToolbarBackground(this.resources.getDrawable(android.R.color.transparent));
        this.menuButton.setBackgroundResource(R.drawable.wifi_switch_off);
    }

    /**
     * Always shows the content and clears the toolbar background, but the connection-info query
     * and the on-switch image run only when wifiOn was false, so repeat calls do just the first
     * two steps.
     */
    public void turnWifiOn() {

        AppLog.debug("switchWifiOn");
        this.setToolbarBackground(this.resources.getDrawable(android.R.color.transparent));
        this.centerContent.setVisibility(View.VISIBLE);

        if (!this.wifiOn) {

            this.wifiOn = true;
            WifiHelper.getInstance().getConnectionInfo();
            this.menuButton.setBackgroundResource(R.drawable.wifi_switch_on);
        }
    }

    /**
     * Sets the same on state as turnWifiOn's state change, but leaves centerContent visibility as
     * it is and skips the connection-info query.
     */
    public void setWifiOn() {

        this.wifiOn = true;
        this.menuButton.setBackgroundResource(R.drawable.wifi_switch_on);
        this.setToolbarBackground(this.resources.getDrawable(android.R.color.transparent));
    }

    /**
     * Maps WifiHelper's current Wi-Fi state onto the toolbar, switch button and center content.
     */
    public void refreshWifiState() {

        WifiInfo wifi = WifiHelper.getInstance().getConnectionInfo();
        if (wifi != null) {

            String bssid = wifi.getBSSID();

            if (HotspotRepository.getInstance(this.activity).findByBssid(bssid) != null) { }
        }

        int state = WifiHelper.getInstance().getWifiState();
        // DISABLED and ENABLING both show the off look, with a colored toolbar, no switch image
        // and hidden content; ENABLED shows the on look. DISABLING, UNKNOWN and any other value
        // match no case and leave the UI and wifiOn unchanged.
        switch (state) {

            case WifiManager.WIFI_STATE_DISABLED:
            case WifiManager.WIFI_STATE_ENABLING:
                this.wifiOn = false;
                this.setToolbarBackground(this.resources.getDrawable(R.color.color_toobar_wifi_off));
                this.menuButton.setBackgroundResource(android.R.color.transparent);
                this.centerContent.setVisibility(View.GONE);
                break;

            case WifiManager.WIFI_STATE_ENABLED:
                this.wifiOn = true;
                this.setToolbarBackground(this.resources.getDrawable(android.R.color.transparent));
                this.centerContent.setVisibility(View.VISIBLE);
                this.menuButton.setBackgroundResource(R.drawable.wifi_switch_on);
                break;
        }
    }

    public void setListener(com.sydelia.wifix.ui.connect.MainPresenter.SwitchListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog cannot be dismissed by back or by an outside touch, so the user must press Allow,
     * whose click reaches the caller's listener through PermissionDialogListener.
     */
    public void showPermissionDialog(DialogInterface.OnClickListener listener) {

        new AlertDialog.Builder(this.activity)
                .setPositiveButton(R.string.text_allow,
                        new PermissionDialogListener(this, listener))
                .setCancelable(false)
                .setMessage(this.activity.getText(R.string.text_wifi_state_permission_rationale))
                .show();
    }

    /**
     * Posts through runOnUiThread so any thread may call this; on the UI thread the runnable runs
     * at once, elsewhere it is queued.
     */
    public void setToolbarBackground(Drawable drawable) {
        this.activity.runOnUiThread(new SetToolbarBackgroundRunnable(this, drawable));
    }

    /**
     * Single-choice language dialog. items and languageCodes must stay in the same order and have the
     * same length.
     */
    public void showLanguageDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.resources.getString(R.string.text_language));

        String[] items = {
                "English",
                "Việt Nam",
                "العربية\u00a0",
                "ไทย",
                "Español",
                "Português",
                "Türkçe",
                "Deutsch",
                "Indonesia"
        };

        String[] languageCodes = {
                "en",
                "vi",
                "ar",
                "th",
                "es",
                "pt",
                "tr",
                "de",
                "in"
        };

        // Falls back to index 0, English, when the saved code is missing or matches no entry.
        int checkedItem = 0;
        // The saved choice is read from preferences under the key saveLanguage.
        final String savedLanguage = PrefUtil.getString(this.activity, "saveLanguage");

        // Linear search for the saved code; for example a saved "pt" is at index 5, so Português
        // is preselected. The loop does not stop at a match, so a repeated code would select its
        // last position.
        for (int item = 0; item < languageCodes.length; item++) {
            if (languageCodes[item].equals(savedLanguage)) {
                checkedItem = item;
            }
        }

        // Captured when the dialog opens, before any choice, so it holds the language in effect at
        // that moment.
        this.language = Locale.getDefault().getLanguage();
        // Picking a row goes to LanguagePickListener, OK to LanguageConfirmListener and Cancel to
        // DialogDismissListener, each built around this controller.
        builder.setSingleChoiceItems(items, checkedItem, new LanguagePickListener(this));
        builder.setPositiveButton(this.resources.getString(R.string.OK), new LanguageConfirmListener(this));
        builder.setNegativeButton(this.resources.getString(R.string.text_cancel_upper_case), new DialogDismissListener(this));

        builder.show();
    }

    /**
     * Ignored until the drawer exists; otherwise builds a new header view for each ad and replaces
     * the current drawer header with it.
     */
    public void showNativeAd(NativeRes nativeAd) {

        if (null != this.drawer) {

            View drawerAdSpotView = View.inflate(this.activity, R.layout.sliding_ad_view, null);
            TextView drawerSlidingAdText = (TextView) drawerAdSpotView.findViewById(R.id.ad_title);
            TextView drawerSlidingAdButton = (TextView) drawerAdSpotView.findViewById(R.id.btn_ad_more);
            ImageView drawerSlidingAdIcon = (ImageView) drawerAdSpotView.findViewById(R.id.ad_icon);
            LinearLayout drawerSlidingAdContainer = (LinearLayout) drawerAdSpotView.findViewById(R.id.list_ad_spot);

            // The choices badge is added only when the wrapped object is the ad SDK's NativeAd;
            // other ad types show the header without it.
            if (nativeAd.getAdObject() instanceof NativeAd) {

                AdChoicesView view = new AdChoicesView(this.activity, (NativeAd) nativeAd.getAdObject(), true);
                // Clearing first keeps a single badge in the container.
                drawerSlidingAdContainer.removeAllViews();
                drawerSlidingAdContainer.addView(view);
            }

            drawerSlidingAdText.setText(nativeAd.getAdTitle());
            // Glide loads the icon from its URL asynchronously, center-cropped into the icon view.
            com.bumptech.glide.Glide.with(this.activity).load(nativeAd.getAdIconImageUrl()).centerCrop().into(drawerSlidingAdIcon);
            nativeAd.registerAdView(drawerSlidingAdButton);
            // setHeader replaces whatever header was shown before, so a newer ad displaces an
            // older one.
            this.drawer.setHeader(drawerAdSpotView);
        }
    }
}
