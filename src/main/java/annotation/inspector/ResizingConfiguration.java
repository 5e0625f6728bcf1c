package annotation.inspector;

/**
 * Configuration for properties handling resizing of annotations.
 */
public interface ResizingConfiguration extends BaseConfiguration {

    /**
     * Horizontal and vertical resizing are reported independently of each other.
     */
    boolean isHorizontalResizingEnabled();

    boolean isVerticalResizingEnabled();
}
