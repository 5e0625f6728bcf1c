/*
 * Lets callers read a RecyclerView's layout orientation and reverse order.
 */
package app.headers;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderLayoutInfo {
    int getOrientation2(RecyclerView recyclerView);
    boolean isReverseLayout(RecyclerView recyclerView);
}
