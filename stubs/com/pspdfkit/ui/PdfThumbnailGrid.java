// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** Grid of page thumbnails. */
public class PdfThumbnailGrid extends FrameLayout {
    public PdfThumbnailGrid(@NonNull Context context) {
        super(context);
    }
}
