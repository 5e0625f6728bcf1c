package annotation.inspector;

/**
 * Configuration of annotation inspector for Embedded File.
 */
public interface FileConfiguration extends BaseConfiguration {

    /**
     * Has no setters, and build() yields BaseConfiguration, so callers cast.
     */
    interface FileBuilder extends BaseBuilder<FileBuilder> {


    }
}
