package app.ui.tabs;

/**
 * Modes available for tab closing.
 */
public enum CloseButtonMode {

    /**
     * Close button enabled on all tabs.
     */
    CLOSE_ENABLED,

    /**
     * Close button enabled on selected tabs only
     */
    CLOSE_ONLY_SELECTED_TAB,

    /**
     * Close button disabled on all tabs
     */
    CLOSE_DISABLED

}
