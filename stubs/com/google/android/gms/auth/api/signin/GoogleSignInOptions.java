// Stand-in for Google Sign-In (play-services-auth, not served here): the options the app asks for. See README "Stand-ins".
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Sign-in options holding a server client id and an email flag; a Builder copies existing options
 * and changes them, and writeToParcel and CREATOR write and read the id and then the flag, as an
 * int of 1 or 0.
 */
public class GoogleSignInOptions implements Parcelable {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String serverClientId;
    private final boolean requestEmail;

    private GoogleSignInOptions(String serverClientId, boolean requestEmail) {
        this.serverClientId = serverClientId;
        this.requestEmail = requestEmail;
    }

    @Nullable
    public String getServerClientId() {
        return serverClientId;
    }

    public boolean isRequestEmail() {
        return requestEmail;
    }

    public static final Creator<GoogleSignInOptions> CREATOR = new Creator<GoogleSignInOptions>() {
        @Override
        public GoogleSignInOptions createFromParcel(Parcel in) {
            return new GoogleSignInOptions(in.readString(), in.readInt() != 0);
        }

        @Override
        public GoogleSignInOptions[] newArray(int size) {
            return new GoogleSignInOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(serverClientId);
        dest.writeInt(requestEmail ? 1 : 0);
    }

    public static final class Builder {
        private String serverClientId;
        private boolean requestEmail;

        public Builder(@NonNull GoogleSignInOptions options) {
            this.serverClientId = options.serverClientId;
            this.requestEmail = options.requestEmail;
        }

        @NonNull
        public Builder requestIdToken(@NonNull String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        @NonNull
        public Builder requestEmail() {
            this.requestEmail = true;
            return this;
        }

        @NonNull
        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, requestEmail);
        }
    }
}
