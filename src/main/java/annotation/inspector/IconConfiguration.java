package annotation.inspector;

import java.util.List;

/**
 * Configuration properties related to setting icon.
 */
public interface IconConfiguration extends BaseConfiguration {

    /**
     * @return Default icon name used.
     */
    String getDefaultIconName();

    /**
     * Returns the list of icon names to be used in icon picker.
     *
     * @return Available icon names.
     */
    List<String> getAvailableIconNames();
}
