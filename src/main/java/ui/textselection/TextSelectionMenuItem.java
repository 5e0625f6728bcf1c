package ui.textselection;

/**
 * Represents an item in a text selection menu.
 */
public class TextSelectionMenuItem {

    // The ID associated with this item.
    private final int itemId;
    // The resource ID for the title of this menu item.
    private final int title;
    // Whether this item is enabled or disabled.
    private boolean enabled = true;

    /**
     * The id is compared with MenuIds values in TextSelectionMenuMode.onItemClicked. The title is a string
     * resource id. New items start enabled.
     */
    public TextSelectionMenuItem(int id, int title) {
        this.itemId = id;
        this.title = title;
    }

    public int getId() {
        return this.itemId;
    }

    public int getTitle() {
        return this.title;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Sets whether this item is enabled or disabled.
     *
     * @param enabled {@code true} if this item should be enabled, {@code false} if it should be disabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
