// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.datastructures;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/** Selected text of one page with the rectangles it covers (PDF coordinates). */
public final class TextSelection {
    public final int pageIndex;
    @NonNull public final String text;
    @NonNull public final List<RectF> textBlocks;

    public TextSelection(int pageIndex, @NonNull String text, @NonNull List<RectF> textBlocks) {
        this.pageIndex = pageIndex;
        this.text = text;
        this.textBlocks = new ArrayList<>(textBlocks);
    }
}
