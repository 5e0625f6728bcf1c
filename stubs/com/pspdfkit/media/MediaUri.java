// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.media;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A media link of a document: what kind it is, its address and its options. */
public class MediaUri implements Parcelable {
    public enum UriType {
        MEDIA, VIDEO_YOUTUBE, WEB, GALLERY, OTHER
    }

    private final UriType type;
    private final Uri uri;
    @Nullable private final String options;

    public MediaUri(@NonNull UriType type, @NonNull Uri uri, @Nullable String options) {
        this.type = type;
        this.uri = uri;
        this.options = options;
    }

    @NonNull
    public UriType getType() {
        return type;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @Nullable
    public String getOptions() {
        return options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type.ordinal());
        dest.writeParcelable(uri, flags);
        dest.writeString(options);
    }

    public static final Creator<MediaUri> CREATOR = new Creator<MediaUri>() {
        @Override
        public MediaUri createFromParcel(Parcel in) {
            UriType type = UriType.values()[in.readInt()];
            Uri uri = in.readParcelable(Uri.class.getClassLoader());
            return new MediaUri(type, uri, in.readString());
        }

        @Override
        public MediaUri[] newArray(int size) {
            return new MediaUri[size];
        }
    };
}
