// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** A toolbar showing the items of the current mode. */
public class ContextualToolbar extends LinearLayout {
    public ContextualToolbar(@NonNull Context context) {
        super(context);
    }
}
