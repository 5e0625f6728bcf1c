// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.inspector;

import android.view.View;

import androidx.annotation.NonNull;

/** A row of the property inspector. */
public interface PropertyInspectorView {
    int getPropertyInspectorMaxHeight();

    int getPropertyInspectorMinHeight();

    int getSuggestedHeight();

    void bindController(@NonNull PropertyInspectorController controller);

    void unbindController();

    @NonNull
    View getView();

    boolean isViewStateRestorationEnabled();

    void onHidden();

    void onShown();
}
