package annotation.inspector;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

/**
 * Classes implementing this interface allows inspectors to get required configurations holding provided properties for its type of annotations.
 */
public interface ConfigurationProvider {

    /**
     * Returns the configuration for the provided annotation tool.
     *
     * @param annotationTool Tool to get template for.
     * @param configType Class of type of configuration to get.
     * @return Found configuration.
     */
    <T extends BaseConfiguration> T get(final AnnotationTool annotationTool,
                                        final Class<T> configType);

    /**
     * Returns configuration for provided annotation tool and variant.
     *
     * @param annotationTool Tool to get configuration for.
     * @param annotationToolVariant Annotation variant to get configuration for.
     * @param configType     Class of type of configuration to get.
     * @return Found configuration.
     */
    <T extends BaseConfiguration> T get(final AnnotationTool annotationTool,
                                        final AnnotationToolVariant annotationToolVariant,
                                        final Class<T> configType);

    /**
     * Returns the configuration for the provided annotation type.
     *
     * @param annotationType Type to get template for.
     * @param configType     Class of type of configuration to get.
     * @return Found configuration.
     */
    <T extends BaseConfiguration> T get(final AnnotationType annotationType,
                                        final Class<T> configType);

    /**
     * Checks whether the given property of an annotation type is supported.
     *
     * @param annotationType Type to check the property for.
     * @param property       Property that should be checked.
     * @return True if the property is supported.
     */
    boolean isAnnotationPropertySupported(final AnnotationType annotationType,
                                          final ConfigurationProperty property);

    /**
     * Checks whether the given property of an annotation tool and variant is supported.
     *
     * @param annotationTool Tool to check the property for.
     * @param annotationToolVariant         Variant to check the property for.
     * @param property       Property that should be checked.
     * @return True if the property is supported.
     */
    boolean isAnnotationPropertySupported(final AnnotationTool annotationTool,
                                          final AnnotationToolVariant annotationToolVariant,
                                          final ConfigurationProperty property);

    /**
     * Checks whether Z-Index editing is enabled for the given annotation type.
     *
     * @param annotationType Type to check the Z-Ordering for.
     * @return True if the Z-Index editing is enabled.
     */
    boolean isZIndexEditingSupported(final AnnotationType annotationType);
}
