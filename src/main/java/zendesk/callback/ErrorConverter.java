/*
 * Builds ErrorResponse values for two kinds of failure: a thrown exception, where no HTTP response
 * exists, and a received Retrofit response. Both paths end in the private SimpleErrorResponse,
 * which only stores what it is given. The exception path fills in status -1 and an empty header
 * list. The response path copies the status, the message and every header.
 */
package zendesk.callback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Headers;
import retrofit2.Response;

/**
 * Turns Retrofit failures into ErrorResponse objects for the ZendeskCallbacks.
 */
final class ErrorConverter {

    private ErrorConverter() {
    }

    /**
     * An IOException means the request never got a response, so it counts as a network error.
     */
    static ErrorResponse fromThrowable(Throwable throwable) {
        // String.valueOf turns a missing message into the text "null", so reason is never null,
        // not even for a null throwable.
        String reason = throwable == null ? "" : String.valueOf(throwable.getMessage());
        // A null throwable fails the instanceof test, so it is reported as not a network error.
        return new SimpleErrorResponse(throwable instanceof IOException, reason, -1, Collections.emptyList());
    }

    static ErrorResponse fromResponse(Response<?> response) {
        List<Header> headers = new ArrayList<>();
        Headers raw = response.headers();
        // Headers are read by index, so a name that repeats gives one Header per value, in the
        // order received.
        for (int i = 0; i < raw.size(); i++) {
            headers.add(new Header(raw.name(i), raw.value(i)));
        }
        // Any received response counts as a non-network error, and its status line message becomes
        // the reason.
        return new SimpleErrorResponse(false, response.message(), response.code(), headers);
    }

    private static final class SimpleErrorResponse implements ErrorResponse {
        private final boolean networkError;
        private final String reason;
        private final int status;
        private final List<Header> headers;

        SimpleErrorResponse(boolean networkError, String reason, int status, List<Header> headers) {
            this.networkError = networkError;
            this.reason = reason;
            this.status = status;
            this.headers = headers;
        }

        @Override
        public boolean isNetworkError() {
            return networkError;
        }

        @Override
        public String getReason() {
            return reason;
        }

        @Override
        public int getStatus() {
            return status;
        }

        @Override
        public List<Header> getResponseHeaders() {
            return headers;
        }
    }
}
