/*
 * Supplies the Matrix that maps a page, chosen by index, into view coordinates.
 */
package pdfview;

import android.graphics.Matrix;

public interface PageTransformProvider {
    Matrix getPageToViewTransformation(int pageIndex, Matrix pageToViewTransform);
}
