/*
 * Builds and drives the Wi-Fi connect screen. createView inflates the content view, binds a header
 * with connected and not-connected variants, builds three pager pages (a scan-state page, the
 * hotspot list and a toolbox grid) and then registers a broadcast receiver. Callers push state in
 * through showWifiStateView and updateWifiState. These choose which header and scan-state widgets
 * are visible, set texts and colours, and start or stop looping animations. The last state code is
 * kept in the static scanState and the resting entry colour in entryColor, so updatePageBackground
 * can blend the entry background while the pager scrolls. release unregisters the receiver that
 * createView registered.
 */
package com.sydelia.wifix.ui.connect2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.analytics.StatsTracker;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.HotspotRepository;
import com.sydelia.wifix.data.adapter.ToolBoxAdapter;
import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.bean.ToolBoxItem;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.adapter.ViewPagerAdapter;
import com.sydelia.wifix.ui.connect.ConnectPresenter.ConnectCallback;
import com.sydelia.wifix.ui.widget.ActionDialog;
import com.sydelia.wifix.ui.widget.GuideView;
import com.sydelia.wifix.ui.widget.HotspotPopupHelper;
import com.sydelia.wifix.ui.widget.LoadingDialog;
import com.sydelia.wifix.ui.widget.MarkView;
import com.sydelia.wifix.ui.widget.PasswordDialog;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionDialog;
import com.sydelia.wifix.ui.widget.dialog.HotspotActionSheet;
import com.sydelia.wifix.ui.widget.airballoon.AirBalloonLayout;
import com.sydelia.wifix.ui.widget.rippleLayout.RippleLayout;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.NetworkUtil;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.WifiHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A screen object rather than a View subclass. createView must run before most other methods,
 * because they read widgets that only createView's helpers bind. Click, ripple, dialog and
 * receiver callbacks are small inner objects built with this instance, and they call back into it.
 */
public class WifiConnectView extends ScreenBase {

    /**
     * Inflated content root. The wifi-on views are looked up under it, and initTabs also places it
     * in the pager as the second page.
     */
    private View contentView;
    private RelativeLayout wifiOffLayout;
    private View wifiOnLayout;
    private ImageView disabledIcon;
    /**
     * Both ripple listeners are created in field initialisers with this instance and handed to
     * innerRipple and connectedRipple in bindConnectedHeader.
     */
    private RippleLayout.RippleListener innerRippleListener = new EmptyRippleListener(this);
    private RippleLayout.RippleListener rippleListener = new EmptyRippleCallback(this);

    private AirBalloonLayout notConnBalloon4;
    private AirBalloonLayout notConnBalloon3;
    private AirBalloonLayout notConnBalloon2;
    private AirBalloonLayout notConnBalloon1;
    /**
     * A second loading dialog, separate from loadingDialog. It is created in initConnectLoading
     * and toggled only through setConnectLoading.
     */
    LoadingDialog connectLoadingDialog;
    /**
     * Registered in registerWifiReceiver during createView and unregistered in release, so these
     * two calls must stay paired.
     */
    BroadcastReceiver wifiStateReceiver = new NetworkStateReceiver(this);
    private StickyListHeadersListView wifiListView;
    ListPopupWindow listPopup;
    TextView connectedInfo;
    LoadingDialog loadingDialog;
    TextView connectedTitle;
    View freeWifiPlaceholder;
    View notConnectedHeader;
    View headerShadow;
    ImageButton findFreeButton;
    TabLayout tabLayout;
    Button findFreeOnNotConnected;
    View freeWifiView;
    /**
     * Resting entry background for the current scan state. updateWifiState always sets it, even
     * when it paints the live background a different colour, and updatePageBackground restores it
     * when the pager settles on page 0.
     */
    private int entryColor;
    /**
     * Holds only the most recent slide animation, so stopSlideAnim can cancel only that one.
     */
    private TranslateAnimation slideAnimation;
    /**
     * Rotation animator for floatIcon. startFloatAnim creates it and hideFloatButton ends it; it
     * stays null until the float button is first shown.
     */
    ObjectAnimator floatAnimator;
    Resources resources;
    CoordinatorLayout contentLayout;
    private RelativeLayout findFreeLayout;
    StateController stateController;
    AirBalloonLayout offBalloon4;
    TextView disabledTips;
    private ObjectAnimator alphaAnimator;
    AirBalloonLayout offBalloon3;
    RecyclerView toolboxList;
    int mode = 0;
    /**
     * Starts at -1. showShareDialog sets it to 19 for a connect request or to
     * ResultPage.MODE_SHARE otherwise.
     */
    int dialogRequest = -1;
    View wifiStatePage;
    RippleLayout connectedRipple;
    AirBalloonLayout offBalloon2;
    private TextView connWifiText;
    View headerView;
    private TextView wifiStateText;
    static PopupWindow popupWindow;
    /**
     * Built from the inherited activity field when this object is created, and set to null in
     * release.
     */
    HotspotPopupHelper popupViewHelper = new HotspotPopupHelper(activity);
    private TextView findWifiText;
    private ImageView findFreeIcon;
    private View enableView;
    GuideView floatGuide;
    ViewPagerAdapter pagerAdapter;
    private MarkView connMark;
    Button enableButton;
    AirBalloonLayout offBalloon1;
    RelativeLayout entryLayout;
    GuideView freeGuide;
    ImageButton floatButton;
    private TextView mobileStateText;
    View toolboxPage;
    private ImageView connWifiIcon;
    private ProgressBar enablingProgress;
    TextView connectedFooter;
    private RippleLayout innerRipple;
    WifiListAdapter wifiListAdapter;
    private MarkView notConnMark;
    private RelativeLayout centerLayout;
    private ImageView centerIcon;
    RelativeLayout enableLayout;
    private TextView centerText;
    public ActionDialog forgetDialog;
    View headerLayout;
    View contentHeader;
    ConnectCallback listener;
    private ImageView errorIcon;
    ImageView routerIcon;
    ViewPager pager;
    ToolBoxAdapter toolBoxAdapter;
    /**
     * The five typefaces are loaded from assets in initPagerViews and applied only to the
     * scan-state page texts.
     */
    private Typeface fontThin;
    private Typeface fontBlack;
    private Typeface fontLight;
    private ImageView floatIcon;
    private Typeface fontBold;
    private Typeface fontMedium;
    /**
     * Static, so all instances share it, and it starts at 39. updateWifiState overwrites it before
     * checking whether Wi-Fi is disabled, so it changes even when the widgets are left as they
     * were.
     */
    public static int scanState = 39;

