// Stand-in for the scanner SDK's native licence engine (not in the tree). It validates no key: every
// licence is refused ("not set" without a key, "corrupted" with one). See README "Stand-ins".
package io.gallero.sap;

import android.content.Context;
import license.LicenseStatus;
import license.SdkFeature;
import license.Status;

public class ValdeTo {
    private LicenseStatus licenseStatus =
            new LicenseStatus(Status.StatusFailureNotSet, null, "No license key installed");
    private SDKLicenseErrorHandler errorHandler;

    public ValdeTo() {
    }

    public void install(Context context, String licenseKey) {
        if (licenseKey == null || licenseKey.isEmpty()) {
            licenseStatus = new LicenseStatus(Status.StatusFailureNotSet, null, "No license key installed");
        } else {
            licenseStatus = new LicenseStatus(Status.StatusFailureCorrupted, null, "License key could not be verified");
        }
    }

    public LicenseStatus getLicenseStatus() {
        return licenseStatus;
    }

    public boolean isLicenseActive() {
        return licenseStatus.isValid();
    }

    public boolean checkLicenseStatusSilently(SdkFeature feature) {
        return licenseStatus.isValid();
    }

    public boolean checkLicenseStatus(SdkFeature feature) {
        boolean valid = checkLicenseStatusSilently(feature);
        if (!valid && errorHandler != null) {
            String message = licenseStatus.getLicenseStatusMessage();
            errorHandler.handle(licenseStatus.getStatus().getCode(), feature.getCode(), message != null ? message : "");
        }
        return valid;
    }

    public void setLicenceErrorHandler(SDKLicenseErrorHandler handler) {
        this.errorHandler = handler;
    }
}
