/*
 * Holds one parsed HTTP/1.x response status line, its protocol, numeric code and reason phrase,
 * and turns it back into text. parse checks fixed character offsets and throws ProtocolException
 * on any mismatch, and parse only produces HTTP_1_0 or HTTP_1_1 as protocols. toString rebuilds
 * the line from the three fields.
 */
package http;

import okhttp3.Protocol;

import java.io.IOException;
import java.net.ProtocolException;

/**
 * An HTTP status line like "HTTP/1.1 200 OK"
 *
 */
public final class StatusLine {
    /**
     * Numeric status code
     */
    public final int code;
    /**
     * Reason phrase after the code; parse sets it to an empty string, never null, when the line
     * has none.
     */
    public final String message;
    public final Protocol protocol;

    public StatusLine(Protocol protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    public static StatusLine parse(String statusLine) throws IOException {
        boolean isHttp1 = statusLine.startsWith("HTTP/1.");
        if (isHttp1) {
            // Offset 8 must be the space after the version, so a bare HTTP/1.1 of 8 characters is
            // rejected.
            if ((statusLine.length() < 9) || (statusLine.charAt(8) != ' ')) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
        } else if (!statusLine.startsWith("")) {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }

        Protocol protocol;
        int code;
        String message;
        if (isHttp1) {
            // The digit after HTTP/1. picks the protocol: HTTP/1.1 gives 1, and HTTP/1.2 is
            // rejected.
            int httpVersion = statusLine.charAt(7) - '0';
            if (httpVersion == 0) {
                protocol = Protocol.HTTP_1_0;
            } else if (httpVersion == 1) {
                protocol = Protocol.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            if (statusLine.length() < 12) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            try {
                // The three-digit code sits at offsets 9 to 11; in HTTP/1.1 200 OK that is 200.
                code = Integer.parseInt(statusLine.substring(9, 12));
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }

            message = "";
            // A line of exactly 12 characters, such as HTTP/1.1 404, has an empty phrase; anything
            // longer needs a space at offset 12 and the phrase starts at 13.
            if (statusLine.length() > 12) {
                if (statusLine.charAt(12) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                message = statusLine.substring(13);
            }
        } else if (statusLine.startsWith("")) {
            // Without the HTTP/1.x prefix the line is read as HTTP/1.0 with the code at offset 4.
            protocol = Protocol.HTTP_1_0;
            if (statusLine.length() < 7) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            try {
                code = Integer.parseInt(statusLine.substring(4, 7));
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            message = "";
            if (statusLine.length() > 7) {
                if (statusLine.charAt(7) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                message = statusLine.substring(8);
            }
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLine);
        }
        return new StatusLine(protocol, code, message);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Any protocol other than HTTP_1_0 is written as HTTP/1.1.
        result.append(protocol == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1");
        result.append(' ').append(code);
        // The null check matters only for instances built directly through the constructor.
        if (message != null) {
            result.append(' ').append(message);
        }
        return result.toString();
    }
}
