/*
 * String helpers for file names and byte counts; fileExtension and formatBytes return an empty
 * string for empty, null or negative input.
 */
package app.util;

import android.text.TextUtils;
import java.util.Locale;

public class FormatUtils {

    public static String fileExtension(String filePath) {
        String extension = "";

        if (!TextUtils.isEmpty(filePath)) {
            int index = filePath.lastIndexOf(".");
            if (index != -1) {
                // Example: "Report.final.PDF " gives "pdf". Only text after the last dot is kept,
                // and a name without a dot gives "".
                extension = filePath.substring(index + 1)
                        .toLowerCase(Locale.US)
                        .trim();
            }
        }

        return extension;
    }

    public static String formatBytes(Long bytes) {
        return formatBytes(bytes, true);
    }

    public static String formatBytes(Long bytes, boolean isSI) {
        if (null == bytes || bytes < 0L) return "";
        int unit = isSI ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // Example: 1500 in SI mode gives exp 1 and "1.5 kB", and 2048 in binary mode gives "2.0
        // KiB". A long never reaches exponent 7, so charAt stays within the six prefixes.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (isSI ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (isSI ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
