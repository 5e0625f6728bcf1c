package annotation.inspector;

import java.util.List;

/**
 * Configuration for properties used for setting fill colors.
 */
public interface FillColorConfiguration extends BaseConfiguration {

    /**
     * Defines if the custom color picker should be enabled.
     *
     * @return <code>true</code> if the custom color picker should be used, <code>false</code>
     * otherwise.
     */
    boolean customColorPickerEnabled();

    /**
     * @return Default fill color used.
     */
    int getDefaultFillColor();

    /**
     * Returns the color list to be used in fill color picker.
     *
     * @return Available colors.
     */
    List<Integer> getAvailableFillColors();
}
