/*
 * Builds and sends a feedback report when the submit view is clicked. It picks one reason from the
 * screen's checkboxes and copies the cached hotspots and app identity from AdCache into a
 * FeedbackData. It adds the email as a JSON extra along with device and network details. It then
 * hands everything to FeedbackRequest with a FeedbackSubmitCallback, which updates the screen with
 * the outcome.
 */
package com.sydelia.wifix.ui.activity;

import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.View;

import com.sydelia.wifix.R;
import com.sydelia.wifix.api.request.FeedbackRequest;
import com.sydelia.wifix.data.AdCache;
import com.sydelia.wifix.data.WifiXDataStore;
import com.sydelia.wifix.data.config.UpdateConfig;
import com.sydelia.wifix.data.entity.FeedbackData;
import com.sydelia.wifix.data.entity.WifiHotspots;
import com.sydelia.wifix.util.NetworkUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class FeedbackSubmitListener implements View.OnClickListener {

    final WifiXFeedbackActivity activity;

    FeedbackSubmitListener(WifiXFeedbackActivity wifiXFeedbackActivity) {
        this.activity = wifiXFeedbackActivity;
    }

    @Override
    public void onClick(View v) {
        // Only one reason is sent. reason0 wins over reason1, which wins over the typed text, and
        // the typed text counts only when the 'other' box is checked and the text is not empty; if
        // none of these holds, the reason stays empty.
        String reason = "";
        if (activity.reason0Check.isChecked()) {
            reason = activity.resources.getString(R.string.text_feedback_reason0);
        } else if (activity.reason1Check.isChecked()) {
            reason = activity.resources.getString(R.string.text_feedback_reason1);
        } else if (activity.otherCheck.isChecked() && !TextUtils.isEmpty(activity.contentInput.getText().toString())) {
            reason = activity.contentInput.getText().toString();
        }

        FeedbackData feedbackData = new FeedbackData();

        List<WifiHotspots> wifiHotspotsList = AdCache.hotspots;
        // setHotspots is called only when the cache holds at least one entry.
        if (wifiHotspotsList != null && wifiHotspotsList.size() > 0) {
            List<FeedbackData.HotspotInfo> hotspotInfoList = new ArrayList<>();
            for (int i = 0; i < wifiHotspotsList.size(); i++) {
                WifiHotspots wifiHotspots = wifiHotspotsList.get(i);
                FeedbackData.HotspotInfo hotspotInfo = new FeedbackData.HotspotInfo();
                hotspotInfo.bssid = wifiHotspots.getBssid();
                hotspotInfo.ssid = wifiHotspots.getSsid();
                hotspotInfo.security = wifiHotspots.getSecurity();
                hotspotInfoList.add(hotspotInfo);
            }
            feedbackData.setHotspots(hotspotInfoList);
        }

        feedbackData.setReason(reason);
        feedbackData.setDeviceId(AdCache.deviceId);
        feedbackData.setAppVersion(AdCache.appVersion);
        feedbackData.setChannel(AdCache.channel);
        feedbackData.setUserId("");
        feedbackData.setRegion(AdCache.region);
        try {
            JSONObject object = new JSONObject();
            // The email key is always written, as an empty string when the field is blank, so the
            // extra is a one-key JSON object; if building it throws, the error goes to crash
            // reporting and the extra becomes an empty string.
            if (!TextUtils.isEmpty(activity.emailInput.getText().toString()))
                object.put("email", activity.emailInput.getText().toString());
            else
                object.put("email", "");
            feedbackData.setExtra(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            feedbackData.setExtra("");
        }

        feedbackData.setMacAddress(NetworkUtil.getMacAddress(activity));
        String channel = activity.getResources().getString(R.string.update_chanel);
        String apName = NetworkUtil.getSsid(activity);
        String networktype = "wifi";
        // Any network type other than TYPE_WIFI is reported as mobile, so the initial 'wifi' value
        // is always overwritten by one of the two branches.
        if (ConnectivityManager.TYPE_WIFI == NetworkUtil.getNetworkType(activity)) {
            networktype = "wifi";
        } else {
            networktype = "mobile";
        }
        FeedbackRequest feedbackRequest = new FeedbackRequest(activity,
                UpdateConfig.getInstance().getChannelConfig(WifiXDataStore.appContext),
                feedbackData,
                NetworkUtil.getImei(activity.getApplicationContext()),
                channel,
                NetworkUtil.getMacAddress(activity),
                apName,
                networktype,
                NetworkUtil.getScreenWidth(activity),
                NetworkUtil.getScreenHeight(activity));
        feedbackRequest.submit(new FeedbackSubmitCallback(this));
    }
}
