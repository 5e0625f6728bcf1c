package license

fun interface LicenseErrorCallback {
    fun onLicenseError(status: Status, feature: SdkFeature, message: String)
}
