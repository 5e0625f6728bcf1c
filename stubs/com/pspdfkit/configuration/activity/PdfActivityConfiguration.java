// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.configuration.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.signatures.SignaturePickerOrientation;

import app.settings2.SaveMode;

/** Configuration of a PdfActivity: the fragment configuration plus the activity's own options. */
public class PdfActivityConfiguration implements Parcelable {
    private final PdfConfiguration configuration;
    private final SignaturePickerOrientation signaturePickerOrientation;
    private final SaveMode signatureSavingStrategy;

    PdfActivityConfiguration(@NonNull PdfConfiguration configuration,
                             @NonNull SignaturePickerOrientation signaturePickerOrientation,
                             @NonNull SaveMode signatureSavingStrategy) {
        this.configuration = configuration;
        this.signaturePickerOrientation = signaturePickerOrientation;
        this.signatureSavingStrategy = signatureSavingStrategy;
    }

    @NonNull
    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    @NonNull
    public SignaturePickerOrientation getSignaturePickerOrientation() {
        return signaturePickerOrientation;
    }

    @NonNull
    public SaveMode getSignatureSavingStrategy() {
        return signatureSavingStrategy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(configuration, flags);
        dest.writeInt(signaturePickerOrientation.ordinal());
        dest.writeInt(signatureSavingStrategy.ordinal());
    }

    public static final Creator<PdfActivityConfiguration> CREATOR = new Creator<PdfActivityConfiguration>() {
        @Override
        public PdfActivityConfiguration createFromParcel(Parcel in) {
            PdfConfiguration configuration = in.readParcelable(PdfConfiguration.class.getClassLoader());
            return new PdfActivityConfiguration(configuration, SignaturePickerOrientation.values()[in.readInt()],
                    SaveMode.values()[in.readInt()]);
        }

        @Override
        public PdfActivityConfiguration[] newArray(int size) {
            return new PdfActivityConfiguration[size];
        }
    };

    public static class Builder {
        /**
         * This stub's builder passes only the autosave and form-editing options on to the fragment
         * configuration, so page fit, layout and scrollbars keep their defaults, whereas the SDK's
         * activity builder also sets options such as fit mode and layout mode.
         */
        private final PdfConfiguration.Builder configuration = new PdfConfiguration.Builder();
        private SignaturePickerOrientation signaturePickerOrientation = SignaturePickerOrientation.AUTOMATIC;
        private SaveMode signatureSavingStrategy = SaveMode.ALWAYS_SAVE;

        public Builder(@NonNull Context context) {
        }

        @NonNull
        public Builder autosaveEnabled(boolean enabled) {
            configuration.autosaveEnabled(enabled);
            return this;
        }

        @NonNull
        public Builder disableFormEditing() {
            configuration.disableFormEditing();
            return this;
        }

        @NonNull
        public Builder signaturePickerOrientation(@NonNull SignaturePickerOrientation orientation) {
            signaturePickerOrientation = orientation;
            return this;
        }

        @NonNull
        public Builder signatureSavingStrategy(@NonNull SaveMode strategy) {
            signatureSavingStrategy = strategy;
            return this;
        }

        @NonNull
        public PdfActivityConfiguration build() {
            return new PdfActivityConfiguration(configuration.build(), signaturePickerOrientation, signatureSavingStrategy);
        }
    }
}
