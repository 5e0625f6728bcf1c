/*
 * Produces a lowercase hexadecimal SHA-1 string. digest hashes the input's bytes in the platform
 * default charset and toHex renders each byte as two hex digits. Empty input gives an empty
 * string.
 */
package app.util;

import android.text.TextUtils;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class HashUtils {

    private static byte[] digest(String algorithm, String input) {
        if (!TextUtils.isEmpty(algorithm) && !TextUtils.isEmpty(input)) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(input.getBytes());
                return messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                // An unavailable algorithm yields an empty array, which toHex turns into an empty
                // string.
                return new byte[0];
            }
        } else {
            return new byte[0];
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (byte byt : bytes) {
            // Masking with 0xff turns a negative byte into its unsigned value, so -1 prints as
            // "ff" and not as a sign-extended int.
            hex.append(String.format(Locale.US, "%02x", byt & 0xff));
        }
        return hex.toString();
    }

    public static String sha1Hex(String input) {
        return !TextUtils.isEmpty(input) ? toHex(digest("SHA-1", input)) : "";
    }
}
