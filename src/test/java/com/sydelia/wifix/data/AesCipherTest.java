package com.sydelia.wifix.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sydelia.wifix.data.crypto.AesCipher;
import com.sydelia.wifix.data.crypto.AesDecipher;
import com.sydelia.wifix.util.EncriptionJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Stored passwords: AES with the install's key pair, as MainPresenter sets it up. */
@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void passwordRoundTripsAndAnotherKeyCannotReadIt() {
        EncriptionJni.getInstance().prepare(RuntimeEnvironment.getApplication());
        AesCipher.getInstance().init("AES/CBC/PKCS5Padding", EncriptionJni.getAK(), EncriptionJni.getIK());
        AesDecipher.getInstance().init("AES/CBC/PKCS5Padding", EncriptionJni.getAK(), EncriptionJni.getIK());

        String stored = AesCipher.getInstance().encrypt("p@ss wörd 123");
        assertFalse(stored.contains("p@ss"));
        assertEquals("p@ss wörd 123", AesCipher.getInstance().decrypt(stored));
        assertEquals("", AesCipher.getInstance().decrypt(""));

        AesDecipher.getInstance().init("AES/CBC/PKCS5Padding", "0123456789abcdef", "fedcba9876543210");
        assertFalse("p@ss wörd 123".equals(AesCipher.getInstance().decrypt(stored)));
    }
}
