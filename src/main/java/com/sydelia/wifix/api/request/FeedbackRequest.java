/*
 * Takes everything a feedback post needs at construction. On submit it nests it into one JSON body
 * of "app" (the channel config), "device" and "feedback" (the report's JSON), then hands it to
 * FeedbackApi.post. Errors while building the body and the server's answer both reach the same
 * callback.
 */
package com.sydelia.wifix.api.request;

import android.content.Context;

import com.sydelia.wifix.api.FeedbackApi;
import com.sydelia.wifix.data.entity.FeedbackData;

import org.json.JSONObject;

/** One feedback submission: the app config, the device and network it comes from, and the report. */
public class FeedbackRequest {
    final Context context;
    final JSONObject channelConfig;
    final FeedbackData data;
    final String imei;
    final String channel;
    final String macAddress;
    final String apName;
    final String networkType;
    final int screenWidth;
    final int screenHeight;

    public FeedbackRequest(Context context, JSONObject channelConfig, FeedbackData data, String imei, String channel,
                           String macAddress, String apName, String networkType, int screenWidth, int screenHeight) {
        this.context = context;
        this.channelConfig = channelConfig;
        this.data = data;
        this.imei = imei;
        this.channel = channel;
        this.macAddress = macAddress;
        this.apName = apName;
        this.networkType = networkType;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    /**
     * Each call builds a fresh body and sends a new post, so calling submit twice posts twice.
     */
    public void submit(FeedbackApi.ResultCallback callback) {
        JSONObject body;
        try {
            JSONObject device = new JSONObject();
            // A null string such as a missing IMEI leaves its key out, because JSONObject.put with
            // a null value removes the name.
            device.put("imei", imei);
            device.put("channel", channel);
            device.put("mac", macAddress);
            device.put("ap", apName);
            device.put("network", networkType);
            device.put("screen_w", screenWidth);
            device.put("screen_h", screenHeight);
            body = new JSONObject();
            body.put("app", channelConfig);
            body.put("device", device);
            // If data is null or toJson throws, the callback receives -1 and the exception text,
            // and nothing is posted.
            body.put("feedback", data.toJson());
        } catch (Exception e) {
            e.printStackTrace();
            callback.onResult(-1, e.toString());
            return;
        }
        FeedbackApi.post(context, body, callback);
    }
}
