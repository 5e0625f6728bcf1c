// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.special_mode.controller;

/** Controller of an interaction mode of the PdfFragment. */
public interface AnnotationEditingController extends AnnotationController {
}
