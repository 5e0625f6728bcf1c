/*
 * Flattens sectioned member lists into one row list for a RecyclerView, mixing section headers and
 * contacts. update replaces the invitations, listener and owner flag, rebuilds the rows and
 * redraws everything. getItemViewType picks the row kind from the row's runtime type, and the
 * create and bind steps follow that choice. Edit and delete taps on member rows go through one
 * shared inner callback to whichever listener the latest update set.
 */
package app.memberlist;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import app.ui.binding.FragmentCompanyEmployeesHeaderItemBinding;
import app.ui.binding.MemberListItemBinding;

import contacts2.ContactHeaderViewHolder;
import contacts2.ContactViewHolder;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.Invitation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The company members in sections, each under a header: 0 accepted, 1 invited, 2 declined. Empty
 * sections are left out. A member with an invitation on record is shown as pending.
 */
public class MembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_MEMBER = 1;

    /**
     * The array index is the section key, so only keys 0 to 2 are read from the sparse array and
     * any other key is ignored.
     */
    private static final int[] SECTION_TITLES = {
            R.string.company_employees_accepted,
            R.string.company_employees_invited,
            R.string.company_employees_declined
    };

    public interface ContactActionListener {
        void onInviteActionRequested(Contact contact);

        void onEmployeeClicked(Contact employee);
    }

    public interface ContactCallback {
        void onEdit(Contact contact);

        void onDelete(Contact contact);
    }

    /**
     * The flattened rows: an Integer is the header of that section, a Contact a member row.
     */
    private final List<Object> rows = new ArrayList<>();
    private Map<String, Invitation> invitations;
    private ContactActionListener listener;
    private boolean isOwner;

    /**
     * Created once and shared by every member holder, so it always reaches the latest listener.
     * Edit maps to onEmployeeClicked and delete to onInviteActionRequested, and a null listener
     * drops the event.
     */
    private final ContactCallback callback = new ContactCallback() {
        @Override
        public void onEdit(Contact contact) {
            if (listener != null) listener.onEmployeeClicked(contact);
        }

        @Override
        public void onDelete(Contact contact) {
            if (listener != null) listener.onInviteActionRequested(contact);
        }
    };

    public void update(SparseArray<List<Contact>> sections, Map<String, Invitation> invitations,
                       ContactActionListener listener, boolean isOwner) {
        this.invitations = invitations;
        this.listener = listener;
        this.isOwner = isOwner;
        // Rows are rebuilt from scratch. For sections {0: [a, b], 2: [c]}, rows become [0, a, b,
        // 2, c], which is five items.
        rows.clear();
        for (int section = 0; section < SECTION_TITLES.length; section++) {
            List<Contact> members = sections.get(section);
            if (members != null && !members.isEmpty()) {
                // The section index is autoboxed to an Integer, and that type is what marks the
                // row as a header.
                rows.add(section);
                rows.addAll(members);
            }
        }
        // A full refresh, since no diff between the old and new rows is kept.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof Integer ? VIEW_TYPE_HEADER : VIEW_TYPE_MEMBER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_HEADER) {
            return new ContactHeaderViewHolder(FragmentCompanyEmployeesHeaderItemBinding.inflate(inflater, parent, false));
        }
        return new ContactViewHolder(MemberListItemBinding.inflate(inflater, parent, false), callback);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (holder instanceof ContactHeaderViewHolder) {
            ContactHeaderViewHolder header = (ContactHeaderViewHolder) holder;
            header.setTitle(header.itemView.getContext().getString(SECTION_TITLES[(Integer) row]));
        } else {
            Contact contact = (Contact) row;
            // Looks the invitation up by the contact's email. A null invitations map marks nobody
            // as pending.
            boolean isPending = invitations != null && invitations.get(contact.getEmail()) != null;
            ((ContactViewHolder) holder).bind(contact, isOwner, isPending);
        }
    }
}
