package com.sydelia.wifix.util;

import android.content.Context;

import com.sydelia.wifix.WifixApplication;

import java.security.SecureRandom;

/**
 * Holds the app's AES key and IV. Its native library is not available, so the pair is made once
 * per install from a secure random source and kept in the app's preferences; both are 16 ASCII
 * characters (their UTF-8 bytes are the AES-128 key and the CBC IV).
 */
public class EncriptionJni {
    private static final String KEY_PREF = "aes_key";
    private static final String IV_PREF = "aes_iv";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static EncriptionJni instance;
    private static String ak;
    private static String ik;
    private Context context;

    public static synchronized EncriptionJni getInstance() {
        if (instance == null) {
            instance = new EncriptionJni();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Loads the pair from the preferences, making and storing it on the first run. */
    public synchronized void prepare(Context context) {
        init(context);
        String key = PrefUtil.getString(this.context, KEY_PREF);
        String iv = PrefUtil.getString(this.context, IV_PREF);
        if (key == null || iv == null) {
            key = randomText();
            iv = randomText();
            PrefUtil.putString(this.context, KEY_PREF, key);
            PrefUtil.putString(this.context, IV_PREF, iv);
        }
        ak = key;
        ik = iv;
    }

    public static String getAK() {
        ensurePrepared();
        return ak;
    }

    public static String getIK() {
        ensurePrepared();
        return ik;
    }

    /** The service reads the pair without init/prepare, so it is prepared here on first use. */
    private static void ensurePrepared() {
        if (ak == null || ik == null) {
            getInstance().prepare(WifixApplication.getInstance());
        }
    }

    private static String randomText() {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
