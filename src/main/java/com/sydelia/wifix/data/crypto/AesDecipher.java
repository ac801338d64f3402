package com.sydelia.wifix.data.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The decrypting half of the AES pair: Base64 ciphertext back to text. */
public class AesDecipher {
    private static AesDecipher instance;
    private String transformation;
    private SecretKeySpec key;
    private IvParameterSpec iv;

    private AesDecipher() {
    }

    public static synchronized AesDecipher getInstance() {
        if (instance == null) {
            instance = new AesDecipher();
        }
        return instance;
    }

    public synchronized void init(String transformation, String key, String iv) {
        this.transformation = transformation;
        this.key = new SecretKeySpec(key.getBytes(AesCipher.UTF8), "AES");
        this.iv = new IvParameterSpec(iv.getBytes(AesCipher.UTF8));
    }

    /** Returns "" for an empty input and when not initialised or the text does not decrypt (callers trim the result). */
    public synchronized String decrypt(String encoded) {
        if (encoded == null || encoded.length() == 0) {
            return "";
        }
        if (key == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), AesCipher.UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
