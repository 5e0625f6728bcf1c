/*
 * Holds a project's six billing fields as nullable strings, with defaults so a no-argument
 * constructor exists for Firebase mapping, where unknown stored properties are ignored. Parcelable
 * support writes the fields in a fixed order and reads them back in that same order, so both
 * methods must change together.
 */
package io.ixvovel.mycrafty.data.model.project

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
@Keep
data class BillingAddress(var billingName: String? = null
                     , var billingEmail: String? = null
                     , var billingStreet: String? = null
                     , var billingZipcode: String? = null
                     , var billingCity: String? = null
                     , var billingCountry: String? = null) : Parcelable {

    /**
     * Naming the companion CREATOR exposes its instance as the static CREATOR field that Android's
     * parcel code looks up.
     */
    companion object CREATOR : Parcelable.Creator<BillingAddress> {

        override fun createFromParcel(parcel: Parcel): BillingAddress {
            // Arguments follow writeToParcel's order (name, email, street, zipcode, city,
            // country); a field written as null reads back as null.
            return BillingAddress(parcel.readString()
                                  , parcel.readString()
                                  , parcel.readString()
                                  , parcel.readString()
                                  , parcel.readString()
                                  , parcel.readString())
        }

        override fun newArray(size: Int): Array<BillingAddress?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(billingName)
        out.writeString(billingEmail)
        out.writeString(billingStreet)
        out.writeString(billingZipcode)
        out.writeString(billingCity)
        out.writeString(billingCountry)
    }
}
