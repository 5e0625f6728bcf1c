package app.util;

/**
 * The purpose of this class is to generalize null checks on Strings
 */
public final class ObjectStrings {
    public static String toStringOrNull(Object value) {
        // Null becomes the literal text "null", never a null reference.
        return toStringOrDefault(value, "null");
    }

    public static String toStringOrDefault(Object value, String defaultString) {
        return (value != null) ? value.toString() : defaultString;
    }
}
