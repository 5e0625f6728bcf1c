/*
 * Carries the outcome of a license check: a status, plus an optional expiration date and an
 * optional message.
 */
package license

import java.util.Date

class LicenseStatus {
    val status: Status
    val expirationDate: Date?
    val licenseStatusMessage: String?

    constructor(status: Status, expirationDate: Date?, licenseStatusMessage: String?) {
        this.status = status
        this.expirationDate = expirationDate
        this.licenseStatusMessage = licenseStatusMessage
    }

    /**
     * Only StatusOkay and StatusTrial count as valid, and every failure status yields false.
     */
    val isValid: Boolean
        get() = status === Status.StatusOkay || status === Status.StatusTrial
}
