/*
 * Inflates the date-header row without attaching it to the parent, since RecyclerView attaches
 * item views itself, keeps its date TextView and shows whatever already formatted string setDate
 * receives.
 */
package app.chat.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

/**
 * This class renders all message dates used in the project chat.
 */

public class DateHeaderViewHolder extends RecyclerView.ViewHolder {
    private final TextView dateTextView;

    public DateHeaderViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_project_chat_date_header_item_view, parent, false));
        dateTextView = itemView.findViewById(R.id.dateTextView);
    }

    public void setDate(String dateString) {
        dateTextView.setText(dateString);
    }
}
