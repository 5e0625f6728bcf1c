// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.forms;

import androidx.annotation.NonNull;

public class SignatureFormField extends FormField {
    public SignatureFormField(@NonNull String name) {
        super(name);
    }
}
