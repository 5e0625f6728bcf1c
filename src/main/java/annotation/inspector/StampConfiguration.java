package annotation.inspector;

import com.pspdfkit.annotations.stamps.StampPickerItem;

import java.util.List;

/**
 * Configuration of stamp annotations.
 */
public interface StampConfiguration extends BaseConfiguration {

    /**
     * @return Stamps offered in the stamp picker.
     */
    List<StampPickerItem> getStampsForPicker();

    /**
     * Has no setters, and build() yields BaseConfiguration, so callers cast to StampConfiguration.
     */
    interface StampBuilder extends BaseBuilder<StampBuilder> {

    }
}
