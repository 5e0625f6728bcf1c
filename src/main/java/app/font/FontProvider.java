package app.font;

import java.util.List;

/**
 * Supplies the fonts offered; ordering and emptiness are left to implementations.
 */
public interface FontProvider {

    List<Font> getAvailableFonts();
}
