package stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items are grouped under headers: items with the same header id share one
 * header, which {@link StickyHeaderDecoration} draws above the group and keeps at the top while
 * the group scrolls.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {

    /** Returns the id of the header of the item at the given position. */
    long getHeaderId(int position);

    /** Creates a header view holder. */
    T onCreateHeaderViewHolder(ViewGroup parent);

    /** Binds the header of the item at the given position. */
    void onBindHeaderViewHolder(T holder, int position);
}
