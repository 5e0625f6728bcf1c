package app.config;

public class CloudBaseUrlProvider implements BaseUrlProvider {
    @Override
    public String getBaseUrl() {
        // The system property "app.api.baseUrl" (set by the local backend stand-in) points the
        // client elsewhere; otherwise this address is used. Both end with a slash.
        return System.getProperty("app.api.baseUrl", "https://functions.example/");
    }
}
