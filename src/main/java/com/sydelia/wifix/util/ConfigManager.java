package com.sydelia.wifix.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's switchable settings ("input_share", "notification", "test", ...): their values live in
 * the app's preferences, where PrefUtil reads them. No remote-config server is known to the app, so
 * fetch() puts each default in place where no value is set yet.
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
            String key = entry.getKey();
            Object value = entry.getValue();
            if (prefs.contains(key)) {
                continue;
            }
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
        editor.apply();
    }
}
