// Stand-in for the scanner SDK's native licence engine (not in the tree): the handler it reports licence failures to. See README "Stand-ins".
package io.gallero.sap;

public interface SDKLicenseErrorHandler {
    void handle(int statusCode, int featureCode, String errorMessage);
}
