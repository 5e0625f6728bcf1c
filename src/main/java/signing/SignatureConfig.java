/*
 * Immutable set of signing parameters: a required form field and output stream plus optional
 * biometric data, appearance, metadata, custom contents and content size. Builder takes the two
 * required values, checks them for null and collects optional ones before build() calls the
 * private constructor. Custom contents and biometric data are mutually exclusive; the constructor
 * enforces this, and withBiometricData checks it again as the Builder is filled.
 */
package signing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureMetadata;

import java.io.OutputStream;

import com.pspdfkit.forms.SignatureFormField;

/**
 * 用于配置使用签名构建器签名签名时使用的参数。
 * @see Builder
 */
public class SignatureConfig {
    @NonNull
    public final SignatureFormField formField;
    @NonNull
    public final OutputStream destination;
    @Nullable
    public final BiometricSignatureData biometricData;
    @Nullable
    public final SignatureAppearance appearance;
    @Nullable
    public final SignatureMetadata metadata;
    @Nullable
    public final com.pspdfkit.signatures.contents.SignatureContents contents;
    @Nullable
    public final Integer contentSize;

    private SignatureConfig(@NonNull SignatureFormField formField, @NonNull OutputStream destination, @Nullable BiometricSignatureData biometricData, @Nullable SignatureAppearance appearance, @Nullable SignatureMetadata metadata, @Nullable com.pspdfkit.signatures.contents.SignatureContents contents, @Nullable Integer contentSize) {
        // Either value may be null, but a config holding both fails here with an
        // IllegalArgumentException-style precondition. Through the Builder shown, contents stays
        // null, so this check passes.
        Preconditions.checkArgument(contents == null || biometricData == null, "signatureContents and biometricSignatureData can't be used together.");
        this.formField = formField;
        this.destination = destination;
        this.biometricData = biometricData;
        this.appearance = appearance;
        this.metadata = metadata;
        this.contents = contents;
        this.contentSize = contentSize;
    }

    /**
     * SignatureConfig 的构建器类。
     * 实际上，这用于知道签名应与表单形状关联，我们将使用哪个目标文件流来输出签名输出，以及任何其他可选配置。
     */
    public static class Builder {
        @NonNull
        private final SignatureFormField formField;
        @NonNull
        private final OutputStream destination;
        @Nullable
        private BiometricSignatureData biometricData;
        @Nullable
        private SignatureAppearance appearance;
        @Nullable
        private SignatureMetadata metadata;
        private com.pspdfkit.signatures.contents.SignatureContents contents;
        private Integer contentSize;

        /**
         * Only the two required values are null-checked; the optional setters below accept
         * whatever they are given.
         */
        public Builder(@NonNull SignatureFormField signatureFormField, @NonNull OutputStream destination) {
            Preconditions.checkNotNull(signatureFormField, "signatureFormField");
            Preconditions.checkNotNull(destination, "destination");
            this.formField = signatureFormField;
            this.destination = destination;
        }

        public SignatureConfig.Builder withBiometricData(@Nullable BiometricSignatureData biometricData) {
            // Passing null is always accepted and clears earlier data; non-null data is refused
            // only once custom contents are set.
            Preconditions.checkArgument(biometricData == null || this.contents == null, "Can't set biometric signature data when custom signature contents are used.");
            this.biometricData = biometricData;
            return this;
        }

        public SignatureConfig build() {
            // Each call makes a new config from the Builder's current values, so configs built
            // from one Builder share the same output stream. Through this Builder, contents and
            // contentSize are always null.
            return new SignatureConfig(this.formField, this.destination, this.biometricData, this.appearance, this.metadata, this.contents, this.contentSize);
        }

        @NonNull
        public SignatureConfig.Builder withAppearance(@NonNull SignatureAppearance appearance) {
            this.appearance = appearance;
            return this;
        }

        public SignatureConfig.Builder withMetadata(@NonNull SignatureMetadata metadata) {
            this.metadata = metadata;
            return this;
        }
    }
}
