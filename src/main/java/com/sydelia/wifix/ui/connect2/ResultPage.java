package com.sydelia.wifix.ui.connect2;

import android.app.Activity;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.HotspotRepository;
import com.sydelia.wifix.data.adapter.AdRecyclerAdapter;
import com.sydelia.wifix.data.adapter.WifiListAdapter;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.ui.widget.ColorArcProgressBar;
import com.sydelia.wifix.ui.widget.MarkView;
import com.sydelia.wifix.ui.widget.RadarView;
import com.sydelia.wifix.ui.widget.SmallProgressView;
import com.sydelia.wifix.ui.widget.rippleLayout.RippleLayout;
import com.sydelia.wifix.upbugly.UpReporter;
import com.sydelia.wifix.util.AppLog;
import com.sydelia.wifix.util.MainHandler;
import com.sydelia.wifix.util.NetworkUtil;
import com.sydelia.wifix.util.PrefUtil;
import com.sydelia.wifix.util.WifiHelper;
import com.sydelia.wifix.util.WifiScanner;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import open.lib.supplies.param.NativeParameter;
import open.lib.supplies.sdk.request.NativeClient;

/**
 * The result screen: connects to or shares a hotspot (circle radar and ripple, then the connected
 * icon and the result ads), or checks the connected network's safety (radar, then the arc with the
 * encryption, DNS, ARP, forging and enhancing rows; the result is kept in HotspotRepository).
 */
public class ResultPage extends ScreenBase {
    /** Modes: the hotspot actions of WifiConnectView (19 connect with the typed password, 21 share
     * it, 26 connect with the saved or known key) and the safety check. */
    public static final int MODE_SHARE = 21;
    public static final int MODE_CHECK = 33;

    static final int MSG_WATCH_CONNECT = 1;
    static final int MSG_SHARE_RESULT = 2;
    static final int MSG_FINISH = 3;
    static final int MSG_CONNECT_FAILED = 4;
    /** Broadcast codes of WifiConnectView's NetworkStateReceiver: 200 and 302 are success. */
    static final int STATE_CONNECTED = 200;
    static final int STATE_SHARED = 302;
    static final int STATE_CONNECT_ERROR = 192;
    static final int STATE_TIMEOUT = 501;
    static final long CONNECT_TIMEOUT = 20000L;
    static final long CHECK_TIMEOUT = 30000L;

    Resources resources;
    Handler handler;
    Callback callback;
    Session session;
    WifiScanner wifiScanner;
    WifiHotspots hotspot;
    int mode;
    long connectStart;
    /** Levels of showSafetyScore: 2 danger, 3 safe, 4 suspicious (not well encrypted). */
    int safetyLevel;

    View rootLayout;
    View wifiImage;
    TextView operationTitleText;
    RadarView circleView;
    RadarView radarView;
    MarkView markView;
    ColorArcProgressBar progressBar;
    TextView progressText;
    View progressPercentText;
    View progressCenterLayout;
    View questionsLayout;
    TextView questionsText;
    View stateLayout;
    ImageView stateIcon;
    View connectedIcon;
    View adLayout;
    RecyclerView adRecycler;
    RecyclerView stateRecycler;
    RippleLayout rippleLayout;

    RecyclerView.Adapter stateAdapter;
    AdRecyclerAdapter adAdapter;
    final List<StateItem> stateList = new ArrayList<>();
    final StateItem encryptingItem = new StateItem(R.string.result_state_encrypt);
    final StateItem dnsItem = new StateItem(R.string.result_state_dns);
    final StateItem arpItem = new StateItem(R.string.result_state_arp);
    final StateItem forgingItem = new StateItem(R.string.result_state_forging);
    final StateItem enhancingItem = new StateItem(R.string.result_state_enhancing);

    RadarView.RadarListener radarListener = new RadarScanListener(this);
    RadarView.RadarListener radarAnimListener = new RadarStopListener(this);
    ColorArcProgressBar.ProgressListener arcChangeListener = new CrackProgressListener(this);
    /** Shows the check result; runs when the arc finishes, or after CHECK_TIMEOUT at the latest. */
    Runnable timeoutTask = new ShowAdAfterDetectTask(this);
    /** Set once the check has finished. */
    boolean checkFinished;
    int progress;

