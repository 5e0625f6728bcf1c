/*
 * Bundles the two passport data-group results with an optional saved photo Uri into one
 * Parcelable, so the whole scan result can be passed between Android components.
 */
package io.gallero.sdk.ui.view.nfc.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class NfcPassportScanningResult(
        val dg1Group: Dg1ScanningResult,
        val dg2Group: Dg2ScanningResult,
        val photo: Uri?
) : Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are written as dg1, then dg2, then photo; createFromParcel reads them back in
        // that same order, so any change here must be mirrored there.
        dg1Group.writeToParcel(parcel, 0)
        dg2Group.writeToParcel(parcel, 0)
        parcel.writeParcelable(photo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NfcPassportScanningResult> {
        override fun createFromParcel(parcel: Parcel): NfcPassportScanningResult {
            return NfcPassportScanningResult(
                Dg1ScanningResult.CREATOR.createFromParcel(parcel),
                Dg2ScanningResult.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(NfcPassportScanningResult::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<NfcPassportScanningResult?> {
            return arrayOfNulls(size)
        }
    }
}
