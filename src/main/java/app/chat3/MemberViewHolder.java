/*
 * Inflates one read-report row and fills it with a member's name and a relative time for when that
 * member last opened the item. The two text views are looked up once in the constructor and reused
 * on every bind.
 */
package app.chat3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import app.dialog.FormatKt;

public class MemberViewHolder extends RecyclerView.ViewHolder {

    private final TextView memberName;
    private final TextView lastOpened;

    MemberViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot leaves it to the RecyclerView to add the row to the
        // parent.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_read_reports_item, parent, false));

        memberName = itemView.findViewById(R.id.memberName);
        lastOpened = itemView.findViewById(R.id.lastOpened);
    }

    public void bind(String memberNameValue, Long lastOpenedTime) {
        memberName.setText(memberNameValue);
        lastOpened.setText(FormatKt.formatRelativeTime(lastOpenedTime, lastOpened.getContext()));
    }

}
