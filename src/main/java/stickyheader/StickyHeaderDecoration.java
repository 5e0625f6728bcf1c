/*
 * getItemOffsets reserves a header-high gap above each item that starts a group, and onDrawOver
 * paints the headers into those gaps, plus one pinned header for the topmost child. getHeader
 * supplies the header views, keeping one holder per header id in headerCache and re-binding,
 * measuring and laying it out on each call; invalidateHeaders empties that cache. hasHeader
 * decides which position starts a group by comparing it with its neighbour.
 */
package stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the headers of a {@link StickyHeaderAdapter}: each group of items with the same header id
 * gets space for its header above its first item, and the header of the topmost visible group
 * stays pinned to the top until the next group's header pushes it away. Works for normal and
 * reversed linear layouts.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    @SuppressWarnings("rawtypes")
    private final StickyHeaderAdapter adapter;

    /**
     * Keyed by header id, so all items of one group share one holder; nothing removes entries
     * except invalidateHeaders, so it holds one holder per distinct id seen.
     */
    private final Map<Long, RecyclerView.ViewHolder> headerCache = new HashMap<>();

    @SuppressWarnings("rawtypes")
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drops the cached header views, so that every header is created and bound again. */
    public void invalidateHeaders() {
        headerCache.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && hasHeader(parent, position)) {
            // The height is read after getHeader has measured the header, so the gap matches what
            // onDrawOver paints.
            outRect.top = getHeader(parent, position).itemView.getHeight();
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int count = parent.getChildCount();
        // The child nearest the top of the list carries the pinned header of its group.
        int topChild = -1;
        int topChildTop = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (child.getTop() < topChildTop) {
                topChildTop = child.getTop();
                topChild = i;
            }
        }
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children being removed or animated may have no adapter position, and a position at
            // or past the item count would make the header lookups read beyond the data.
            if (position == RecyclerView.NO_POSITION || position >= itemCount(parent)) {
                continue;
            }
            boolean isTop = i == topChild;
            // The top child is drawn even in mid-group, which is what pins the header; other
            // children draw only when they start a group.
            if (!isTop && !hasHeader(parent, position)) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            canvas.save();
            int left = child.getLeft();
            int top = headerTop(parent, child, header, position, isTop);
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private int headerTop(RecyclerView parent, View child, View header, int position, boolean isTop) {
        int headerHeight = header.getHeight();
        // A header sits right above its item: for a child at y 300 with a header 60 high, top is
        // 240.
        int top = (int) child.getY() - headerHeight;
        if (!isTop) {
            return top;
        }
        // The pinned header stays at the top, but the next group's header pushes it up.
        long headerId = adapter.getHeaderId(position);
        // Clamped at 0 so a group whose first item scrolled off keeps its header at the list top:
        // a top of -40 becomes 0.
        int pinned = Math.max(0, top);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View next = parent.getChildAt(i);
            int nextPosition = parent.getChildAdapterPosition(next);
            if (nextPosition == RecyclerView.NO_POSITION || next.getTop() <= child.getTop()) {
                continue;
            }
            // The first lower child that starts a group with another id ends the search; with
            // pinned 0, height 60 and that header's top at 40, pinned becomes -20, so the next
            // header slides this one up.
            if (adapter.getHeaderId(nextPosition) != headerId && hasHeader(parent, nextPosition)) {
                int nextHeaderTop = (int) next.getY() - getHeader(parent, nextPosition).itemView.getHeight();
                if (nextHeaderTop < pinned + headerHeight) {
                    pinned = nextHeaderTop - headerHeight;
                }
                break;
            }
        }
        return pinned;
    }

    private int itemCount(RecyclerView parent) {
        RecyclerView.Adapter<?> recyclerAdapter = parent.getAdapter();
        return recyclerAdapter == null ? 0 : recyclerAdapter.getItemCount();
    }

    private boolean isReverseLayout(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getReverseLayout();
    }

    /** True for the item drawn at the top of its group. */
    private boolean hasHeader(RecyclerView parent, int position) {
        if (isReverseLayout(parent)) {
            // In a reversed layout the list is drawn bottom up, so an item starts its group when
            // it is the last position or its id differs from the one after it.
            int last = itemCount(parent) - 1;
            return position >= last || adapter.getHeaderId(position) != adapter.getHeaderId(position + 1);
        }
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long key = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headerCache.get(key);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            headerCache.put(key, holder);
        }
        // Bound on every call, even on a cache hit, because one holder serves all positions with
        // this id.
        adapter.onBindHeaderViewHolder(holder, position);
        View header = holder.itemView;
        ViewGroup.LayoutParams params = header.getLayoutParams();
        // A positive fixed height from the layout params is used exactly; otherwise the header
        // takes its natural height, measured without a limit.
        int heightSpec = params != null && params.height > 0
                ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // The width follows the header's layout params inside the list width less its left and
        // right padding, and is match-parent when there are no params.
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT);
        header.measure(childWidth, heightSpec);
        // Laid out at 0,0 because the header is not a child of the list; onDrawOver translates the
        // canvas to place it.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return holder;
    }
}