    /**
     * Caches Resources once, because updateWifiState and updatePageBackground look up many colours
     * and strings on every call.
     */
    public WifiConnectView(Activity context) {
        super(context);
        resources = context.getResources();
    }

    /**
     * The order matters. initTabs reads wifiStatePage, contentView and toolboxPage, so
     * initPagerViews and initToolbox must run before it. The receiver is registered last, after
     * every widget that its callbacks might touch has been bound.
     */
    public View createView() {
        contentView = View.inflate(activity, R.layout.layout_wifix_connect_content, null);
        bindWifiOnViews();
        bindWifiOffViews();
        bindConnectedHeader();
        initLoadingDialog();
        initPagerViews();//绑定wifi扫描界面view
        initToolbox();
        initTabs();//对tab页签进行初始化
        initConnectLoading();
        registerWifiReceiver();
        return contentView;
    }

    /**
     * Every lookup here is scoped to display_when_wifi_on inside contentView. A missing id would
     * make the cast or a later call fail with a null view.
     */
    private void bindWifiOnViews() {
        wifiOnLayout = contentView.findViewById(R.id.display_when_wifi_on);
        wifiListView = (StickyListHeadersListView) wifiOnLayout.findViewById(R.id.wifi_list);
        contentLayout = (CoordinatorLayout) wifiOnLayout.findViewById(R.id.cl_entry_content);
        floatButton = (ImageButton) wifiOnLayout.findViewById(R.id.float_btn);
        //添加悬浮
        floatIcon = (ImageView) wifiOnLayout.findViewById(R.id.iv_float_btn_around);
        floatButton.setOnClickListener(new FloatButtonClickListener(this));
        wifiListView.setOnItemLongClickListener(new HotspotLongClick(this));
        // A null divider removes the separator drawn between list rows.
        wifiListView.setDivider(null);
    }

    /**
     * Unlike the wifi-on views, the off layout is found through the activity. It must therefore
     * already be in the activity's view hierarchy when createView runs.
     */
    private void bindWifiOffViews() {
        wifiOffLayout = (RelativeLayout) activity.findViewById(R.id.display_when_wifi_off);
        enableLayout = (RelativeLayout) wifiOffLayout.findViewById(R.id.rl_wifi_enable);
        enableButton = (Button) wifiOffLayout.findViewById(R.id.btn_wifi_enable);
        enableView = wifiOffLayout.findViewById(R.id.view_wifi_enable);
        enablingProgress = (ProgressBar) wifiOffLayout.findViewById(R.id.pb_wifi_enabling);
        // The label is set in code, so it overrides any text the layout gives the button.
        enableButton.setText(activity.getString(R.string.text_enable));
        enableButton.setOnClickListener(new ViewClickDelegate(this));
        disabledTips = (TextView) wifiOffLayout.findViewById(R.id.tips_wifi_disabled);
        disabledIcon = (ImageView) wifiOffLayout.findViewById(R.id.icon_wifi_disable);
        // The four off-state balloons are floated together by playWifiOffAnim.
        offBalloon1 = (AirBalloonLayout) wifiOffLayout.findViewById(R.id.airBallLayout5);
        offBalloon2 = (AirBalloonLayout) wifiOffLayout.findViewById(R.id.airBallLayout6);
        offBalloon3 = (AirBalloonLayout) wifiOffLayout.findViewById(R.id.airBallLayout7);
        offBalloon4 = (AirBalloonLayout) wifiOffLayout.findViewById(R.id.airBallLayout8);
    }

    /**
     * The header is inflated on its own and holds three alternatives: the connected header, the
     * find-free view and the not-connected header. showWifiStateView chooses which of them is
     * visible.
     */
    private void bindConnectedHeader() {
        contentHeader = View.inflate(activity, R.layout.layout_wifix_list_header, null);
        // Lets the header apply system-window insets as padding.
        contentHeader.setFitsSystemWindows(true);
        headerView = contentHeader.findViewById(R.id.view_header_connected);
        headerShadow = contentHeader.findViewById(R.id.header_connected_shadow);
        connectedTitle = (TextView) headerView.findViewById(R.id.button_share_on_connected_header);
        connectedTitle.setOnClickListener(new HeaderClickForwarder(this));
        connectedInfo = (TextView) headerView.findViewById(R.id.text_connected_info);
        connectedRipple = (RippleLayout) headerView.findViewById(R.id.ripple_layout);
        // These listeners are the field-initialised objects. Each ripple layout gets its own
        // listener.
        connectedRipple.setRippleListener(rippleListener);
        innerRipple = (RippleLayout) headerView.findViewById(R.id.inner_ripple_layout);
        innerRipple.setRippleListener(innerRippleListener);
        routerIcon = (ImageView) headerView.findViewById(R.id.view_router);
        connectedInfo.setOnClickListener(new ConnectedInfoClickForwarder(this));
        routerIcon.setOnClickListener(new ButtonClickForwarder(this));
        // new Handler() binds to the looper of the calling thread, so createView must run on a
        // thread with a looper. The runnable runs 200 ms later.
        new Handler().postDelayed(new StartRippleAnimRunnable(this), 200);
        freeWifiView = contentHeader.findViewById(R.id.view_find_free_wifi);
        freeWifiPlaceholder = freeWifiView.findViewById(R.id.placeholder_for_find_free_wifi);
        findFreeButton = (ImageButton) freeWifiView.findViewById(R.id.find_free_wifi);
        findFreeButton.setOnClickListener(new FindFreeClickForwarder(this));
        // The not-connected header has its own find-free button and its own set of four balloons,
        // which startBalloonAnim and stopBalloonAnim drive.
        notConnectedHeader = contentHeader.findViewById(R.id.view_header_not_connected);
        findFreeOnNotConnected = (Button) notConnectedHeader.findViewById(R.id.button_find_free_wifi_on_not_connected_header);
        findFreeOnNotConnected.setOnClickListener(new ViewClickForwarder(this));
        notConnBalloon1 = (AirBalloonLayout) notConnectedHeader.findViewById(R.id.airBallLayout1);
        notConnBalloon2 = (AirBalloonLayout) notConnectedHeader.findViewById(R.id.airBallLayout2);
        notConnBalloon3 = (AirBalloonLayout) notConnectedHeader.findViewById(R.id.airBallLayout3);
        notConnBalloon4 = (AirBalloonLayout) notConnectedHeader.findViewById(R.id.airBallLayout4);
    }

