package annotation.inspector;

import java.util.EnumSet;

/**
 * Interface for all configurations holding basic properties
 */
public interface BaseConfiguration {

    /**
     * @return Flag indicating if Z Index editing is enabled.
     */
    boolean isZIndexEditingEnabled();

    /**
     * @return Set of properties which are supported, i.e. editable by the user.
     */
    EnumSet<ConfigurationProperty> getSupportedProperties();

    /**
     * Returns a flag indicating whether the default values stored in this configuration should be forced upon the
     * annotation.
     *
     * @return a flag indicating if default values should be applied to the annotation or not.
     */
    boolean getForceDefaults();

    /**
     * Interface for sub-configuration builders to update values and build proper interface with set values.
     *
     * @param <T> Concrete type of sub-configuration builder extending this interface.
     */
    interface BaseBuilder<T> {

        /**
         * Builds the configuration with the set values.
         *
         * @return Final configuration used for concrete inspector.
         */
        BaseConfiguration build();
    }
}
