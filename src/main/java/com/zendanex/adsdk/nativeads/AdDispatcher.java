package com.zendanex.adsdk.nativeads;

import android.content.Context;
import android.util.Base64;

import com.zendanex.adsdk.device.DeviceInfo2;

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
            json.put("app_key", DeviceInfo2.getAppKey(context));
            json.put("duid", DeviceInfo2.getDuid(context));
            json.put("lang", DeviceInfo2.getLanguage());
            json.put("country", DeviceInfo2.getCountry(context));
            String param = Base64.encodeToString(json.toString().getBytes("UTF-8"),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            return new Request(param, DeviceInfo2.hash(param));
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