    /**
     * init() is called straight after construction, so the dialog is ready before any caller shows
     * it.
     */
    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(activity, R.style.LoadingDialogStyle);
        loadingDialog.init();
    }

    private void initPagerViews() {
        // Each call to initPagerViews reads the five font files from assets again.
        fontThin = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Thin.ttf");
        fontBlack = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Black.ttf");
        fontLight = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Light.ttf");
        fontBold = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Bold.ttf");
        fontMedium = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Medium.ttf");
        // This page becomes pager index 0. updateWifiState changes its mark, centre icon, texts
        // and find-free background for each state code.
        wifiStatePage = View.inflate(activity, R.layout.layout_wifix_pager_wifi_state, null);
        connMark = (MarkView) wifiStatePage.findViewById(R.id.mv_wifi_state_conn);
        notConnMark = (MarkView) wifiStatePage.findViewById(R.id.mv_wifi_state_not_conn);
        centerLayout = (RelativeLayout) wifiStatePage.findViewById(R.id.rl_wifi_state_center);
        centerIcon = (ImageView) wifiStatePage.findViewById(R.id.iv_wifi_state_center);
        centerText = (TextView) wifiStatePage.findViewById(R.id.tv_wifi_state_center);
        centerText.setTypeface(fontThin);
        connWifiIcon = (ImageView) wifiStatePage.findViewById(R.id.iv_conn_wifi_state);
        connWifiText = (TextView) wifiStatePage.findViewById(R.id.tv_conn_wifi);
        connWifiText.setTypeface(fontLight);
        wifiStateText = (TextView) wifiStatePage.findViewById(R.id.tv_wifi_state);
        wifiStateText.setTypeface(fontBlack);
        errorIcon = (ImageView) wifiStatePage.findViewById(R.id.iv_error_red);
        mobileStateText = (TextView) wifiStatePage.findViewById(R.id.tv_mobile_state);
        mobileStateText.setTypeface(fontMedium);
        findWifiText = (TextView) wifiStatePage.findViewById(R.id.tv_entry_find_wifi);
        findWifiText.setTypeface(fontBold);
        findFreeIcon = (ImageView) wifiStatePage.findViewById(R.id.iv_entry_find_free_wifi);
        findFreeLayout = (RelativeLayout) wifiStatePage.findViewById(R.id.layout_pager_find_free_wifi);
        // Looked up through the activity rather than the page. updateWifiState and
        // updatePageBackground paint its background.
        entryLayout = (RelativeLayout) activity.findViewById(R.id.rl_wifi_entry);
        // updateWifiState makes this area unclickable for code 36 and clickable for codes 37 to
        // 40.
        centerLayout.setOnClickListener(new RadarItemClickListener(this));
        // The icon and the surrounding layout each get their own instance of the same listener
        // type, so tapping either one does the same thing.
        findFreeIcon.setOnClickListener(new ShowFreeWifiPageClick(this));
        findFreeLayout.setOnClickListener(new ShowFreeWifiPageClick(this));
    }//wifi扫描界面

    /**
     * Only the layout manager is set here: a three-column grid. The adapter is built later, in
     * loadToolBoxItems.
     */
    public void initToolbox() {
        toolboxPage = View.inflate(activity, R.layout.layout_wifix_pager_toolbox, null);
        toolboxList = (RecyclerView) toolboxPage.findViewById(R.id.toolbox_recycleview);
        toolboxList.setLayoutManager(new GridLayoutManager(activity, 3));
        toolboxList.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Titles and pages are added in the same order, so pager index 0 is the scan-state page, 1 is
     * contentView and 2 is the toolbox. updateWifiState and updatePageBackground depend on index 0
     * being the scan-state page.
     */
    public void initTabs() {
        tabLayout = (TabLayout) activity.findViewById(R.id.tl_entry);
        pager = (ViewPager) activity.findViewById(R.id.vp_entry);
        List<String> titles = new ArrayList<>();
        titles.add(activity.getResources().getString(R.string.wifi_scaning));
        titles.add(activity.getResources().getString(R.string.free_wifi));
        titles.add(activity.getResources().getString(R.string.text_discovery));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titles.get(2)));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        List<View> pages = new ArrayList<>();
        pages.add(wifiStatePage);
        pages.add(contentView);
        pages.add(toolboxPage);
        pagerAdapter = new ViewPagerAdapter(pages, titles);
        pager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(pager);
        // setOnPageChangeListener fills a single slot that is separate from the listeners
        // setupWithViewPager adds. The tab indicator therefore still follows the pager.
        pager.setOnPageChangeListener(new PageChangeListener(this));
    }//tab布局

    /**
     * Updates the scan-state page for a code from 36 to 40, with currSSID as the name to display.
     * For each code it also calls one StateController method, so setListener(StateController) must
     * have run first. The problem score is taken from the stored check result for the SSID
     * WifiHelper reports as connected, which can differ from currSSID.
     */
    public void updateWifiState(int state, String currSSID) {
        // Stored before the disabled check, so updatePageBackground sees the new code even when
        // this method returns early.
        scanState = state;
        if (WifiManager.WIFI_STATE_DISABLED == WifiHelper.getInstance().getWifiState()) {
            AppLog.debug("wifi is disable not updateWifiScanView");
            return;
        }
        // Counts from 0 to 3, adding one for each of three fields in the check result: encrypt not
        // equal to "25", arp equal to "35" and dns equal to "35". For example, encrypt "25", arp
        // "35" and dns "10" give a score of 1.
        int score = 0;
        WifiInfo info = WifiHelper.getInstance().getConnectionInfo();
        if (info != null) {
            // Quotes are stripped so the key matches how the repository is looked up elsewhere in
            // this class.
            String ssid = info.getSSID().replace("\"", "");
            // Without an SSID or a stored check result, the score stays 0.
            if (ssid != null && !ssid.equals("")) {
                JSONObject hotspot = HotspotRepository.getInstance(activity).getCheckResult(ssid);
                if (hotspot != null) {
                    if (!"25".equals(hotspot.optString("encrypt"))) {
                        score++;
                    }
                    if ("35".equals(hotspot.optString("arp"))) {
                        score++;
                    }
                    if ("35".equals(hotspot.optString("dns"))) {
                        score++;
                    }
                }
            }
        }
        // Codes other than 36 to 40 only log in the default branch. Nothing else is changed,
        // although scanState already holds the new code.
        switch (state) {
            // The only branch that starts the find-free slide; all other branches stop it.
            // entryColor is set to the not-connected colour whichever page is current.
            case 36:
                stateController.showSafe();
                if (pager.getCurrentItem() == 0) {
                    entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_not_conn));
                } else {
                    entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_safe));
                }
                entryColor = resources.getColor(R.color.color_wifi_entry_not_conn);
                startSlideAnim(findFreeIcon);
                connMark.setVisibility(View.INVISIBLE);
                notConnMark.setVisibility(View.VISIBLE);
                // The centre area is not clickable in this state only.
                centerLayout.setClickable(false);
                findFreeLayout.setBackgroundResource(R.drawable.shape_bottom_find_blue_bg);
                centerIcon.setImageResource(R.drawable.scan_not_conn);
                centerText.setTextColor(resources.getColor(R.color.color_wifi_scan_state_text_not_conn));
                connWifiText.setVisibility(View.INVISIBLE);
                errorIcon.setVisibility(View.GONE);
                connWifiIcon.setVisibility(View.INVISIBLE);
                wifiStateText.setText(resources.getString(R.string.wifi_scan_state_not_conn));
                mobileStateText.setText(resources.getString(R.string.wifi_scan_state_desc_not_conn));
                break;
            // No connection info or score is shown in this branch, and the entry background is
            // painted the same colour whichever page is current.
            case 39:
                stateController.showSafe();
                stopSlideAnim(findFreeIcon);
                notConnMark.setVisibility(View.INVISIBLE);
                connMark.setVisibility(View.VISIBLE);
                startAlphaAnim(connMark);
                centerLayout.setClickable(true);
                findFreeLayout.setBackgroundResource(R.drawable.shape_bottom_find_bg);
                entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_safe));
                entryColor = resources.getColor(R.color.color_wifi_entry_safe);
                centerIcon.setImageResource(R.drawable.scan_safe_0);
                centerText.setTextColor(resources.getColor(R.color.color_wifi_scan_state_text_scan_conn));
                connWifiText.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.GONE);
                connWifiIcon.setVisibility(View.VISIBLE);
                // An SSID longer than 10 characters is cut to its first 5 plus "...". For example,
                // "CoffeeShopGuest" (15 characters) becomes "Coffe..." followed by a space and the
                // connected string, while a name of exactly 10 characters is shown whole. currSSID
                // must not be null here.
                connWifiText.setText(currSSID.length() > 10 ? currSSID.substring(0, 5) + "..." + " " + resources.getString(R.string.text_connected) : currSSID + " " + resources.getString(R.string.text_connected));
                wifiStateText.setText(resources.getString(R.string.wifi_scan_state_safe));
                mobileStateText.setText(resources.getString(R.string.wifi_scan_state_desc_safe));
                break;
            // The StateController shows danger only while page 0 is current. On other pages it
            // shows the safe state and the background uses color_wifi_entry_safe, but entryColor
            // still keeps the danger colour for later.
            case 38:
                if (pager.getCurrentItem() == 0) {
                    stateController.showDanger();
                    entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_danger));
                } else {
                    stateController.showSafe();
                    entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_safe));
                }
                entryColor = resources.getColor(R.color.color_wifi_entry_danger);
                stopSlideAnim(findFreeIcon);
                notConnMark.setVisibility(View.INVISIBLE);
                connMark.setVisibility(View.VISIBLE);
                startAlphaAnim(connMark);
                centerLayout.setClickable(true);
                findFreeLayout.setBackgroundResource(R.drawable.shape_bottom_find_bg);
                centerIcon.setImageResource(R.drawable.scan_danger_0);
                centerText.setTextColor(resources.getColor(R.color.color_wifi_scan_state_text_danger));
                connWifiText.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.VISIBLE);
                connWifiIcon.setVisibility(View.VISIBLE);
                connWifiText.setText(currSSID.length() > 10 ? currSSID.substring(0, 5) + "..." + " " + resources.getString(R.string.text_connected) : currSSID + " " + resources.getString(R.string.text_connected));
                wifiStateText.setText(resources.getString(R.string.wifi_scan_state_danger));
                // Picks the singular word only when the score is exactly 1. For example, a score
                // of 2 reads "2", then the plural problem string, then the found string.
                mobileStateText.setText(score + " " + (1 == score ? resources.getString(R.string.text_problem) : resources.getString(R.string.text_problems)) + " " + resources.getString(R.string.text_found));
                break;
            // Behaves the same as code 37 except for the headline string and the problem-count
            // line, which code 37 replaces with a fixed description.
            case 40:
                if (pager.getCurrentItem() == 0) {
                    stateController.showNotScanned();
                    entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_not_scan));
                } else {
                    stateController.showSafe();
                    entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_safe));
                }
                entryColor = resources.getColor(R.color.color_wifi_entry_not_scan);
                stopSlideAnim(findFreeIcon);
                findFreeLayout.setBackgroundResource(R.drawable.shape_bottom_find_bg);
                notConnMark.setVisibility(View.INVISIBLE);
                connMark.setVisibility(View.VISIBLE);
                startAlphaAnim(connMark);
                centerLayout.setClickable(true);
                centerIcon.setImageResource(R.drawable.scan_not_scan_0);
                centerText.setTextColor(resources.getColor(R.color.color_wifi_scan_state_text_not_scan));
                connWifiText.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.VISIBLE);
                connWifiIcon.setVisibility(View.VISIBLE);
                connWifiText.setText(currSSID.length() > 10 ? currSSID.substring(0, 5) + "..." + " " + resources.getString(R.string.text_connected) : currSSID + " " + resources.getString(R.string.text_connected));
                wifiStateText.setText(resources.getString(R.string.wifi_scan_state_suspicious));
                mobileStateText.setText(score + " " + (1 == score ? resources.getString(R.string.text_problem) : resources.getString(R.string.text_problems)) + " " + resources.getString(R.string.text_found));
                break;
            // Shares the not-scanned colours and icon with code 40, but it shows a fixed
            // description instead of a problem count.
            case 37:
                if (pager.getCurrentItem() == 0) {
                    stateController.showNotScanned();
                    entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_not_scan));
                } else {
                    stateController.showSafe();
                    entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_safe));
                }
                entryColor = resources.getColor(R.color.color_wifi_entry_not_scan);
                stopSlideAnim(findFreeIcon);
                findFreeLayout.setBackgroundResource(R.drawable.shape_bottom_find_bg);
                notConnMark.setVisibility(View.INVISIBLE);
                connMark.setVisibility(View.VISIBLE);
                startAlphaAnim(connMark);
                centerLayout.setClickable(true);
                centerIcon.setImageResource(R.drawable.scan_not_scan_0);
                centerText.setTextColor(resources.getColor(R.color.color_wifi_scan_state_text_not_scan));
                connWifiText.setVisibility(View.VISIBLE);
                errorIcon.setVisibility(View.VISIBLE);
                connWifiIcon.setVisibility(View.VISIBLE);
                connWifiText.setText(currSSID.length() > 10 ? currSSID.substring(0, 5) + "..." + " " + resources.getString(R.string.text_connected) : currSSID + " " + resources.getString(R.string.text_connected));
                wifiStateText.setText(resources.getString(R.string.wifi_scan_state_not_scan));
                mobileStateText.setText(resources.getString(R.string.wifi_scan_state_desc_not_scan));
                break;
            default:
                AppLog.info("wrong type");
        }
    }//更新wifi扫描界面

    /**
     * Chooses which header parts are visible for a code from 29 to 32. Codes 30, 31 and 32 then
     * pass a scan code on to updateWifiState; code 29 only hides every header part.
     */
    public void showWifiStateView(int state, String ssid) {
        switch (state) {
            case 29:
                freeWifiPlaceholder.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
                notConnectedHeader.setVisibility(View.GONE);
                freeWifiView.setVisibility(View.GONE);
                headerShadow.setVisibility(View.GONE);
                break;
            // Maps the stored check result to a scan code. A total of 60 or less gives 38, a total
            // from 61 to 70 gives 40 and a higher total gives 39. No connection info or an empty
            // SSID gives 39, and a missing result or empty total gives 37. For example, "65" leads
            // to 40.
            case 30:
                freeWifiPlaceholder.setVisibility(View.GONE);
                notConnectedHeader.setVisibility(View.GONE);
                headerView.setVisibility(View.VISIBLE);
                freeWifiView.setVisibility(View.VISIBLE);
                connectedInfo.setText(ssid + " " + resources.getString(R.string.text_connected));
                headerShadow.setVisibility(View.VISIBLE);
                WifiInfo info = WifiHelper.getInstance().getConnectionInfo();
                if (info == null) {
                    updateWifiState(39, ssid);
                } else {
                    // Quotes are stripped so the SSID matches the key used by updateWifiState's
                    // repository lookup.
                    String connectedSsid = info.getSSID().replace("\"", "");
                    if (connectedSsid == null || connectedSsid.equals("")) {
                        updateWifiState(39, ssid);
                    } else {
                        JSONObject hotspot = HotspotRepository.getInstance(activity).getCheckResult(connectedSsid);
                        if (hotspot == null) {
                            updateWifiState(37, ssid);
                        } else {
                            if (!TextUtils.isEmpty(hotspot.optString("total"))) {
                                // Integer.valueOf throws NumberFormatException for a total that is
                                // not numeric, and this method does not catch it.
                                if (Integer.valueOf(hotspot.optString("total")) <= 60) {
                                    updateWifiState(38, ssid);
                                } else if (Integer.valueOf(hotspot.optString("total")) > 60 && Integer.valueOf(hotspot.optString("total")) <= 70) {
                                    updateWifiState(40, ssid);
                                } else {
                                    updateWifiState(39, ssid);
                                }
                            } else {
                                updateWifiState(37, ssid);
                            }
                        }
                    }
                }
                break;
            // Starts the four not-connected balloons and schedules a stop 400 ms later on a
            // Handler bound to the calling thread's looper.
            case 31:
                freeWifiPlaceholder.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
                freeWifiView.setVisibility(View.GONE);
                notConnectedHeader.setVisibility(View.VISIBLE);
                headerShadow.setVisibility(View.GONE);
                startBalloonAnim();
                new Handler().postDelayed(new StopBalloonAnimTask(this), 400);
                updateWifiState(36, ssid);
                break;
            // Shows the find-free placeholder and view without either header. Like code 31, it
            // passes code 36 on to updateWifiState.
            case 32:
                freeWifiPlaceholder.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.GONE);
                notConnectedHeader.setVisibility(View.GONE);
                freeWifiView.setVisibility(View.VISIBLE);
                headerShadow.setVisibility(View.GONE);
                updateWifiState(36, ssid);
                break;
            default:
                AppLog.info("wrong type");
        }//根据类型显示wifi扫描状态界面
    }//根据wifi扫描类型显示界面

    /**
     * The change is posted with runOnUiThread, so callers on any thread may use this method.
     */
    public void setRefreshing(boolean isRefreshing) {
        activity.runOnUiThread(new SetEnableStateTask(this, isRefreshing));
    }

    /**
     * showHotspotDialog calls this callback when the tapped hotspot is the current network, so it
     * must be set before the list can be tapped.
     */
    public void setListener(ConnectCallback listener) {
        this.listener = listener;
    }

    /**
     * The item listener is attached before the adapter is handed to the list. showFreeWifiGuide
     * later reads this same adapter for its target row.
     */
    public void setWifiListAdapter(WifiListAdapter wifiListAdapter) {
        this.wifiListAdapter = wifiListAdapter;
        this.wifiListAdapter.setListener(new HotspotItemClick(this));
        wifiListView.setAdapter(wifiListAdapter);
    }

    public void showWifiOnView() {
        AppLog.info("showWifiOnView");
        wifiOnLayout.setVisibility(View.VISIBLE);
        wifiOffLayout.setVisibility(View.INVISIBLE);
    }//显示扫描到的列表

    /**
     * Acts only when the off layout is INVISIBLE, so repeated calls while it is VISIBLE, or while
     * it is GONE, do nothing.
     */
    public void showWifiOffView(int state) {
        if (View.INVISIBLE == wifiOffLayout.getVisibility()) {
            AppLog.info("showWifiOffView");
            wifiOffLayout.setVisibility(View.VISIBLE);
            wifiOnLayout.setVisibility(View.INVISIBLE);
            // While Wi-Fi is enabling, the off layout is swapped back for the on layout at once, as
            // onStart does; a failed enable brings the off layout back through the disabled
            // broadcast. Otherwise the off animation plays.
            if (WifiManager.WIFI_STATE_ENABLING == state) {
                showWifiOnView();
            } else {
                playWifiOffAnim();
            }
        }
    }

    /**
     * A hotspot whose SSID equals AdCache.currentWifi.ssid, with its quotes removed, goes to
     * listener.onCurrentWifiClick instead of opening any dialog.
     */
    public void showHotspotDialog(Context context, WifiHotspots hotspot) {
        if (AdCache.currentWifi != null && AdCache.currentWifi.ssid != null && hotspot.getSsid().equals(AdCache.currentWifi.ssid.replace("\"", ""))) {
            listener.onCurrentWifiClick();
        } else {
            // A saved network (any id from 0) gets the full dialog, including delete. Others get the
            // shorter action sheet without delete or password viewing.
            if (hotspot.getNetworkId() > -1) {
                HotspotActionDialog dialog = new HotspotActionDialog(context);
                dialog.setHotspot(hotspot);
                dialog.setConnectListener(new HotspotSaveAndConnectClick(this, hotspot, dialog));
                dialog.setOption110Listener(new HotspotShareDialogClick(this, hotspot, dialog));
                dialog.setOption112Listener(new HotspotPasswordConnectDialogClick(this, hotspot, dialog));
                dialog.setDeleteListener(new HotspotDeleteClick(this, hotspot, dialog));
                // The show-password option is added only when NetworkUtil has a non-empty stored
                // password for this SSID.
                if (!TextUtils.isEmpty(NetworkUtil.getStoredPassword(hotspot.getSsid()))) {
                    dialog.setShowPasswordListener(new ShowPasswordClick(this, context, hotspot, dialog));
                }
                dialog.setOnCancelListener(new HotspotDialogCancelListener(this));
                dialog.show();
            } else {
                HotspotActionSheet sheet = new HotspotActionSheet(context);
                sheet.setHotspot(hotspot);
                sheet.setConnectListener(new HotspotSaveAndConnectSheetClick(this, hotspot, sheet));
                sheet.setOption112Listener(new HotspotPasswordConnectSheetClick(this, hotspot, sheet));
                sheet.setOption110Listener(new HotspotShareSheetClick(this, hotspot, sheet));
                sheet.setOnCancelListener(new HotspotSheetCancelListener(this));
                sheet.show();
            }
        }
    }

    /**
     * Does nothing when no popup exists or it is already closed.
     */
    public void dismissListPopup() {
        if (listPopup != null && listPopup.isShowing()) {
            listPopup.dismiss();
        }
    }

    /**
     * A request of 112 sets up connect mode: the connect icon, isConnect true and dialogRequest
     * 19. Any other value sets up share mode with the share icon. The confirm listener is given
     * this dialog and the hotspot.
     */
    public void showShareDialog(int request, WifiHotspots hotspot) {
        int iconRes;
        boolean isConnect = false;
        if (112 == request) {
            dialogRequest = 19;
            isConnect = true;
            iconRes = R.drawable.icon_input_dialog_connect;
        } else {
            iconRes = R.drawable.icon_input_dialog_share;
            dialogRequest = ResultPage.MODE_SHARE;
        }
        // The stored "input_share" preference is read on each call and passed to the dialog as its
        // initial setting.
        boolean inputShared = PrefUtil.getBoolean(activity, "input_share");
        final PasswordDialog dialog = new PasswordDialog(activity, request);
        dialog.setSsid(hotspot.getSsid());
        // Loose mode is switched on only when getLooseMode returns exactly 1; any other value
        // leaves the dialog's default.
        if (hotspot.getLooseMode() == 1) {
            dialog.setLooseMode(true);
        }
        dialog.setIcon(iconRes);
        dialog.setInputVisible(true);
        dialog.setInputShared(inputShared);
        dialog.setConnectMode(isConnect);
        dialog.setOnConfirmListener(new PasswordConfirmClick(this, dialog, hotspot));
        dialog.setOnCancelClickListener(new ConnectDialogCancelClick(this));
        dialog.showDialog();
        // Applied after showDialog, so it acts on the dialog that is already showing.
        dialog.setCanceledOutside(true);
    }

    /**
     * Any earlier forgetDialog is dismissed first, so at most one is open. A type of 113 uses the
     * cellular icon and records a tracking event; any other type uses the forget icon. A null
     * hotspot gives an empty SSID.
     */
    public void showForgetDialog(int type, WifiHotspots hotspot) {
        if (null != forgetDialog) {
            forgetDialog.dismissDialog();
        }
        forgetDialog = new ActionDialog(activity, type);
        int iconRes;
        if (113 == type) {
            iconRes = R.drawable.ic_signal_cellular;
            StatsTracker.getInstance().trackCellularPrompt();
        } else {
            iconRes = R.drawable.dialog_forget_open;
        }
        forgetDialog.setIcon(iconRes);
        String info = hotspot != null ? hotspot.getSsid() : "";
        forgetDialog.setSsid(info);
        forgetDialog.setOnConfirmListener(new HotspotClickListener(this, type, hotspot));
        forgetDialog.setOnCancelClickListener(new CancelClickListener(this, type));
        forgetDialog.showDialog();
        forgetDialog.setCanceledOutside(true);
    }

    /**
     * Not cancelable, so the user can leave only through the allow button. That button wraps the
     * caller's listener in a ForwardingClickListener.
     */
    public void showLocationPermissionDialog(DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setPositiveButton(R.string.text_allow, new ForwardingClickListener(this, listener)).setCancelable(false).setMessage(activity.getText(R.string.text_location_permission_rationale)).show();
    }

    /**
     * Posted with runOnUiThread, so it can be called from a background thread.
     */
    public void showTip(String txt) {
        activity.runOnUiThread(new SnackbarShowRunnable(this, txt));
    }

    public void showErrorTip(String txt) {
        activity.runOnUiThread(new ActionSnackbarRunnable(this, txt));
    }

    /**
     * Starts the inner ripple at once, posts StartConnectedRippleRunnable for 410 ms later and
     * ShowRouterIconRunnable for 1000 ms later, all on Handlers bound to the calling thread's
     * looper.
     */
    final void startRippleAnim() {
        innerRipple.startRipple();
        new Handler().postDelayed(new StartConnectedRippleRunnable(this), 410);
        new Handler().postDelayed(new ShowRouterIconRunnable(this), 1000);
    }

    private void startBalloonAnim() {
        notConnBalloon1.startFloat();
        notConnBalloon2.startFloat();
        notConnBalloon3.startFloat();
        notConnBalloon4.startFloat();
    }

    /**
     * Package-private and final. It is called 400 ms after startBalloonAnim, through the task that
     * showWifiStateView posts for code 31.
     */
    final void stopBalloonAnim() {
        notConnBalloon1.stopFloat();
        notConnBalloon2.stopFloat();
        notConnBalloon3.stopFloat();
        notConnBalloon4.stopFloat();
    }

    /**
     * Floats the four off-state balloons, which are a separate set from the not-connected header
     * balloons.
     */
    public void playWifiOffAnim() {
        AppLog.info("startWifiOffAnim");
        offBalloon1.startFloat();
        offBalloon2.startFloat();
        offBalloon3.startFloat();
        offBalloon4.startFloat();
        // The off balloons are animated 200 ms after they start floating.
        new Handler().postDelayed(new StartOffBalloonAnimRunnable(this), 200);
    }

    /**
     * Switches the button image and shows the rotating ring; hideFloatButton reverses both.
     */
    public void showFloatButton() {
        floatButton.setImageResource(R.drawable.icon_float_btn_click_bg);
        floatIcon.setVisibility(View.VISIBLE);
        startFloatAnim(floatIcon);
    }

    /**
     * end() jumps floatAnimator to its final angle of 720 degrees. A 100 ms rotation from 0 to 1
     * degree then runs on the icon before it is hidden.
     */
    public void hideFloatButton() {
        AppLog.debug("stop float anim");
        floatButton.setImageResource(R.drawable.icon_float_btn_default);
        if (floatAnimator != null) {
            floatAnimator.end();
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(floatIcon, "rotation", 0, 1).setDuration(100);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);//1.播放动画
        animatorSet.start();
        floatIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Two turns every 1600 ms at constant speed. A repeat count of 40 gives 41 passes, about 65.6
     * seconds (41 × 1600 ms), unless hideFloatButton ends it sooner.
     */
    private void startFloatAnim(View view) {
        AppLog.debug("startNews float anim");
        floatAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 720);
        floatAnimator.setInterpolator(new LinearInterpolator());
        floatAnimator.setDuration(1600);
        floatAnimator.setRepeatCount(40);
        // Started on its own, not in an AnimatorSet, so that hideFloatButton's end() stops it.
        floatAnimator.start();
    }

    //显示悬浮按钮引导
    void showFloatGuide(View anchorView) {
        // Shown once only: the "guide_float" flag is written after show() succeeds. If anything
        // before that throws, the flag stays false and the guide is tried again on the next call.
        if (PrefUtil.getBoolean(activity, "guide_float")) {
            return;
        }
        try {
            AppLog.debug("showFloatPop");
            LayoutInflater inflater =(LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_guide_float_query, null);
            Button gotItBtn = (Button) view.findViewById(R.id.guide_float_got_it);
            gotItBtn.setOnClickListener(new DismissGuideClickListener(this, anchorView));
            // Points upward at the anchor with a circular cut-out, shifted 5 dp up by the negative
            // offset.
            floatGuide = GuideView.GuideBuilder.newInstance(activity).setTargetView(anchorView).setCustomGuideView(view).setDirection(GuideView.Direction.TOP).setShape(GuideView.MyShape.CIRCULAR).setOffset(0, NetworkUtil.dpToPx(activity, -5)).setBgColor(activity.getResources().getColor(R.color.color_guide_background)).setRadius(0).setOnDismissListener(new GuideDismissListener(this, anchorView)).build();
            floatGuide.show();
            PrefUtil.putBoolean(activity, "guide_float", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展现新手引导
    public void showFreeWifiGuide() {
        // Shown once, guarded by "guide_free". The list is scrolled to the top and the target row
        // is taken from the adapter's nearest view. When either the adapter or that view is null,
        // nothing is shown and the flag stays false.
        try {
            if (!PrefUtil.getBoolean(activity, "guide_free")) {
                if (wifiListView != null) {
                    wifiListView.smoothScrollToPositionFromTop(0, 0, 0);
                    if (wifiListAdapter != null) {
                        final View target = wifiListAdapter.getNearestView();
                        final int position = wifiListAdapter.getNearestPosition();
                        if (target != null) {
                            AppLog.debug("show Guide Free");
                            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View view = inflater.inflate(R.layout.layout_guide_free_query, null);
                            Button gotItBtn = (Button) view.findViewById(R.id.guide_free_got_it);
                            gotItBtn.setOnClickListener(new FreeGuideClickListener(this, position, target));
                            freeGuide = GuideView.GuideBuilder.newInstance(activity).setTargetView(target).setCustomGuideView(view).setDirection(GuideView.Direction.BOTTOM).setShape(GuideView.MyShape.RECTANGULAR).setBgColor(activity.getResources().getColor(R.color.color_guide_background)).setRadius(10).setOnDismissListener(new FreeGuideDismissListener(this, position, target)).build();
                            // Showing is scheduled 1000 ms later on the main handler.
                            MainHandler.getMainHandler().postDelayed(new ShowFreeGuideRunnable(this), 1000);
                            freeGuide.requestFocus();
                            // The flag is written as soon as the show is scheduled, without
                            // waiting for the delayed runnable to run.
                            PrefUtil.putBoolean(activity, "guide_free", true);
                        }
                    }
                } else {
                    AppLog.debug("target wifi list view null ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.debug(e.getMessage());
        }
    }

    private void startSlideAnim(View view) {
        // Slides the passed view from -10 to 40 pixels horizontally, repeating up to 100 times.
        slideAnimation = new TranslateAnimation(-10, 40, 0, 0);
        // Each pass takes 800 ms. A repeat count of 100 gives 101 passes, about 80.8 seconds in
        // total.
        slideAnimation.setDuration(800);
        slideAnimation.setRepeatCount(100);
        view.startAnimation(slideAnimation);
    }

    /**
     * Cancels only the animation held in slideAnimation, which is the one startSlideAnim created
     * last.
     */
    private void stopSlideAnim(View view) {
        if (slideAnimation != null) {
            slideAnimation.cancel();
        }
    }

    /**
     * An overload of setListener that is chosen by argument type. Every branch of updateWifiState
     * from 36 to 40 calls this controller, so it must be set first.
     */
    public void setListener(StateController stateController) {
        this.stateController = stateController;
    } //扫描状态监听

    /**
     * updateWifiState picks one of these three methods per state, depending on the code and on
     * whether pager page 0 is current.
     */
    public interface StateController {
        void showSafe();
        void showNotScanned();
        void showDanger();
    }

    /**
     * Fades from 1.0 to 0.3 and back over 1500 ms. With REVERSE mode the odd passes play the
     * keyframes backwards, which looks the same because the sequence is symmetric. 1001 passes
     * take about 25 minutes.
     */
    private void startAlphaAnim(View view) {
        alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0F, 0.3F, 1.0F);
        alphaAnimator.setDuration(1500);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.setRepeatCount(1000);
        alphaAnimator.setInterpolator(new LinearInterpolator());
        alphaAnimator.start();
    }

    public void setCurrentPage(int index) {
        pager.setCurrentItem(index);
    }

    /**
     * Called from createView. setConnectLoading needs the dialog it creates.
     */
    public void initConnectLoading() {
        connectLoadingDialog = new LoadingDialog(activity, R.style.LoadingDialogStyle);
        connectLoadingDialog.init();
    }

    public void setConnectLoading(boolean isLoading) {
        connectLoadingDialog.setLoading(isLoading);
    }

    /**
     * Tints the entry background while the pager scrolls. Here position is the page index, positionOffset the scroll
     * fraction, and scanState one of the codes used by updateWifiState.
     */
    public void updatePageBackground(int position, float positionOffset, int scanState) {
        if (position < 1 && 0 == positionOffset) {
            entryLayout.setBackgroundColor(entryColor);
        } else if (position < 1 && 0 < positionOffset && positionOffset < 1) {
            int color;
            // Codes 37 and 40 share a colour. Code 39 and any unknown code fall to the default,
            // which is also the blend's end colour, so those states do not change colour as the
            // pager scrolls.
            switch (scanState) {
                case 36:
                    color = 0x2D3246;
                    break;
                case 38:
                    color = 0xDC141E;
                    break;
                case 40:
                    color = 0xFF7F00;
                    break;
                case 37:
                    color = 0xFF7F00;
                    break;
                default:
                    color = 0x0078FF;
                    break;
            }
            // The literals are 24-bit, so shifting and masking yield the three channels with no
            // alpha.
            int blue = color & 0xFF;
            int green = color >> 8 & 0xFF;
            int red = color >> 16 & 0xFF;
            // Blends each channel linearly from the state color toward 0x0078FF as positionOffset goes from 0
            // to 1. For example, from 0xDC141E at positionOffset = 0.5, red 220 becomes 220 + (int)(-220 *
            // 0.5) = 110, green 20 becomes 20 + (int)(100 * 0.5) = 70, and blue 30 becomes 30 +
            // (int)(225 * 0.5) = 142. Alpha is always fully opaque.
            int finalColor = Color.argb(0xFF, red + (int) ((0x00 - red) * positionOffset), green + (int) ((0x78 - green) * positionOffset), blue + (int) ((0xFF - blue) * positionOffset));
            entryLayout.setBackgroundColor(finalColor);
        } else {
            entryLayout.setBackgroundColor(resources.getColor(R.color.color_wifi_entry_safe));
        }
    }

    private void registerWifiReceiver() {
        // Receives only broadcasts carrying this exact action string.
        IntentFilter filter = new IntentFilter("com.sydelia.wifix.android.WIFI_CONN_STATE");
        activity.registerReceiver(wifiStateReceiver, filter);
    }

    private void unregisterWifiReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. release must therefore run once, and only after createView.
        activity.unregisterReceiver(wifiStateReceiver);
    }

    /**
     * Unregisters the receiver and sets popupViewHelper to null. Widgets and dialogs are left as
     * they are.
     */
    public void release() {
        unregisterWifiReceiver();
        popupViewHelper = null;
    }

    public void showQueryFailed() {
        // Goes through showTip, so the snackbar is posted to the UI thread.
        showTip(activity.getResources().getString(R.string.text_query_hotspots_fail_content));
    }

    public void setToolBoxItems(ArrayList<ToolBoxItem> tools) {
        loadToolBoxItems(tools);
    }

    /**
     * The first non-null list gets a blank-titled item inserted at index 0, and the adapter is
     * built from that list, so the caller's list is changed. Later calls append to the adapter's
     * items without another blank. A null list does nothing. The refresh is posted to the main
     * handler.
     */
    public void loadToolBoxItems(ArrayList<ToolBoxItem> tools) {
        if (tools != null) {
            AppLog.debug("onLoadToolBoxItems(" + tools.size() + ")");
            if (toolBoxAdapter != null) {
                toolBoxAdapter.getItems().addAll(tools);
            } else {
                ToolBoxItem blank = new ToolBoxItem();
                blank.title = "";
                tools.add(0, blank);
                toolBoxAdapter = new ToolBoxAdapter(tools);
            }
            MainHandler.getMainHandler().post(new RefreshAdapterRunnable(this));
        }
    }

}
