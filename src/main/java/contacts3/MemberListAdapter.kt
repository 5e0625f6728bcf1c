/*
 * Shows member rows in a RecyclerView, binding each row's contact and two flags through
 * MemberViewHolder. Callers pass a complete new list to updateMembers. It diffs that list against
 * the current one, replaces the backing list and dispatches only the changes. Actions raised by
 * holders go to actionExecutor.
 */
package contacts3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCompanyMemberBinding
import members.MemberViewHolder
import io.ixvovel.mycrafty.data.model.Contact

class MemberListAdapter constructor(
    val userId: String?,
    var isCompanyOwner: Boolean = false,
    val actionExecutor: (MemberViewHolder.MemberAction) -> Unit
) : RecyclerView.Adapter<MemberViewHolder>() {

    private val members by lazy { ArrayList<Triple<Contact, Boolean, Boolean>>() }

    override fun getItemCount(): Int = members.size

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(members[position].first, members[position].second, members[position].third)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = ItemCompanyMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(
            binding,
            isCompanyOwner = isCompanyOwner,
            userId = userId,
            actionExecutor = actionExecutor
        )
    }

    fun updateMembers(newMembers: List<Triple<Contact, Boolean, Boolean>>) {
        // Passing false turns off move detection, so a reordered row shows as a removal plus an
        // insertion.
        val diffResult = DiffUtil.calculateDiff(
            MemberDiffCallback(
                oldList = members,
                newList = newMembers
            ),
            false
        )
        // The diff must be computed before this point, because the callback holds this same list
        // object as its old list.
        members.clear()
        members.addAll(newMembers)
        // Dispatching after the swap means rebinds read the new items.
        diffResult.dispatchUpdatesTo(this)
    }
}
