/*
 * An active mode that also hands out its PdfThumbnailGrid.
 */
package modes;

import com.pspdfkit.ui.PdfThumbnailGrid;

public interface ThumbnailMode extends ActiveMode {
    PdfThumbnailGrid getThumbnailGrid();
}
