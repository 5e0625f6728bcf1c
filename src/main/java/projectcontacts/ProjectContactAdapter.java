/*
 * Feeds a list of ProjectContact items into a RecyclerView and reports each row tap to a callback
 * as the row's position. setContactList swaps the list, which getItemCount and onBindViewHolder
 * then read. Until a list is set, the adapter reports zero items.
 */
package projectcontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.files.ResultCallback;

import io.ixvovel.mycrafty.data.model.project.ProjectContact;

import java.util.List;

import app.ui.binding.ContactItemBinding;

public class ProjectContactAdapter extends RecyclerView.Adapter<ProjectContactViewHolder> {

    private List<ProjectContact> contacts;
    private final ResultCallback<Integer> clickListener;

    public ProjectContactAdapter(ResultCallback<Integer> clickListener) {
        this.clickListener = clickListener;
    }

    private void onContactClick(int position, View v) {
        clickListener.onResult(position);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectContactViewHolder holder, int position) {
        holder.setContact(contacts.get(position));
        // The lambda captures the position passed at bind time, and the callback receives that
        // index into the contacts list.
        holder.itemView.setOnClickListener((v) -> onContactClick(position, v));
    }

    @NonNull
    @Override
    public ProjectContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectContactViewHolder(ContactItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * This only replaces the reference and makes no notify call. Rows already on screen keep their
     * old data until the adapter is notified.
     */
    public void setContactList(List<ProjectContact> contacts) {
        this.contacts = contacts;
    }
}
