package util;

/**
 * String checks used by the support-desk helpers (app/zendesk).
 */
public final class StringUtils {

    public static final String NEWLINE = "\n";

    private StringUtils() {
    }

    /**
     * True when the text has at least one character that is not whitespace.
     */
    public static boolean hasText(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlank(String text) {
        return !hasText(text);
    }
}
