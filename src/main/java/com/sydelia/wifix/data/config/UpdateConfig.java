package com.sydelia.wifix.data.config;

import android.content.Context;

import com.sydelia.wifix.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** The app identity that the update check and feedback send to their servers. */
public class UpdateConfig {
    private static UpdateConfig instance;

    private UpdateConfig() {
    }

    public static synchronized UpdateConfig getInstance() {
        if (instance == null) {
            instance = new UpdateConfig();
        }
        return instance;
    }

    /** {"pkg", "channel", "lang"}: which build is asking. */
    public JSONObject getChannelConfig(Context context) {
        JSONObject config = new JSONObject();
        try {
            config.put("pkg", context.getPackageName());
            config.put("channel", context.getString(R.string.update_chanel));
            config.put("lang", Locale.getDefault().getLanguage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }

    /** The update-check request body without the version: the channel config plus "sdk". */
    public JSONObject getConfig(Context context) {
        JSONObject config = getChannelConfig(context);
        try {
            config.put("sdk", android.os.Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return config;
    }
}
