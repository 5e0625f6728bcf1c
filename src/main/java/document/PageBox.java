package document;

/**
 * Page box that defines bounding areas of the page.
 */
public enum PageBox {

    /**
     * Defines the extents of the physical media.
     */
    MEDIA_BOX,

    /**
     * Defines the region to which the contents of the page should be clipped.
     */
    CROP_BOX
}
