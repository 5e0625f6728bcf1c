// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.configuration.signatures;

import androidx.annotation.ColorInt;

/** The three ink colours offered when drawing a signature. */
public class SignatureColorOptions {
    private final int option1;
    private final int option2;
    private final int option3;

    public SignatureColorOptions(@ColorInt int option1, @ColorInt int option2, @ColorInt int option3) {
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
    }

    public int getOption1() {
        return option1;
    }

    public int getOption2() {
        return option2;
    }

    public int getOption3() {
        return option3;
    }
}
