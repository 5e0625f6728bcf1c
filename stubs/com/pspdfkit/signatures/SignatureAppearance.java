// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures;

import android.os.Parcel;
import android.os.Parcelable;

/** Optional custom look of a digital signature. */
public class SignatureAppearance implements Parcelable {
    public SignatureAppearance() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SignatureAppearance> CREATOR = new Creator<SignatureAppearance>() {
        @Override
        public SignatureAppearance createFromParcel(Parcel in) {
            return new SignatureAppearance();
        }

        @Override
        public SignatureAppearance[] newArray(int size) {
            return new SignatureAppearance[size];
        }
    };
}
