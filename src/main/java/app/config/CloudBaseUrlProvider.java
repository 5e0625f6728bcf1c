package app.config;

public class CloudBaseUrlProvider implements BaseUrlProvider {
    @Override
    public String getBaseUrl() {
        // Always returns this fixed address, which ends with a slash.
        return "https://functions.example/";
    }
}
