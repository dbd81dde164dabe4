package com.ixderen.module.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for the media addresses the server sends encrypted: the value is
 * Base64 text, the key is the UTF-8 bytes of the given string.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AESUtil() {
    }

    /**
     * Returns the decrypted text, or "" when the value is empty or cannot be decrypted with this
     * key (bad Base64, wrong key or a key that is not 16, 24 or 32 bytes long).
     */
    public static String decryptString(CharSequence content, String key) {
        if (content == null || content.length() == 0 || key == null) {
            return "";
        }
        try {
            byte[] encrypted = Base64.decode(content.toString(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            DebugLog.showException(e);
            return "";
        }
    }
}
