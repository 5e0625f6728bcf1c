/*
 * Feeds a list of email strings into email-kind ContactViewHolder rows that all share one
 * listener. setEmails swaps the list and redraws every row. setFocusPosition marks which row takes
 * focus on its next bind, and -1 matches no row.
 */
package app.ui.contacts;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import contacts.ContactEditFragment;

import app.ui.binding.ContactEditListItemBinding;

public class EmailAdapter extends RecyclerView.Adapter<ContactViewHolder> {

    private final ContactEditFragment.ContactItemListener listener;
    private List<String> emails;
    /**
     * -1 never equals a real position, so no row takes focus until this is set.
     */
    private int focusPosition = -1;

    public EmailAdapter(ContactEditFragment.ContactItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (emails == null) ? 0 : emails.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, int position) {
        holder.bind(emails.get(position), position == focusPosition);
    }

    @NotNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        return new ContactViewHolder(ContactEditListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener, ContactViewHolder.EMAIL_KIND );
    }

    /**
     * Keeps the caller's list object, so later changes to it appear only after another notify.
     */
    public void setEmails(List<String> emails) {
        this.emails = emails;
        notifyDataSetChanged();
    }

    /**
     * Triggers no redraw, so the focus takes effect when that row is next bound.
     */
    public void setFocusPosition(int focusPosition) {
        this.focusPosition = focusPosition;
    }
}
