/*
 * Shows an image and lets a pluggable PaintEngine draw over it. Each touch is forwarded to the
 * engine together with the on-screen image rectangle, and a redraw follows whenever the engine
 * reports a change. Drawing goes into a transparent overlay bitmap the size of the view, which is
 * cleared, repainted by the engine and composited over the image on every onDraw. getBitmap
 * exports the result at the image's intrinsic size, mapping the engine's view-space output back
 * through the inverse of the image matrix.
 */
package io.ixvovel.mycrafty.utils.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that lets a {@link PaintEngine} draw over the displayed image.
 */
public class ImagePaintView extends AppCompatImageView {
    
    /**
     * Touch callbacks return true when the overlay changed and needs a redraw; each receives the
     * image rectangle from getImageBounds.
     */
    public interface PaintEngine {
        
        void applyMatrix(Matrix m, float scale, Canvas c);
        
        void clear();
        
        boolean isModified();
        
        void draw(Canvas c);
        
        boolean onDrag(MotionEvent e, RectF rectF);
        
        boolean onPress(MotionEvent e, RectF rectF);
        
        boolean onRelease(MotionEvent e, RectF rectF);
        
        void setDensity(float d);
    }
    
    /**
     * Stays null until setEngine is called; touch handling and overlay drawing are skipped while
     * it is null.
     */
    private PaintEngine engine;
    
    /**
     * Recreated in onSizeChanged to match the view, so it only exists once the view has been laid
     * out.
     */
    private Bitmap bitmap = null;
    private Canvas canvas = null;
    private final Paint paint = new Paint(Paint.DITHER_FLAG);
    
    public ImagePaintView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }
    
    private void handleRelease(MotionEvent e) {
        RectF rectF = getImageBounds();
        if (rectF != null) {
            if (engine != null) {
                if (engine.onRelease(e, rectF)) {
                    invalidate();
                }
            }
        }
    }
    
    private void handleMove(MotionEvent e) {
        RectF rectF = getImageBounds();
        if (rectF != null) {
            if (engine != null) {
                if (engine.onDrag(e, rectF)) {
                    invalidate();
                }
            }
        }
    }
    
    private void handlePress(MotionEvent e) {
        RectF rectF = getImageBounds();
        if (rectF != null) {
            if (engine != null) {
                if (engine.onPress(e, rectF)) {
                    invalidate();
                }
            }
        }
    }
    
    private boolean isModified() {
        return engine != null && engine.isModified();
    }
    
    public void setEngine(PaintEngine engine) {
        this.engine = engine;
        // densityDpi / 160 gives the dp scale factor, for example 480 dpi becomes 3.0.
        this.engine.setDensity(getContext().getResources().getDisplayMetrics().densityDpi / 160f);
    }
    
    public Bitmap getBitmap() {
        Drawable drawable = super.getDrawable();
        // When the engine has not changed anything, the drawable's own bitmap is returned without
        // a copy.
        if (!isModified()) {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        Bitmap bm = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        drawable.draw(c);
        Matrix m = new Matrix();
        this.getImageMatrix().invert(m);
        float[] v = new float[9];
        m.getValues(v);
        // Index 0 is the matrix's X scale; if the image is shown at half size, the inverse matrix
        // scales by 2, and that is the value passed to the engine.
        float scale = v[0];
        engine.applyMatrix(m, scale, c);
        return bm;
    }
    
    public RectF getImageBounds() {
        if (super.getDrawable() == null) {
            return null;
        }
        int vheight = getHeight();
        int vwidth = getWidth();
        int bheight = getDrawable().getIntrinsicHeight();
        int bwidth = getDrawable().getIntrinsicWidth();
        int imgHeight;
        int imgWidth;
        // Computes the rectangle of a centred, aspect-preserving fit by cross-multiplying instead
        // of dividing; for a 1000x500 view and a 400x400 image, 500*400 <= 1000*400, so the image
        // is 500x500 at left 250, top 0. The image matrix is not consulted.
        if (vheight * bwidth <= vwidth * bheight) {
            imgWidth = vheight * bwidth / bheight;
            imgHeight = vheight;
        } else {
            imgHeight = vwidth * bheight / bwidth;
            imgWidth = vwidth;
        }
        int left = (vwidth - imgWidth) / 2;
        int top = (vheight - imgHeight) / 2;
        return new RectF(left, top, left + imgWidth, top + imgHeight);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && this.canvas != null && engine != null) {
            if (canvas == null) return;
            // Clear the overlay before the engine draws again
            bitmap.eraseColor(Color.TRANSPARENT);
            this.canvas.drawColor(Color.TRANSPARENT);
            
            canvas.save();
            engine.draw(this.canvas);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            
            canvas.restore();
        }
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Any action other than these three, such as ACTION_CANCEL, is ignored.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handlePress(e);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(e);
                break;
            case MotionEvent.ACTION_UP:
                handleRelease(e);
                break;
        }
        // Returning true keeps the view subscribed to the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