    /** The host, told when new result ads are in AdCache so the entry list can show them. */
    public interface Callback {
        void refresh();
    }

    public ResultPage(Activity activity, Callback callback) {
        super(activity);
        this.resources = activity.getResources();
        this.callback = callback;
        this.session = new Session(activity);
        this.wifiScanner = WifiScanner.getInstance(activity);
    }

    /** Binds the views of layout_wifix_activity_result and starts the page for this mode. */
    public void start(Handler handler, WifiHotspots hotspot, int mode) {
        this.handler = handler;
        this.hotspot = hotspot;
        this.mode = mode;
        bindViews();
        if (mode == MODE_CHECK) {
            startCheck();
        } else {
            startConnect();
        }
    }

    private void bindViews() {
        rootLayout = activity.findViewById(R.id.rl_result_root);
        questionsLayout = activity.findViewById(R.id.ll_result_questions);
        questionsText = (TextView) activity.findViewById(R.id.tv_result_questions);
        progressCenterLayout = activity.findViewById(R.id.rl_result_progress_center);
        rippleLayout = (RippleLayout) activity.findViewById(R.id.ripple_result);
        circleView = (RadarView) activity.findViewById(R.id.rv_result_circle);
        radarView = (RadarView) activity.findViewById(R.id.rv_result_radar);
        markView = (MarkView) activity.findViewById(R.id.mv_result);
        progressBar = (ColorArcProgressBar) activity.findViewById(R.id.cap_result_progress);
        wifiImage = activity.findViewById(R.id.iv_result_wifi);
        progressText = (TextView) activity.findViewById(R.id.tv_result_progress);
        progressPercentText = activity.findViewById(R.id.tv_result_percent);
        operationTitleText = (TextView) activity.findViewById(R.id.tv_result_title);
        stateLayout = activity.findViewById(R.id.ll_result_state);
        stateIcon = (ImageView) activity.findViewById(R.id.iv_result_state);
        connectedIcon = activity.findViewById(R.id.iv_result_connected);
        stateRecycler = (RecyclerView) activity.findViewById(R.id.rv_result_state);
        adLayout = activity.findViewById(R.id.rl_result_ad);
        adRecycler = (RecyclerView) activity.findViewById(R.id.rv_result_ad);

        stateAdapter = new StateAdapter(this);
        stateRecycler.setLayoutManager(new LinearLayoutManager(activity));
        stateRecycler.setAdapter(stateAdapter);
        adAdapter = new AdRecyclerAdapter(activity);
        adRecycler.setLayoutManager(new LinearLayoutManager(activity));
        adRecycler.setAdapter(adAdapter);
        questionsLayout.setOnClickListener(new CardActionClick(this));
        rippleLayout.setRippleListener(new RippleEventNoop(this));
        wifiScanner.setScanListener(new ArpSpoofCallback(this));
    }

    // ---------------------------------------------------------------- safety check

    private void startCheck() {
        stateList.add(encryptingItem);
        refreshStateList();
        MainHandler.getMainHandler().post(new CrackingStartTask(this));
        loadAds();
        runCheckSteps();
    }

    /** The steps begin after the radar's three turns; the timeout shows what is there by then. */
    private void runCheckSteps() {
        MainHandler.getMainHandler().postDelayed(new EncryptionResultTask(this, hotspot), 3000L);
        MainHandler.getMainHandler().removeCallbacks(timeoutTask);
        MainHandler.getMainHandler().postDelayed(timeoutTask, CHECK_TIMEOUT);
    }

    /** The arc moves to this value (0..100). */
    void handleProgress(int value) {
        progress = value;
        MainHandler.getMainHandler().post(new ProgressUpdateTask(this, value));
    }

    /** 2 danger, 3 safe, 4 suspicious: the background follows the latest level. */
    void showSafetyScore(int level) {
        safetyLevel = level;
        if (level == 2) {
            MainHandler.getMainHandler().post(new SetDangerBgTask(this));
        } else if (level == 3) {
            MainHandler.getMainHandler().post(new SetSafeBgTask(this));
        } else {
            MainHandler.getMainHandler().post(new SetNotScanBgTask(this));
        }
    }

