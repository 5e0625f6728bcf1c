package io.ixvovel.mycrafty.utils.views.zoomable_drawee;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap zooms the view in at the tapped point, a second double tap shows the whole image
 * again.
 */
public class ZoomTapListener extends GestureDetector.SimpleOnGestureListener {

    private static final float DOUBLE_TAP_SCALE = 2f;

    private final ZoomableDraweeView view;

    public ZoomTapListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (view.getScaleFactor() > 1f) {
            view.resetZoom();
        } else {
            view.zoomTo(DOUBLE_TAP_SCALE, e.getX(), e.getY());
        }
        return true;
    }
}
