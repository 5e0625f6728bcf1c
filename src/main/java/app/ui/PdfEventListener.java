package app.ui;

import ui.textselection.TextSelectionMenuMode;

/**
 * Receives text selection menu mode values as its events.
 */
public interface PdfEventListener {
    /**
     * @param event the received event
     */
    void onEvent(TextSelectionMenuMode event);
}
