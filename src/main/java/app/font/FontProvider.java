/*
 * Source of the fonts that callers can offer; implementations choose the list.
 */
package app.font;

import com.pspdfkit.ui.fonts.Font;

import java.util.List;

public interface FontProvider {

    List<Font> getAvailableFonts();
}
