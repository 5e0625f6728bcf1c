package pdf.listeners;

import androidx.annotation.NonNull;


/**
 * Only page-selection listeners are registered through this interface. The mode listener type is
 * declared here without add or remove methods.
 */
public interface DocumentEditingController {

    /**
     * Adds a {@link DocumentEditingPageSelectionListener} that will be called when the
     * page selection changes.
     */
    void addOnDocumentEditingPageSelectionChangeListener(@NonNull DocumentEditingPageSelectionListener listener);

    /**
     * Removes a previously added {@link DocumentEditingPageSelectionListener}. The listener
     * will no longer receive notifications.
     */
    void removeOnDocumentEditingPageSelectionChangeListener(@NonNull DocumentEditingPageSelectionListener listener);

    /**
     * Listener for being notified when document editing mode is entered and exited.
     */
    interface DocumentEditingModeListener {
        /**
         * Called when document editing mode is entered.
         * @param documentEditingController the document editing controller.
         */
        void onEnterDocumentEditingMode(@NonNull com.pspdfkit.ui.special_mode.controller.DocumentEditingController documentEditingController);

        /**
         * Called when document editing mode is exited.
         */
        void onExitDocumentEditingMode(@NonNull com.pspdfkit.ui.special_mode.controller.DocumentEditingController documentEditingController);
    }

    /**
     * Listener for being notified when page selection changes.
     */
    interface DocumentEditingPageSelectionListener {
        /**
         * Called when the page selection changes.
         * @param documentEditingController the document editing controller.
         */
        void onDocumentEditingPageSelectionChanged(@NonNull com.pspdfkit.ui.special_mode.controller.DocumentEditingController documentEditingController);
    }
}
