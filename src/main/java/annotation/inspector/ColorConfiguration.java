package annotation.inspector;

import java.util.List;

/**
 * Common configuration properties used for setting colors.
 */
public interface ColorConfiguration extends BaseConfiguration {

    /**
     * Defines if the custom color picker should be enabled.
     *
     * @return <code>true</code> if the custom color picker should be used, <code>false</code>
     * otherwise.
     */
    boolean customColorPickerEnabled();

    /**
     * @return Default color used.
     */
    int getDefaultColor();

    /**
     * Returns the color list to be used in color picker.
     *
     * @return Available colors.
     */
    List<Integer> getAvailableColors();

    /**
     * Builder for {@link ColorConfiguration}.
     *
     * @param <T> Concrete type of sub-builder extending this interface.
     */
    interface ColorBuilder<T> extends BaseBuilder<T> {

        /**
         * Sets default color.
         *
         * @param defaultColor Default color used.
         */
        T setDefaultColor(int defaultColor);
    }
}
