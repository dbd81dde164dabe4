package com.ixderen.module.lib.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for the media addresses the server sends encrypted: the value is
 * Base64 text. The cipher key is derived from the given key string: its UTF-8 bytes when they are
 * 16, 24 or 32 long, otherwise the first 16 bytes of their SHA-256 (the backend stand-in wraps
 * addresses the same way).
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AESUtil() {
    }

    /**
     * Returns the decrypted text, or "" when the value is empty or cannot be decrypted with this
     * key (bad Base64 or wrong key).
     */
    public static String decryptString(CharSequence content, String key) {
        if (content == null || content.length() == 0 || key == null) {
            return "";
        }
        try {
            byte[] encrypted = Base64.decode(content.toString(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cipherKey(key), "AES"));
            return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (Exception e) {
            DebugLog.showException(e);
            return "";
        }
    }

    private static byte[] cipherKey(String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        if (raw.length == 16 || raw.length == 24 || raw.length == 32) {
            return raw;
        }
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(raw), 16);
    }
}
