/*
 * Shows a popup toolbar of actions for the current text selection. buildMenu stores the controller
 * and builds the item list from the PDF configuration, the document permissions, the application
 * policy and the screen width. showMenuAtSelection places the menu over the union of the
 * selection's text blocks, but only when that area overlaps the visible part of the page.
 * onItemClicked sends each item id to a controller action, sharing, the clipboard, text to speech
 * or paste. dismiss also stops speech, so text to speech never outlives the menu.
 */
package ui.textselection;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.sharing.DocumentSharingManager;
import com.pspdfkit.internal.ClipboardUtils;
import com.pspdfkit.internal.TextToSpeechHelper;
import com.pspdfkit.internal.DeviceUtils;
import com.pspdfkit.internal.PasteManager;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PopupToolbar;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.utils.PdfUtils;

import java.util.ArrayList;
import java.util.List;

import app.pdf.ui.MenuIds;
import com.pspdfkit.PSPDFKit;
import app.pdf.ui.StringIds;
import policy.ApplicationPolicy;

/**
 * Manages the text selection mode ui.
 */
public class TextSelectionMenuMode extends PopupToolbar {

    /**
     * Null until buildMenu runs; each buildMenu call replaces it, so clicks and positioning always
     * use the last controller passed in.
     */
    private TextSelectionController controller;

    public TextSelectionMenuMode(PdfFragment provider) {
        super(provider);
    }

    @Override
    public boolean onItemClicked(TextSelectionMenuItem item) {
        // The base toolbar gets the first chance at the click; if it handles the click, nothing
        // below runs.
        if (super.onItemClicked(item)) {
            return true;
        }

        // A missing controller or selection still returns true, so the click counts as handled
        // with no action taken.
        final TextSelection textSelection = controller != null ? controller.getTextSelection() : null;
        if (controller == null || textSelection == null) {
            return true;
        }

        final int itemId = item.getId();
        final Context context = pdfFragment.getContext();
        if (context == null) {
            // This is the only path that reports the click as not handled.
            return false;
        }

        if (itemId == MenuIds.share) {
            // Share button
            if (!TextUtils.isEmpty(textSelection.text)) {
                // Empty or null text skips both the share sheet and the analytics event.
                DocumentSharingManager.shareText(context, textSelection.text);
                Modules.getAnalytics().event("perform_text_selection_action")
                        .add("action", "share")
                        .add("page_index", textSelection.pageIndex)
                        .send();
            }
        } else if (itemId == MenuIds.copy) {
            // Copy to the clipboard.
            ClipboardUtils.copyToClipboard(textSelection.text, "", context, StringIds.copiedToClipboard);
            // The page index sent below comes from the local textSelection captured earlier, so it
            // is still available after the mode exits.
            controller.exitActiveMode();
            Modules.getAnalytics().event("perform_text_selection_action")
                    .add("action", "clipboard")
                    .add("page_index", textSelection.pageIndex)
                    .send();
        } else if (itemId == MenuIds.highlight) {
            // Highlight button
            controller.highlightSelectedText();
        } else if (itemId == MenuIds.comment) {
            // Comment button
            controller.highlightSelectedTextAndBeginCommenting();
        } else if (itemId == MenuIds.redact) {
            // Redact button
            controller.redactSelectedText();
        } else if (itemId == MenuIds.strikeout) {
            // Strikeout button
            controller.strikeoutSelectedText();
        } else if (itemId == MenuIds.underline) {
            // Underline button
            controller.underlineSelectedText();
        } else if (itemId == MenuIds.speak) {
            // TTS button
            TextToSpeechHelper.speak(context, textSelection.text);
            // Speech is tied to the menu, because dismiss() stops it when the toolbar closes.
            Modules.getAnalytics().event("perform_text_selection_action")
                    .add("action", "tts")
                    .add("page_index", textSelection.pageIndex)
                    .send();
        } else if (itemId == MenuIds.search) {
            // Search button
            if (controller != null) {
                controller.searchSelectedText();
            }
        } else if (itemId == MenuIds.createLink) {
            // Create link button
            if (controller != null) {
                controller.createLinkAboveSelectedText();
            }
        } else if (itemId == MenuIds.paste) {
            // Paste at the selection.
            if (controller != null) {
                PasteManager pasteManager = pdfFragment.getInternal().getPasteManager();
                if (pasteManager != null && pasteManager.isPasteEnabled()) {
                    // The paste point is the horizontal middle of the selection's top edge. For
                    // example, a union with left 100, right 300 and top 500 gives the point (200,
                    // 500) on the selection's page.
                    final RectF unionRect = PdfUtils.createPdfRectUnion(textSelection.textBlocks);
                    final PointF location = new PointF((unionRect.right + unionRect.left) / 2, unionRect.top);
                    // subscribe() is called with no callbacks, so the paste result is not observed
                    // here.
                    pasteManager.pasteAnnotation(textSelection.pageIndex, location).subscribe();
                    // Paste closes the menu through dismiss(), like any other close.
                    dismiss();
                }
            }
        }
        // Every remaining id, including ids that match no branch, is reported as handled.
        return true;
    }

