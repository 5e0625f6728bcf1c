// Stand-in for the scanner SDK's licence-plate result (its scanner module is not in the tree). See README "Stand-ins".
package io.gallero.sdk.licenseplate

import android.graphics.Bitmap

data class LicensePlateScanResult(
    val countryCode: String,
    val licensePlate: String,
    val rawString: String,
    val confidenceValue: Float,
    val validationSuccessful: Boolean,
    val croppedImage: Bitmap?
)
