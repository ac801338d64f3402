package com.sydelia.wifix.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sydelia.wifix.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote config ("input_share", "notification", "test", ...): its values live in the
 * app's preferences, where PrefUtil reads them. fetch() puts each default in place where no value
 * is set yet, then asks the config server (R.string.remote_config_url, a JSON object) and keeps
 * each value it serves for a key with a default.
 */
public class ConfigManager {
    private static ConfigManager instance;
    private Context context;
    private final Map<String, Object> defaults = new HashMap<String, Object>();

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setDefaults(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public void fetch() {
        SharedPreferences prefs = PrefUtil.prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (!prefs.contains(entry.getKey())) {
                put(editor, entry.getKey(), entry.getValue());
            }
        }
        editor.apply();
        new AsyncHttpClient().get(context.getString(R.string.remote_config_url), new ConfigHandler(this));
    }

    /** Keeps the served value of each key with a default; a bad answer, or a value of another type than its default, is skipped. */
    void apply(String answer) {
        SharedPreferences.Editor editor = PrefUtil.prefs(context).edit();
        try {
            JSONObject config = new JSONObject(answer);
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                Object served = config.opt(entry.getKey());
                if (served != null && served.getClass() == entry.getValue().getClass()) {
                    put(editor, entry.getKey(), served);
                }
            }
        } catch (JSONException e) {
            AppLog.log("remote config: bad answer");
        }
        editor.apply();
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value != null) {
            editor.putString(key, value.toString());
        }
    }

    /** The config server's answer; a failure leaves what is stored. */
    static class ConfigHandler extends AsyncHttpResponseHandler {
        final ConfigManager manager;

        ConfigHandler(ConfigManager manager) {
            this.manager = manager;
        }

        @Override
        public void onSuccess(String answer) {
            manager.apply(answer);
        }

        @Override
        public void onFailure(Throwable error, String answer) {
            AppLog.log("remote config not fetched: " + error);
        }
    }
}
