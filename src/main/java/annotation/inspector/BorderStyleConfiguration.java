package annotation.inspector;

import java.util.List;

import com.pspdfkit.ui.inspector.views.BorderStylePreset;

/**
 * Configuration properties related to border style.
 */
public interface BorderStyleConfiguration extends BaseConfiguration {

    /**
     * @return Default {@link BorderStylePreset}.
     */
    BorderStylePreset getDefaultBorderStylePreset();

    /**
     * @return Available presets of border styles.
     */
    List<BorderStylePreset> getBorderStylePresets();
}
