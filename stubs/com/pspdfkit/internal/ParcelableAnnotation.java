// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

import java.util.Optional;

/** Carries a reference to a document's annotation (page and id) through a Bundle. */
public class ParcelableAnnotation implements Parcelable {
    private final int pageIndex;
    private final String uuid;

    public ParcelableAnnotation(@NonNull Annotation annotation) {
        this.pageIndex = annotation.getPageIndex();
        this.uuid = annotation.getUuid();
    }

    private ParcelableAnnotation(Parcel in) {
        pageIndex = in.readInt();
        uuid = in.readString();
    }

    /** The annotation with this id in the document, if it is there. */
    @NonNull
    public Optional<Annotation> resolve(@NonNull InternalPdfDocument document) {
        for (Annotation annotation : document.getAnnotationProvider().getAnnotations(pageIndex)) {
            if (annotation.getUuid().equals(uuid)) {
                return Optional.of(annotation);
            }
        }
        return Optional.empty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeString(uuid);
    }

    public static final Creator<ParcelableAnnotation> CREATOR = new Creator<ParcelableAnnotation>() {
        @Override
        public ParcelableAnnotation createFromParcel(Parcel in) {
            return new ParcelableAnnotation(in);
        }

        @Override
        public ParcelableAnnotation[] newArray(int size) {
            return new ParcelableAnnotation[size];
        }
    };
}
