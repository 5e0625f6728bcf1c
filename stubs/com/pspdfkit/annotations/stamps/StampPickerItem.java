// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.annotations.stamps;

import androidx.annotation.NonNull;

/** One stamp offered by the stamp picker. */
public class StampPickerItem {
    private final String title;

    public StampPickerItem(@NonNull String title) {
        this.title = title;
    }

    @NonNull
    public String getTitle() {
        return title;
    }
}
