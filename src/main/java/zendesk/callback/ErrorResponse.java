package zendesk.callback;

import java.util.List;

/**
 * What went wrong in a support-desk call: a network failure, or an HTTP status with its reason.
 */
public interface ErrorResponse {

    boolean isNetworkError();

    String getReason();

    /**
     * The HTTP status, or -1 when no response came back.
     */
    int getStatus();

    List<Header> getResponseHeaders();
}
