package com.ixderen.module.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with a fixed key, plus Base64 encoding of the result.
 */
public class DESCoder {

    /**
     * Only the first 8 bytes are used as the DES key.
     */
    private static final String KEY = "DES_KEY_PLACEHOLDER";

    private DESCoder() {
    }

    /**
     * Encrypts the UTF-8 bytes of the text with the fixed key.
     */
    public static byte[] encryptProcess(String data) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey key = factory.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8)));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Base64 with the default flags, so the text is wrapped with line breaks every 76 characters.
     */
    public static String encryptBASE64(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