    void refreshStateList() {
        MainHandler.getMainHandler().post(new AdapterRefreshTask(this));
    }

    void startDnsStep(WifiHotspots hotspot) {
        MainHandler.getMainHandler().post(new DnsStartTask(this, hotspot));
    }

    /** The ARP row: the check starts now and is read a second later. */
    void startArpStep(WifiHotspots hotspot) {
        addRow(arpItem);
        MainHandler.getMainHandler().post(new ArpCheckStartTask(this));
        MainHandler.getMainHandler().postDelayed(new ArpResultTask(this, hotspot), 1000L);
    }

    void startForgeStep(WifiHotspots hotspot) {
        addRow(forgingItem);
        MainHandler.getMainHandler().postDelayed(new ForgeResultTask(this, hotspot), 1000L);
    }

    /** The last row: the arc runs to 100, and CrackProgressListener ends the check. */
    void startEnhanceStep(WifiHotspots hotspot) {
        addRow(enhancingItem);
        MainHandler.getMainHandler().postDelayed(new ProgressUpdateTask(this, 100), 500L);
    }

    private void addRow(StateItem item) {
        if (!stateList.contains(item)) {
            stateList.add(item);
        }
        refreshStateList();
    }

    /**
     * Keeps the result for the scan page: per check "25" when it passed and "35" when it found a
     * problem (WifiConnectView.updateWifiState counts them), and a total out of 100 (above 70 safe,
     * 61 to 70 suspicious, 60 or less danger).
     */
    void recordResult(WifiHotspots hotspot) {
        int problems = 0;
        int total = 100;
        if (!isOk(encryptingItem)) {
            problems++;
            total -= 30;
        }
        if (!isOk(dnsItem)) {
            problems++;
            total -= 40;
        }
        if (!isOk(arpItem)) {
            problems++;
            total -= 40;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("encrypt", code(encryptingItem));
            result.put("dns", code(dnsItem));
            result.put("arp", code(arpItem));
            result.put("total", String.valueOf(Math.max(0, total)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HotspotRepository.getInstance(activity).saveCheckResult(hotspot.getSsid(), hotspot.getBssid(), result);
        questionsText.setText(problems == 0 ? resources.getString(R.string.wifi_scan_state_desc_safe)
                : problems + " " + resources.getString(problems == 1 ? R.string.text_problem : R.string.text_problems)
                + " " + resources.getString(R.string.text_found));
    }

    static boolean isOk(StateItem item) {
        return "ok".equals(item.status);
    }

    static String code(StateItem item) {
        return isOk(item) ? "25" : "35";
    }

    /** Rows still without a result are dropped before the list is shown as the result. */
    void clearLoadingStates() {
        for (int i = stateList.size() - 1; i >= 0; i--) {
            if (stateList.get(i).status == null) {
                stateList.remove(i);
            }
        }
        MainHandler.getMainHandler().post(new AdapterRefreshTask(this));
    }

    void addItemDecoration() {
        if (stateRecycler.getItemDecorationCount() == 0) {
            stateRecycler.addItemDecoration(new ResultDividerDecoration(this));
        }
    }

    void animateLayout(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(500L).start();
        animateAdLayout();
    }

    void animateAdLayout() {
        adLayout.setTranslationY(NetworkUtil.dpToPx(activity, 200f));
        adLayout.animate().translationY(0f).setDuration(500L).start();
    }

    /** The card under the result: checks the network again. */
    void refreshUi() {
        if (mode != MODE_CHECK || !checkFinished) {
            return;
        }
        checkFinished = false;
        for (StateItem item : new StateItem[]{encryptingItem, dnsItem, arpItem, forgingItem, enhancingItem}) {
            item.status = null;
        }
        stateList.clear();
        stateList.add(encryptingItem);
        MainHandler.getMainHandler().post(new AdapterRefreshTask(this));
        questionsLayout.setVisibility(View.GONE);
        adRecycler.setVisibility(View.GONE);
        progressCenterLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        progressPercentText.setVisibility(View.INVISIBLE);
        markView.setVisibility(View.VISIBLE);
        handleProgress(0);
        MainHandler.getMainHandler().post(new RecheckStartTask(this));
        runCheckSteps();
    }

    // ---------------------------------------------------------------- connect and share

    private void startConnect() {
        MainHandler.getMainHandler().post(mode == MODE_SHARE ? new SharingStartTask(this) : new ConnectingStartTask(this));
        rippleLayout.setVisibility(View.VISIBLE);
        MainHandler.getMainHandler().post(new PostRefreshTask(this));
        // The arc is not shown here: it follows the connection, and its end brings the ads.
        progressBar.setProgressListener(new ScanProgressListener(this));
        MainHandler.getMainHandler().postDelayed(new ScanDelayTask(this), 1000L);
        WifiListAdapter.connectingSsid = hotspot.getSsid();
        int networkId = WifiHelper.getInstance().connect(hotspot);
        AppLog.info("connect " + hotspot.getSsid() + " network " + networkId);
        if (networkId < 0) {
            // Through the handler, so it comes after the start task posted above.
            handler.obtainMessage(MSG_CONNECT_FAILED, STATE_CONNECT_ERROR, 0).sendToTarget();
        } else {
            connectStart = SystemClock.uptimeMillis();
            handler.sendEmptyMessageDelayed(MSG_WATCH_CONNECT, 1000L);
        }
    }

    /** Messages of the ResultHandler: the connection watch and failure, the share reply, the
     * delayed finish. */
    public void handleResult(Message msg) {
        switch (msg.what) {
            case MSG_WATCH_CONNECT:
                watchConnection();
                break;
            case MSG_CONNECT_FAILED:
                connectFailed(msg.arg1);
                break;
            case MSG_SHARE_RESULT:
                boolean shared = msg.arg1 == WifiHelper.CODE_OK;
                String text = resources.getString(shared ? R.string.result_shared : R.string.result_share_failed, hotspot.getSsid());
                MainHandler.getMainHandler().post(new SendConnStateBroadcastTask(this, text, shared ? STATE_SHARED : msg.arg1));
                break;
            case MSG_FINISH:
                activity.finish();
                break;
            default:
                break;
        }
    }

    private void watchConnection() {
        if (NetworkUtil.getNetworkType(activity) == ConnectivityManager.TYPE_WIFI
                && hotspot.getSsid().equals(NetworkUtil.getSsid(activity))) {
            MainHandler.getMainHandler().post(new ConnectSucceededTask(this));
        } else if (SystemClock.uptimeMillis() - connectStart > CONNECT_TIMEOUT) {
            connectFailed(STATE_TIMEOUT);
        } else {
            handler.sendEmptyMessageDelayed(MSG_WATCH_CONNECT, 1000L);
        }
    }

    private void connectFailed(int code) {
        endAutoConn();
        rippleLayout.stopRipple();
        rippleLayout.setVisibility(View.GONE);
        operationTitleText.setText(resources.getString(R.string.result_connect_failed, hotspot.getSsid()));
        scheduleFinish(false, code);
    }

    /** The connecting is over: no more watching, and the list row no longer shows "connecting". */
    void endAutoConn() {
        handler.removeMessages(MSG_WATCH_CONNECT);
        WifiListAdapter.connectingSsid = "";
    }

    /** Sharing: the password that just connected goes to the password server. */
    void endConnOnlinePwd() {
        if (mode == MODE_SHARE && hotspot.hasPassword()) {
            WifiHelper.sharePassword(activity, hotspot, hotspot.getPasswords().get(0), new ShareResultCallback(this));
        }
        NetworkUtil.refreshState(activity);
    }

    void showConnected() {
        stateLayout.setVisibility(View.VISIBLE);
        connectedIcon.setVisibility(View.VISIBLE);
        operationTitleText.setText(resources.getString(R.string.result_connected, hotspot.getSsid()));
        operationTitleText.setAlpha(0f);
        operationTitleText.setVisibility(View.VISIBLE);
        MainHandler.getMainHandler().post(new ConnectedIconTask(this));
    }

    void scheduleFinish(boolean connected) {
        scheduleFinish(connected, STATE_CONNECTED);
    }

    /** Connected: tells the list, and the arc's end brings the result ads. Failed: tells the list
     * and closes the page. */
    private void scheduleFinish(boolean connected, int code) {
        if (connected) {
            if (mode != MODE_SHARE) {
                MainHandler.getMainHandler().post(new SendConnStateBroadcastTask(this,
                        resources.getString(R.string.result_connected, hotspot.getSsid()), STATE_CONNECTED));
            }
            MainHandler.getMainHandler().postDelayed(new ProgressUpdateTask(this, 100), 500L);
        } else {
            MainHandler.getMainHandler().post(new SendConnStateBroadcastTask(this, operationTitleText.getText().toString(), code));
            handler.sendEmptyMessageDelayed(MSG_FINISH, 2000L);
        }
    }

    // ---------------------------------------------------------------- ads

    void loadAds() {
        NativeClient client = new NativeClient(activity);
        NativeParameter parameter = new NativeParameter();
        // The remote config's "result_ad_num" (MainPresenter sets its default, 3).
        parameter.setReqCount(PrefUtil.getInt(activity, "result_ad_num", 3));
        parameter.setMetaType(101);
        Map<String, String> ids = new HashMap<>();
        ids.put("AN", resources.getString(R.string.facebook_placement_id_result_1_ad));
        parameter.setAgencyAdUnitIDs(ids);
        client.load(parameter, new AdLoadListener(this));
    }

    /**
     * With check rows the result moves up above the ads; without (connected) only the ads show. The
     * move tasks place the ads below the questions card's measured height: the card is measured
     * here, as it is still hidden, or, when it stays hidden, as tall as what stays on top.
     */
    void scheduleAdShow(boolean withStates) {
        int width = View.MeasureSpec.makeMeasureSpec(rootLayout.getWidth(), View.MeasureSpec.EXACTLY);
        if (withStates && !stateList.isEmpty()) {
            questionsLayout.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            MainHandler.getMainHandler().post(new MoveUpAnimTask(this));
        } else {
            int shown = activity.findViewById(R.id.ll_result_content).getHeight();
            questionsLayout.measure(width, View.MeasureSpec.makeMeasureSpec(shown, View.MeasureSpec.EXACTLY));
            MainHandler.getMainHandler().post(new MoveUpResultTask(this));
        }
        MainHandler.getMainHandler().post(new RefreshNativeTask(this));
    }

    /** Back on the page (after an ad was opened): fresh ads. */
    public void onRestart() {
        if (adRecycler.getVisibility() == View.VISIBLE) {
            MainHandler.getMainHandler().post(new ReloadAdsTask(this));
        }
    }

    public void release() {
        if (handler != null) {
            endAutoConn();
            handler.removeCallbacksAndMessages(null);
            MainHandler.getMainHandler().removeCallbacks(timeoutTask);
            rippleLayout.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------- rows

    /** One row of the check; status "ok", "error", or null while it runs. */
    static class StateItem {
        final int titleRes;
        public String status;

        StateItem(int titleRes) {
            this.titleRes = titleRes;
        }
    }

    /** The check reports its steps to the crash service. */
    static class Session {
        final UpReporter reporter;

        Session(Activity activity) {
            reporter = new UpReporter(activity);
        }

        UpReporter getReporter() {
            return reporter;
        }
    }

    static class StateHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView status;
        final SmallProgressView loading;

        StateHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_result_state_title);
            status = (ImageView) itemView.findViewById(R.id.iv_result_state_status);
            loading = (SmallProgressView) itemView.findViewById(R.id.spv_result_state_loading);
        }
    }

    static class StateAdapter extends RecyclerView.Adapter<StateHolder> {
        final ResultPage owner;

        StateAdapter(ResultPage owner) {
            this.owner = owner;
        }

        @Override
        public StateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wifix_result_state_item, parent, false));
        }

        @Override
        public void onBindViewHolder(StateHolder holder, int position) {
            StateItem item = owner.stateList.get(position);
            holder.title.setText(item.titleRes);
            if (item.status == null) {
                holder.status.setVisibility(View.INVISIBLE);
                holder.loading.setVisibility(View.VISIBLE);
                holder.loading.start();
            } else {
                holder.loading.stop();
                holder.loading.setVisibility(View.INVISIBLE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setImageResource(isOk(item) ? R.drawable.ic_wifi_conn_state_check : R.drawable.ic_result_state_error);
            }
        }

        @Override
        public int getItemCount() {
            return owner.stateList.size();
        }
    }
}
