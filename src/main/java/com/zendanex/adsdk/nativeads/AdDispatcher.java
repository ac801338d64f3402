/*
 * Turns an ADRequestSetting, a count and device fields from DeviceInfo into a Request pair. Any
 * exception is caught, and the method then returns a Request whose two fields are empty strings.
 */
package com.zendanex.adsdk.nativeads;

import android.content.Context;
import android.util.Base64;

import com.zendanex.adsdk.device.DeviceInfo;

import org.json.JSONObject;

/**
 * Builds the query of an app wall request: param carries the placement, the counts and the
 * device as URL-safe Base64 JSON, vs is its signature.
 */
public class AdDispatcher {

    public Request buildRequest(Context context, ADFactory.ADRequestSetting setting, int count) {
        try {
            JSONObject json = new JSONObject();
            json.put("oid", setting.oid);
            json.put("length", setting.length);
            json.put("count", count);
            json.put("app_key", DeviceInfo.getAppKey(context));
            json.put("duid", DeviceInfo.getDuid(context));
            json.put("lang", DeviceInfo.getLanguage());
            json.put("country", DeviceInfo.getCountry(context));
            // The URL-safe, unwrapped, unpadded form uses '-' and '_' with no '=' or line breaks,
            // so it can sit in a query without escaping.
            String param = Base64.encodeToString(json.toString().getBytes("UTF-8"),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            // The signature is taken over the encoded param string rather than over the raw JSON.
            return new Request(param, DeviceInfo.hash(param));
        } catch (Exception e) {
            return new Request("", "");
        }
    }

    public static class Request {
        final String param;
        final String vs;

        Request(String param, String vs) {
            this.param = param;
            this.vs = vs;
        }

        public String getParam() {
            return param;
        }

        public String getVs() {
            return vs;
        }
    }
}
