package annotation.inspector;

import java.util.List;

/**
 * Configuration of outlined properties
 */
public interface OutlineColorConfiguration extends BaseConfiguration {

    /**
     * Defines if the custom color picker should be enabled.
     *
     * @return <code>true</code> if the custom color picker should be used, <code>false</code>
     * otherwise.
     */
    boolean customColorPickerEnabled();

    /**
     * @return Default outline color used.
     */
    int getDefaultOutlineColor();

    /**
     * Returns the color list to be used in outline color picker.
     *
     * @return Available colors.
     */
    List<Integer> getAvailableOutlineColors();
}
