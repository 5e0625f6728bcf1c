/*
 * Static text helpers: shortening a title with a fixed fallback, mapping integer codes to single
 * letters, and splitting a message into lines of bounded width that keep its own line breaks.
 */
package app.zendesk;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;

class TextUtils {

    /**
     * Blank titles get the fixed default, and longer titles keep only their first 23 characters.
     */
    static String truncateTitle(String title) {
        if (StringUtils.isBlank(title))
            return "Zendesk";
        if (title.length() > 23)
            return title.substring(0, 23);
        else
            return title;
    }

    /**
     * Unlisted codes, such as 4, map to 'I'.
     */
    static char letterForCode(int code) {
        switch (code) {
        case 2:
            return 'V';
        case 3:
            return 'D';
        case 5:
            return 'W';
        case 6:
            return 'E';
        case 7:
            return 'A';
        default:
            return 'I';
        }
    }

    static List<String> wrapLines(String message, int width) {
        List<String> wrappedLines = new ArrayList<>();

        // A non-positive width would never advance the loop below, so the message is returned as
        // one line.
        if (width < 1) {
            if (StringUtils.hasText(message))
                wrappedLines.add(message);
            else
                wrappedLines.add("");
            return wrappedLines;
        }

        if (!StringUtils.hasText(message))
            wrappedLines.add("");
        else if (message.length() < width && message.indexOf(StringUtils.NEWLINE) == -1)
            wrappedLines.add(message);
        else {
            int current = 0;
            int length = message.length();
            while (current < length) {
                int nextLineBreak = message.indexOf(StringUtils.NEWLINE, current);
                int end = nextLineBreak == -1 ? length : nextLineBreak;
                // A do-while, so an empty segment between two newlines still adds an empty line;
                // with width 3, "abcdefg", a newline and "hi" give abc, def, g, hi.
                do {
                    int softEnd = Math.min(end, current + width);
                    String line = message.substring(current, softEnd);
                    wrappedLines.add(line);
                    current = softEnd;
                } while (current < end);
                // skip the newline
                current++;
            }
        }

        return wrappedLines;
    }
}
