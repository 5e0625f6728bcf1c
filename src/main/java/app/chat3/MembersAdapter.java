/*
 * Lists pairs of contact and last-opened time, binding each pair into a MemberViewHolder.
 * setMembersList only replaces the list reference and sends no change notification, so the caller
 * has to notify the adapter before the new list shows.
 */
package app.chat3;

import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.ixvovel.mycrafty.data.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class MembersAdapter extends RecyclerView.Adapter<MemberViewHolder> {

    private List<Pair<Contact, Long>> members = new ArrayList<>();

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // A pair with a null contact is shown with an empty name, and its time is passed through
        // unchanged.
        holder.bind(members.get(position).first == null ? "" : members.get(position).first.getFullName(), members.get(position).second);
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(parent);
    }

    public void setMembersList(List<Pair<Contact, Long>> members) {
        this.members = members;
    }

}
