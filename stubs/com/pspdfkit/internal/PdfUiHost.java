// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

/** What a PDF screen (activity or fragment) gives its PdfUiImplementation. */
public interface PdfUiHost {
    FragmentManager getFragmentManager();

    @Nullable
    Bundle getPdfParameters();

    void performApplyConfiguration(PdfActivityConfiguration configuration);

    void setPdfView(@NonNull View view);
}
