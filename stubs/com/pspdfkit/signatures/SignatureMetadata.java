// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.signatures;

import android.os.Parcel;
import android.os.Parcelable;

/** Optional metadata (reason, location) of a digital signature. */
public class SignatureMetadata implements Parcelable {
    public SignatureMetadata() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<SignatureMetadata> CREATOR = new Creator<SignatureMetadata>() {
        @Override
        public SignatureMetadata createFromParcel(Parcel in) {
            return new SignatureMetadata();
        }

        @Override
        public SignatureMetadata[] newArray(int size) {
            return new SignatureMetadata[size];
        }
    };
}
