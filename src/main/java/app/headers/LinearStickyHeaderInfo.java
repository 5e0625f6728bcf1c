/*
 * Reads the orientation and the reverse-layout flag from a RecyclerView's LinearLayoutManager. Any
 * other layout manager makes these calls throw IllegalStateException.
 */
package app.headers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearStickyHeaderInfo implements StickyHeaderLayoutInfo {
    /**
     * instanceof is false for null, so a RecyclerView with no layout manager is rejected as well.
     */
    private void checkLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager))
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
    }

    @Override
    public int getOrientation2(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLayoutManager(layoutManager);
        // The cast is safe only because checkLayoutManager has already thrown for any other type.
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override
    public boolean isReverseLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        checkLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }
}
