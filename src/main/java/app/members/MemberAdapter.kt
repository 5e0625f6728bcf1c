/*
 * Shows project members in a RecyclerView. setMembers diffs the new rows against the current ones
 * and sends only the changes to the list. Each row is a Triple whose first element is the contact
 * and whose third element is bound as the admin flag. Rows marked as pending header start the
 * non-accepted section of the list.
 */
package app.members

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemProjectMemberBinding
import io.ixvovel.mycrafty.data.model.Contact

class MemberAdapter(private val listener: MemberClickListener) : RecyclerView.Adapter<MemberViewHolder>() {

    fun interface MemberClickListener {
        fun onMemberClick(member: Contact)
    }

    /**
     * This list is the adapter's only copy of the rows, and setMembers replaces its contents in
     * place.
     */
    private val members: ArrayList<Triple<Contact, Boolean, Boolean>> by lazy { ArrayList<Triple<Contact, Boolean, Boolean>>() }

    override fun getItemCount() = members.size

    /**
     * The header flag is true for the first row that is not ACCEPTED when it follows an ACCEPTED
     * row or sits at position 0. For example, the states [ACCEPTED, INVITED, DECLINED] put the
     * header only at position 1.
     */
    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(members[position].first,
            members[position].third,
            members[position].first.inviteState != "ACCEPTED" && (position == 0 || members[position - 1].first.inviteState == "ACCEPTED"))
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        // create a new view
        val binding = ItemProjectMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MemberViewHolder(binding, listener)
    }

    /**
     * The diff must be computed before the list is cleared, because the callback reads
     * this.members as the old list. Passing true makes DiffUtil also detect moved rows.
     */
    fun setMembers(members: List<Triple<Contact, Boolean, Boolean>>) {
        val diff = DiffUtil.calculateDiff(MemberDiffCallback(this.members, members), true)
        this.members.clear()
        this.members.addAll(members)
        diff.dispatchUpdatesTo(this)
    }
}
