/*
 * Declares one method that returns a base URL string to its callers.
 */
package app.config;

public interface BaseUrlProvider {
    String getBaseUrl();
}
