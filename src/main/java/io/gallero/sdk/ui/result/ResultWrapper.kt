/*
 * Parcelable pair of a result id and its class, so a result reference can be passed through a
 * Parcel.
 */
package io.gallero.sdk.ui.result

import android.os.Parcel
import android.os.Parcelable

data class ResultWrapper<T>(
    val resultId: String,
    val clazz: Class<T>
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel: the id string first, then the class as a
     * Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resultId)
        parcel.writeSerializable(clazz)
    }

    companion object CREATOR : Parcelable.Creator<ResultWrapper<Any>> {
        override fun createFromParcel(parcel: Parcel): ResultWrapper<Any> {
            return ResultWrapper(parcel.readString()!!, parcel.readSerializable() as Class<Any>)
        }

        override fun newArray(size: Int): Array<ResultWrapper<Any>?> {
            return arrayOfNulls(size)
        }
    }
}
