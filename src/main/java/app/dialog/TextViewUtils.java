package app.dialog;

import android.widget.TextView;

/**
 * Java entry points to the TextView helpers of TextViewUtilsKt.
 */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Sets the text unless it is null or empty. */
    public static void setText(TextView textView, String text) {
        TextViewUtilsKt.setTextIfNotEmpty(textView, text);
    }

    /** Shows the date of a timestamp in seconds; null or not positive clears the text. */
    public static void setDate(TextView textView, Long timestamp) {
        TextViewUtilsKt.setDateFromTimestamp(textView, timestamp);
    }
}
