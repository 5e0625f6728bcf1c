/*
 * Names the license status codes and converts raw codes back to them through a table built once.
 */
package license

import android.util.SparseArray

enum class Status(val code: Int) {
    StatusOkay(0),
    StatusTrial(1),

    /**
     * Failure codes start at 10, and LicenseStatus.isValid rejects all of them.
     */
    StatusFailureNotSet(10),
    StatusFailureCorrupted(11),
    StatusFailureWrongOS(12),
    StatusFailureAppIDMismatch(13),
    StatusFailureExpired(14);

    companion object {
        private val statusByCode = SparseArray<Status>().apply {
            values().forEach { put(it.code, it) }
        }

        @JvmStatic
        fun fromCode(code: Int): Status {
            return statusByCode.get(code) ?: throw IllegalStateException("No Status for code: $code")
        }
    }
}
