package settings;

import java.util.EnumSet;

/**
 * Copy-paste feature flags; getAll returns a new EnumSet holding every constant.
 */
public enum CopyPasteFeature {
    CROSS_DOCUMENT_COPY_PASTE;

    public static EnumSet<CopyPasteFeature> getAll() {
        return EnumSet.allOf(CopyPasteFeature.class);
    }
}
