/*
 * Callbacks the chat adapter hands to its message holders for clicks, long clicks, edits, author
 * taps and tag taps.
 */
package app.chat2;

import io.ixvovel.mycrafty.data.model.Message;

public interface ChatMessageListener {

    void onMessageClick(Message message);

    void onMessageLongClick(Message message);

    void onMessageEdit(Message message, String text);

    void onAuthorClick(String author);

    void onTagClick(String text);
}
