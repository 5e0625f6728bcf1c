package io.gallero.sdk.ui

import android.app.Activity

/**
 * What a scanner screen gave back: the result code, the result and why it failed.
 */
interface GalleroActivityResult<T> {
    val resultCode: Int
    val result: T?
    val isLicenseInvalid: Boolean
    val sdkIsNotInitialized: Boolean

    val resultOk: Boolean
        get() = resultCode == Activity.RESULT_OK
}
