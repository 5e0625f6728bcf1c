/*
 * Compares two message lists for RecyclerView's DiffUtil: rows match by message id, and a matched
 * row counts as unchanged only when the two MessageData objects are equal.
 */
package chat;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

import java.util.List;

public class MessageDiffCallback extends DiffUtil.Callback {
    private final List<MessageData> oldList, newList;

    public MessageDiffCallback(List<MessageData> oldList, List<MessageData> newList) {
        super();
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // TextUtils.equals treats two null ids as equal, so messages without ids match each other.
        return TextUtils.equals(
                oldList.get(oldItemPosition).getId(),
                newList.get(newItemPosition).getId());
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
