package annotation.inspector;

import java.util.List;

import com.pspdfkit.ui.fonts.Font;

/**
 * Configuration properties related to fonts.
 */
public interface FontConfiguration extends BaseConfiguration {

    /**
     * @return Available fonts used.
     * @see Font
     */
    List<Font> getAvailableFonts();

    /**
     * @return Default font used.
     * @see Font
     */
    Font getDefaultFont();
}
