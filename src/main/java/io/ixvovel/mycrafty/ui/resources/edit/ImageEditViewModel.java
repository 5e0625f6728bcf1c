/*
 * Keeps the editor's current paint engine and an optional replacement bitmap, so both outlive a
 * single view.
 */
package io.ixvovel.mycrafty.ui.resources.edit;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

import io.ixvovel.mycrafty.utils.views.ImagePaintView;
import io.ixvovel.mycrafty.utils.views.RotateImageTool;

public class ImageEditViewModel extends ViewModel {

    private ImagePaintView.PaintEngine paintViewAdapter;
    private Bitmap bitmap;

    /**
     * Detaches the rotate tool's holder, empties the engine, drops the engine only when clear is
     * true, and always drops the bitmap.
     */
    void clearPaintState(boolean clear) {
        if (paintViewAdapter != null) {
            if (paintViewAdapter instanceof RotateImageTool) {
                ((RotateImageTool) paintViewAdapter).setRotateImageInterface(null);
            }
            paintViewAdapter.clear();
            if (clear) {
                paintViewAdapter = null;
            }
        }

        if (bitmap != null) {
            bitmap = null;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    ImagePaintView.PaintEngine getPaintViewAdapter() {
        return paintViewAdapter;
    }

    @Override
    protected void onCleared() {
        clearPaintState(true);
        super.onCleared();
    }

    public void setBitmap(Bitmap mBitmap) {
        bitmap = mBitmap;
    }

    /**
     * The first engine set stays until clearPaintState(true) drops it; later calls are ignored.
     */
    void setPaintViewAdapter(ImagePaintView.PaintEngine adapter) {
        if (paintViewAdapter == null) {
            paintViewAdapter = adapter;
        }
    }
}
