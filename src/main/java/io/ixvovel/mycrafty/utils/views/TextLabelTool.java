/*
 * Places draggable text labels on the image, each a string paired with the padded screen rectangle
 * it occupies. updateLabel adds, retypes or removes labels; a new label is centred horizontally at
 * three quarters of the frame height. A press on a label selects it and records the point and
 * time. Drags shift its rectangle by the finger's movement only while the whole rectangle stays in
 * the frame, and a short, nearly still release reports a click to the callback. draw paints the
 * labels in their rectangles, and applyMatrix maps them through a matrix's scale and translation
 * for an output canvas.
 */
package io.ixvovel.mycrafty.utils.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class TextLabelTool implements ImagePaintView.PaintEngine {
    private final static int TEXT_SHADOW_COLOR = Color.argb(0xCC, 0x00, 0x00, 0x00);
    // currently selected text
    private Pair<String, RectF> selectedLabel = null;
    // text paintbrush
    private final Paint textPaint = new Paint();
    // all text labels
    private final List<Pair<String, RectF>> labels = new ArrayList<>();
    // last point
    private Point lastPoint = null;
    // keep track of where we pressed
    private Point pressPoint = null;
    // keep track of the time of onPress - use it
    // to detect click events
    private long pressTime = 0;
    // screen density scale
    private float scale;
    // click callback
    public interface ClickCallback {
        void onLabelClick(Pair<String, RectF> label);
    }
    /**
     * Optional; when null, clicks are not reported.
     */
    private TextLabelTool.ClickCallback clickCallback;

    private RectF layoutLabel(String annotation, RectF imageFrame) {
        // position the annotation label at 3/4 of the height,
        // centered horizontally.
        Rect labelRect = measureLabel(annotation);
        // E.g. a 400 px wide frame starting at 0 and a 100 px wide label give left = 150 and right
        // = 250.
        float left = imageFrame.left + (imageFrame.right - imageFrame.left - (labelRect.right - labelRect.left)) / 2.0f;
        // if the label is too wide to fit, then position it at
        // the start of the image frame.
        if (left < imageFrame.left)
            left = imageFrame.left;
        float right = left + (labelRect.right - labelRect.left);
        // The measured top is relative to the text baseline and usually negative, so the box
        // starts above the three-quarter line by the text's height plus padding.
        float top = imageFrame.top + labelRect.top + 3.0f * (imageFrame.bottom - imageFrame.top) / 4.0f;
        float bottom = top + (labelRect.bottom - labelRect.top);
        // done
        return new RectF(left, top, right, bottom);
    }

    /**
     * Text bounds measured relative to the baseline, grown by 8 density units on each side; at
     * density 2 that is 16 px, making the box 32 px wider and taller.
     */
    private Rect measureLabel(String annotation) {
        // measure the annotation
        Rect labelRect = new Rect();
        textPaint.getTextBounds(annotation, 0, annotation.length(), labelRect);
        // add padding around the annotation
        float xInset = -8.0f * scale;
        float yInset = xInset;
        labelRect.left += xInset;
        labelRect.top += yInset;
        labelRect.right -= xInset;
        labelRect.bottom -= yInset;
        // done
        return labelRect;
    }

    @Override
    public void setDensity(float screenDensityScale) {
        // initialize the textpaint paintbrush
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(20.0f * screenDensityScale);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float offset = 2.0f + screenDensityScale;
        textPaint.setShadowLayer(offset, offset, offset, TEXT_SHADOW_COLOR);
        // The scale is also read later for padding and the click tolerance.
        this.scale = screenDensityScale;
    }

    @Override
    public boolean onPress(MotionEvent e, RectF imageFrame) {
        for (Pair<String, RectF> label : labels) {
            // Labels are tested in list order, and the first one containing the touch is selected.
            if (label.second.contains(e.getX(), e.getY())) {
                pressPoint = lastPoint = new Point((int) e.getX(), (int) e.getY());
                pressTime = System.currentTimeMillis();
                selectedLabel = label;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onRelease(MotionEvent e, RectF imageFrame) {
        if (lastPoint == null || selectedLabel == null)
            return false;
        // detect the click callback
        if (clickCallback != null &&
                System.currentTimeMillis() - pressTime < 500 &&
                Math.abs(e.getX() - pressPoint.x) < 4.0f * scale &&
                Math.abs(e.getY() - pressPoint.y) < 4.0f * scale) {
            // A click means under 500 ms and less than 4 density units of movement on each axis,
            // e.g. under 8 px at density 2.
            clickCallback.onLabelClick(selectedLabel);
        }
        // Clearing the selection makes later drags return false until a new press hits a label.
        selectedLabel = null;
        lastPoint = null;
        pressPoint = null;
        return true;
    }

    @Override
    public void clear() {
        labels.clear();
    }

    /**
     * Subtracting the negative ascent places the baseline below the rectangle's top, so the text
     * starts at its top edge.
     */
    @Override
    public void draw(Canvas canvas) {
        // draw the text labels
        for (Pair<String, RectF> item : labels)
            canvas.drawText(item.first, item.second.left, item.second.top - textPaint.ascent(), textPaint);
    }

    @Override
    public boolean onDrag(MotionEvent e, RectF imageFrame) {
        if (lastPoint == null || selectedLabel == null)
            return false;
        // compute the horizontal and vertical distance between
        // the current and previous point
        float dx = e.getX() - lastPoint.x;
        float dy = e.getY() - lastPoint.y;
        // check the new bounds
        RectF tmp = new RectF(
                selectedLabel.second.left + dx,
                selectedLabel.second.top + dy,
                selectedLabel.second.right + dx,
                selectedLabel.second.bottom + dy
        );
        // don't let label get outside the screen
        if (tmp.left < imageFrame.left ||
                tmp.right > imageFrame.right ||
                tmp.top < imageFrame.top ||
                tmp.bottom > imageFrame.bottom)
            return false;
        // A move that would push any edge outside the frame is dropped whole, and lastPoint stays
        // put, so the next drag is measured from the last accepted position.
        selectedLabel.second.left = tmp.left;
        selectedLabel.second.right = tmp.right;
        selectedLabel.second.top = tmp.top;
        selectedLabel.second.bottom = tmp.bottom;
        lastPoint = new Point((int) e.getX(), (int) e.getY());
        return true;
    }

    @Override
    public void applyMatrix(Matrix matrix, float scale, Canvas canvas) {
        // setup a new textpaint that matches the output size
        Paint textPaint = new Paint(this.textPaint);
        // Text size scales with the output; e.g. scale 3 gives 60 density units.
        textPaint.setTextSize(textPaint.getTextSize() * scale);
        // get the current scale and translation
        float[] info = new float[]{0, 0, 0, 0, 0, 0, 0, 0, 0};
        // Only entries 0 and 4 (x and y scale) and 2 and 5 (x and y translation) are used; e.g.
        // scale 2 and translation 10 map left 50 to 110.
        matrix.getValues(info);
        // draw the text annotations
        for (Pair<String, RectF> label : labels) {
            RectF rect = new RectF(label.second);
            rect.left = rect.left * info[0] + info[2];
            rect.top = rect.top * info[4] + info[5];
            rect.right = rect.right * info[0] + info[2];
            rect.bottom = rect.bottom * info[4] + info[5];
            canvas.drawText(label.first, rect.left, rect.top - textPaint.ascent(), textPaint);
        }
    }

    @Override
    public boolean isModified() {
        return !labels.isEmpty();
    }

    public void updateLabel(String newLabel, Pair<String, RectF> oldLabel, RectF imageFrame) {
        // An empty new text deletes the old label.
        if (TextUtils.isEmpty(newLabel)) {
            // remove the label
            labels.remove(oldLabel);
        } else if (oldLabel == null) {
            // add the new label
            labels.add(new Pair<>(newLabel, layoutLabel(newLabel, imageFrame)));
        } else {
            // calculate new rectangle
            Rect measuredRect = measureLabel(newLabel);
            // This is the old label's own RectF, changed in place.
            RectF newRect = oldLabel.second;
            float width = measuredRect.right - measuredRect.left;
            // The right edge stays fixed if the new width still fits right of the frame's left
            // edge, otherwise the left edge stays; e.g. right 300 and width 120 give left 180. Top
            // and bottom are not refit.
            if (newRect.right - width >= imageFrame.left)
                newRect.left = newRect.right - width;
            else
                newRect.right = newRect.left + width;
            // remove/add
            labels.remove(oldLabel);
            // The retyped label is appended, moving it to the end of the list and so behind
            // earlier labels in press hit order.
            oldLabel = new Pair<>(newLabel, newRect);
            labels.add(oldLabel);
        }
    }

    public void setOnClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
