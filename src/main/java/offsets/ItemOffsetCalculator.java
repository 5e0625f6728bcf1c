package offsets;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reads the margins a header view asks for in its layout params.
 */
public class ItemOffsetCalculator {

    /**
     * Fills offsets with the view's left, top, right and bottom margins; a view without margin
     * layout params has none.
     */
    public void computeOffsets(Rect offsets, View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            offsets.set(margins.leftMargin, margins.topMargin, margins.rightMargin,
                    margins.bottomMargin);
        } else {
            offsets.set(0, 0, 0, 0);
        }
    }
}
