// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.inspector;

/** Controls the inspector that shows a set of PropertyInspectorViews. */
public interface PropertyInspectorController {
}
