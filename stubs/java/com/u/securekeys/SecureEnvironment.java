/*
 * Stand-in for the key library's runtime. It decodes nothing: a key whose SHA-256 hash ProcessedMap
 * holds answers the local stand-in backend's address for that key, taken from the system property
 * "securekeys.backend" (default http://127.0.0.1:8080); any other key answers "".
 */
package com.u.securekeys;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SecureEnvironment {

    public static String getString(String key) {
        if (!ProcessedMap.retrieve().containsKey(sha256(key))) {
            return "";
        }
        return System.getProperty("securekeys.backend", "http://127.0.0.1:8080") + "/" + key + "/";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
