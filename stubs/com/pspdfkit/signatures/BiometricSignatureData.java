// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures;

import android.os.Parcel;
import android.os.Parcelable;

/** Optional pressure and timing data of a drawn signature. */
public class BiometricSignatureData implements Parcelable {
    public BiometricSignatureData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<BiometricSignatureData> CREATOR = new Creator<BiometricSignatureData>() {
        @Override
        public BiometricSignatureData createFromParcel(Parcel in) {
            return new BiometricSignatureData();
        }

        @Override
        public BiometricSignatureData[] newArray(int size) {
            return new BiometricSignatureData[size];
        }
    };
}
