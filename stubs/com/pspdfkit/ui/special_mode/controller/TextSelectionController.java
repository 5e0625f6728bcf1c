// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.special_mode.controller;

import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;

/** Controller of the text selection mode. */
public interface TextSelectionController {
    @Nullable
    TextSelection getTextSelection();

    void exitActiveMode();

    void highlightSelectedText();

    void highlightSelectedTextAndBeginCommenting();

    void redactSelectedText();

    void strikeoutSelectedText();

    void underlineSelectedText();

    void searchSelectedText();

    void createLinkAboveSelectedText();

    boolean isTextExtractionEnabledByDocumentPermissions();

    boolean isTextSpeakEnabledByDocumentPermissions();

    boolean isTextHighlightingEnabledByConfiguration();

    boolean isInstantHighlightCommentingEnabledByConfiguration();

    boolean isRedactionEnabledByConfiguration();

    boolean isTextSharingEnabledByConfiguration();

    boolean isLinkCreationEnabledByConfiguration();
}
