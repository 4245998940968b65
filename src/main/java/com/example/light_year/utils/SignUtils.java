/*
 * Computes the sign parameter that HandleLogRequest adds before sending its parameters. Because
 * the SortedMap fixes the key order, the joined string, and so the digest, does not depend on the
 * order the entries were put in.
 */
package com.example.light_year.utils;

import com.example.light_year.R;
import com.example.light_year.apps.MyApp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.SortedMap;

/**
 * Signs backend requests.
 */
public class SignUtils {

    /**
     * The upper-case hex MD5 of "k1=v1&k2=v2&...&key=<sign_key>" over the parameters in key
     * order, leaving out empty values and "sign" itself. sign_key is the app's setting.
     */
    public static String getRequestSign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Example: {a=1, b="", c=3, sign=X} gives "a=1&c=3&key=<sign_key>". Skipping "sign"
            // means a map that already carries a sign gives the same result.
            if (entry.getValue() == null || entry.getValue().isEmpty() || "sign".equals(entry.getKey())) {
                continue;
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(MyApp.getContext().getString(R.string.sign_key));
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // & 0xff turns the signed byte into 0 to 255 so that %02X always prints two
                // digits, e.g. -1 becomes FF. A 16-byte MD5 gives 32 characters.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only rethrows the checked exception as
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
