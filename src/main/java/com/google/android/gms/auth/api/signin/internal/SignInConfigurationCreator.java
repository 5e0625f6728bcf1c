/*
 * Rebuilds a SignInConfiguration from a SafeParcel-encoded parcel. The object header gives the end
 * position, and each field header is read in a loop until that end. Field 2 becomes the consumer
 * package name and field 5 the GoogleSignInOptions, while other ids are skipped. A field that
 * never appears stays null.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String consumerPackageName = null;
        GoogleSignInOptions googleSignInOptions = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 2) {
                if (fieldId != 5) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    googleSignInOptions = SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                }
            } else {
                consumerPackageName = SafeParcelReader.createString(parcel, header);
            }
        }
        // Checks that the loop stopped exactly at the end position from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(consumerPackageName, googleSignInOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }
}
