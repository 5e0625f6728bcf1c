/*
 * Draws a sticky header view onto the RecyclerView canvas at a given offset. When the layout
 * manager clips to padding, the drawing is limited to the area inside the parent's padding. The
 * trailing edge of that area is pulled in by the header's own item offset, the right edge or the
 * bottom edge depending on the reported orientation.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.headers.StickyHeaderLayoutInfo;

import offsets.ItemOffsetCalculator;

/**
 * Component which performs clipping to the view's padding when drawing decoration headers.
 *
 */
public class ClipPaddingDecoration {

    private final StickyHeaderLayoutInfo directionProvider;
    private final ItemOffsetCalculator offsetCalculator;
    /**
     * Reused on every draw to avoid allocating a Rect each frame; its contents are overwritten in
     * computeClipBounds.
     */
    private final Rect clipBounds = new Rect();

    /**
     * Constructs the clip padding decoration
     */
    public ClipPaddingDecoration(@NonNull StickyHeaderLayoutInfo directionProvider) {
        this(directionProvider, new ItemOffsetCalculator());
    }

    private ClipPaddingDecoration(@NonNull StickyHeaderLayoutInfo directionProvider,
                                  @NonNull ItemOffsetCalculator offsetCalculator) {
        this.directionProvider = directionProvider;
        this.offsetCalculator = offsetCalculator;
    }

    private void computeClipBounds(Rect clipBounds, RecyclerView parent, View decorationHeader) {
        // Fills clipBounds with the header's offsets first, so the right or bottom value can be
        // read before set overwrites the whole rect.
        offsetCalculator.computeOffsets(clipBounds, decorationHeader);
        // When getOrientation2 returns 1 the right edge shrinks by the offset's right value. For
        // example, width 1080, padding 16 on each side and offset right 40 give right = 1080 − 16
        // − 40 = 1024. Otherwise the bottom edge shrinks by the offset's bottom value.
        if (directionProvider.getOrientation2(parent) == 1) {
            clipBounds.set(parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight() - clipBounds.right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            clipBounds.set(parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom() - clipBounds.bottom);
        }
    }

    /**
     * Draw decorations on the canvas
     *
     * @param recyclerView recycler view
     * @param canvas the canvas to draw on
     * @param decorationHeaderView decoration header view to be drawn
     * @param decorationHeaderOffset the decoration header offset
     */
    public void drawDecoration(RecyclerView recyclerView, Canvas canvas, View decorationHeaderView, Rect decorationHeaderOffset) {
        // The save/restore pair keeps the clip and translation from leaking into later drawing on
        // the same canvas.
        canvas.save();
        if (recyclerView.getLayoutManager().getClipToPadding()) {
            computeClipBounds(clipBounds, recyclerView, decorationHeaderView);
            canvas.clipRect(clipBounds);
        }
        // Moves the origin to the header's left/top offset so the view draws at its own position.
        canvas.translate(decorationHeaderOffset.left, decorationHeaderOffset.top);
        decorationHeaderView.draw(canvas);
        canvas.restore();
    }

}
