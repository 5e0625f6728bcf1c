/*
 * Binds one Contact to a member-list row. A tap on the row goes to the edit callback, and a tap on
 * the action button goes to the delete callback.
 */
package contacts2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.ixvovel.mycrafty.data.model.Contact;

import app.memberlist.MembersAdapter;
import app.ui.binding.MemberListItemBinding;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    private final MemberListItemBinding binding;

    private final MembersAdapter.ContactCallback callback;

    public ContactViewHolder(MemberListItemBinding binding, MembersAdapter.ContactCallback callback) {
        super(binding.getRoot());
        this.binding = binding;
        this.callback = callback;

    }

    private void onEditClick(Contact contact, View view) {
        callback.onEdit(contact);
    }

    private void onDeleteClick(Contact contact, View view) {
        callback.onDelete(contact);
    }

    /**
     * Each bind replaces both click listeners, so on a recycled holder the lambdas refer to the
     * contact bound most recently. executePendingBindings runs last so that the data-binding
     * values are applied immediately rather than on the next frame.
     */
    public void bind(Contact contact, boolean hasAdminRole, boolean isPending) {
        binding.setMember(contact);
        binding.setHasNewInvitation(isPending);
        binding.setIsCompanyOwner(hasAdminRole);
        binding.detailText.setText(contact.getRoleStringResId());

        binding.itemLayout.setOnClickListener(v -> onEditClick(contact, v));
        binding.actionButton.setOnClickListener(v -> onDeleteClick(contact, v));
        binding.executePendingBindings();
    }
}
