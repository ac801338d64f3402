package com.sydelia.wifix.data.crypto;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the stored passwords: encrypt gives Base64 of the ciphertext; decrypt hands the reverse
 * to {@link AesDecipher}. Key and IV are the UTF-8 bytes of the two strings given to init.
 */
public class AesCipher {
    static final Charset UTF8 = Charset.forName("UTF-8");
    private static AesCipher instance;
    private String transformation;
    private SecretKeySpec key;
    private IvParameterSpec iv;

    private AesCipher() {
    }

    public static synchronized AesCipher getInstance() {
        if (instance == null) {
            instance = new AesCipher();
        }
        return instance;
    }

    public synchronized void init(String transformation, String key, String iv) {
        this.transformation = transformation;
        this.key = new SecretKeySpec(key.getBytes(UTF8), "AES");
        this.iv = new IvParameterSpec(iv.getBytes(UTF8));
    }

    /** Returns null when not initialised or on a cipher failure. */
    public synchronized String encrypt(String plain) {
        if (key == null || plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String decrypt(String encoded) {
        return AesDecipher.getInstance().decrypt(encoded);
    }
}