    public TextSelectionController getController() {
        return controller;
    }

    /**
     * The base close runs first, then TextToSpeechHelper.stop().
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping after the base close means any close path, including the one after paste, ends
        // speech that the speak item started.
        TextToSpeechHelper.stop();
    }

    @Override
    public int getViewId() {
        // This id identifies the toolbar view as the text selection menu.
        return MenuIds.textSelectionMenu;
    }

    /**
     * Builds the menu based on a controller.
     *
     * @param controller The controller to get menu item configuration from.
     */
    public void buildMenu(TextSelectionController controller) {
        // onItemClicked() and showMenuAtSelection() read this field, so they do nothing until buildMenu has
        // been called.
        this.controller = controller;

        // Items go into this list in the order they are added below, and the list is handed to
        // setMenuItems once at the end.
        final List<TextSelectionMenuItem> textSelectionMenuItems = new ArrayList<>();
        final PdfConfiguration configuration = pdfFragment.getConfiguration();

        // Copy
        if (configuration.isCopyPasteEnabled()) {
            TextSelectionMenuItem copyItem = new TextSelectionMenuItem(MenuIds.copy, StringIds.copy);
            // Copy needs both the document's text extraction permission and the policy's
            // TEXT_COPY_PASTE event. If either one fails, the item is still listed but disabled.
            copyItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions()
                    && PSPDFKit.getApplicationPolicy().allows(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
            textSelectionMenuItems.add(copyItem);
        }

        // Highlight
        TextSelectionMenuItem highlightItem = new TextSelectionMenuItem(MenuIds.highlight, StringIds.highlight);
        // Highlight is always listed. Only the configuration's highlighting flag decides whether
        // it is enabled.
        highlightItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
        textSelectionMenuItems.add(highlightItem);

        // Add comment button if enabled in configuration
        if (controller.isInstantHighlightCommentingEnabledByConfiguration()) {
            textSelectionMenuItems.add(new TextSelectionMenuItem(MenuIds.comment,
                    StringIds.comment));
        }

        // Strikeout and underline are added only when isScreenWidthAtLeast passes for 540. This check uses
        // requireContext, not the nullable getContext.
        if (DeviceUtils.isScreenWidthAtLeast(pdfFragment.requireContext(), 540)) {
            TextSelectionMenuItem strikethroughItem = new TextSelectionMenuItem(MenuIds.strikeout, StringIds.strikeout);
            // Strikeout and underline use the same highlighting flag as the highlight item.
            strikethroughItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
            textSelectionMenuItems.add(strikethroughItem);

            TextSelectionMenuItem underlineItem = new TextSelectionMenuItem(MenuIds.underline, StringIds.underline);
            underlineItem.setEnabled(controller.isTextHighlightingEnabledByConfiguration());
            textSelectionMenuItems.add(underlineItem);
        }

        // Add redaction button if enabled in configuration.
        if( controller.isRedactionEnabledByConfiguration()) {
            // Comment and redact items are never disabled here. They start enabled and are left
            // out entirely when their configuration check fails.
            textSelectionMenuItems.add(new TextSelectionMenuItem(MenuIds.redact,
                    StringIds.redact));
        }

        PasteManager pasteManager = pdfFragment.getInternal().getPasteManager();
        // Paste is listed only when the paste manager exists and reports true. onItemClicked() repeats this
        // check at click time.
        if (configuration.isCopyPasteEnabled() && pasteManager != null && pasteManager.isPasteEnabled()) {
            textSelectionMenuItems.add(new TextSelectionMenuItem(MenuIds.paste, StringIds.paste));
        }

        // TTS
        TextSelectionMenuItem ttsItem = new TextSelectionMenuItem(MenuIds.speak, StringIds.speak);
        // Speech is enabled if either permission holds. Copy and share, by contrast, need text
        // extraction together with the policy.
        ttsItem.setEnabled(controller.isTextExtractionEnabledByDocumentPermissions() ||
                controller.isTextSpeakEnabledByDocumentPermissions());
        textSelectionMenuItems.add(ttsItem);

        // Search is always listed and always enabled.
        textSelectionMenuItems.add(new TextSelectionMenuItem(MenuIds.search, StringIds.search)
        );

        if (controller.isTextSharingEnabledByConfiguration()) {
            TextSelectionMenuItem shareItem = new TextSelectionMenuItem(MenuIds.share, StringIds.share);
            // Share uses the same enable rule as copy, but it appears only when the configuration
            // allows text sharing.
            shareItem.setEnabled(
                    controller.isTextExtractionEnabledByDocumentPermissions() &&
                            PSPDFKit.getApplicationPolicy().allows(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE));
            textSelectionMenuItems.add(shareItem);
        }

        TextSelectionMenuItem linkItem = new TextSelectionMenuItem(MenuIds.createLink, StringIds.createLink);
        // The link item is always listed; configuration only toggles whether it is enabled.
        linkItem.setEnabled(controller.isLinkCreationEnabledByConfiguration());
        textSelectionMenuItems.add(linkItem);

        // The whole list built above is passed to the toolbar in one call.
        setMenuItems(textSelectionMenuItems);
    }

    /**
     * Call this to show the menu at the current selection coordinates.
     */
    public void showMenuAtSelection() {
        if (controller == null || controller.getTextSelection() == null) return;

        final TextSelection textSelection = controller.getTextSelection();
        // The union below needs at least one text block, so an empty selection shows nothing.
        if (textSelection == null || textSelection.textBlocks.isEmpty()) {
            // The selection has no text blocks, ignore it.
            return;
        }

        final RectF unionRect = PdfUtils.createPdfRectUnion(textSelection.textBlocks);
        final RectF visibleRect = new RectF();
        pdfFragment.getVisiblePdfRect(visibleRect, textSelection.pageIndex);
        // Top and bottom are swapped on purpose, because here the numerically larger y is the top.
        // Swapping lets intersect work with ordered bounds. For example, a visible top of 800 and
        // bottom of 0 becomes RectF(left, 0, right, 800).
        final RectF viewRect = new RectF(visibleRect.left, visibleRect.bottom, visibleRect.right, visibleRect.top);
        final RectF selectionRect = new RectF(unionRect.left, unionRect.bottom, unionRect.right, unionRect.top);
        // intersect changes viewRect, but viewRect is used only for this overlap test.
        if (!viewRect.intersect(selectionRect)) {
            // If the selection is not in the current view, ignore it.
            return;
        }

        // The anchor is the horizontal middle of the union at its upper edge. For example, left
        // 100, right 300, bottom 400 and top 420 give x 200 and y 420.
        final float x = (unionRect.left + unionRect.right) / 2.f;
        final float y = Math.max(unionRect.bottom, unionRect.top);

        // The coordinates are in page space, along with the selection's page index.
        show(textSelection.pageIndex, x, y);
    }
}
