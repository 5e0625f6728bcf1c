// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;

/** Told about each edit an editor made, for undo. */
public interface OnEditRecordedListener {
    void onEditRecorded(@NonNull Annotation annotation);
}
