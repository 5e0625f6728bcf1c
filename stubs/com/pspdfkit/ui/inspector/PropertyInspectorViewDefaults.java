// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.inspector;

import androidx.annotation.NonNull;

/** Default behaviour shared by property inspector views. */
public final class PropertyInspectorViewDefaults {
    private PropertyInspectorViewDefaults() {
    }

    /** Views keep no state across recreation unless they say so. */
    public static boolean isViewStateRestorationEnabled(@NonNull PropertyInspectorView view) {
        return false;
    }

    public static void onHidden(@NonNull PropertyInspectorView view) {
    }

    public static void onShown(@NonNull PropertyInspectorView view) {
    }
}
