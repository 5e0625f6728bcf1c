/*
 * Rotates the paint view's bitmap in 90-degree steps through a BitmapHolder and keeps count of the
 * net quarter turns. It handles no touches and draws nothing. rotateBitmap swaps in a rotated copy
 * of the holder's bitmap, and clear rotates it back to its starting orientation. Until a holder is
 * set, rotation does nothing.
 */
package io.ixvovel.mycrafty.utils.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

public class RotateImageTool implements ImagePaintView.PaintEngine {

    /**
     * Supplies the current bitmap and receives its rotated replacement.
     */
    public interface BitmapHolder {
        void setPaintViewBitmap(Bitmap mBitmap);
        Bitmap getCurrentPaintViewBitmap();
    }

    private BitmapHolder imageInterface;
    /**
     * Net clockwise quarter turns, kept modulo 4.
     */
    private int rotations = 0;

    @Override
    public void setDensity(float screenDensityScale) {
        // do nothing
    }

    @Override
    public boolean onPress(MotionEvent e, RectF imageFrame) {
        return false;
    }

    @Override
    public boolean onRelease(MotionEvent e, RectF imageFrame) {
        return false;
    }

    @Override
    public void clear() {
        if (rotations == 0)
            return;
        // rotate back to the original orientation
        int angle = (4 - rotations) * 90;
        // With one turn applied this rotates by 270 degrees, taking the count to (1 + 3) % 4 = 0.
        rotateBitmap(angle);
    }

    @Override
    public void draw(Canvas canvas) {
        // do nothing
    }

    @Override
    public boolean onDrag(MotionEvent e, RectF imageFrame) {
        return false;
    }

    @Override
    public void applyMatrix(Matrix matrix, float scale, Canvas canvas) {
        // do nothing
    }

    @Override
    public boolean isModified() {
        return rotations != 0;
    }

    public void setRotateImageInterface(BitmapHolder imageInterface) {
        this.imageInterface = imageInterface;
    }

    public void rotateBitmap(int angle) {
        if (imageInterface == null)
            return;
        Bitmap targetBitmap = imageInterface.getCurrentPaintViewBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A new bitmap is built through the rotation matrix with filtering on; the width and
        // height swap for quarter turns.
        targetBitmap = Bitmap.createBitmap(targetBitmap, 0, 0, targetBitmap.getWidth(),
                targetBitmap.getHeight(), matrix, true);
        // The quarter-turn count then grows by angle / 90 modulo 4; e.g. 3 turns plus 90 degrees
        // gives 0.
        imageInterface.setPaintViewBitmap(targetBitmap);
        // add the rotation to the overall rotations
        rotations  = (rotations + (angle / 90)) % 4;
    }

    public int getRotations() {
        return rotations;
    }

    /**
     * Only the count changes; the bitmap is left as it is, and clear later rotates by (4 -
     * rotations) * 90 from it.
     */
    public void setRotations(int rotations) {
        this.rotations = rotations;
    }
}
