// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.fonts;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

/** A font offered for free text annotations. */
public class Font {
    private final String name;
    private final Typeface typeface;

    public Font(@NonNull String name, @NonNull Typeface typeface) {
        this.name = name;
        this.typeface = typeface;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public Typeface getDefaultFontTypeface() {
        return typeface;
    }
}
