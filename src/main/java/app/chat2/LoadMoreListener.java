package app.chat2;

/**
 * Asked by the chat list for the next page of older messages.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
