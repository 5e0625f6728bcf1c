/*
 * Tells DiffUtil how two lists of member rows differ. Rows count as the same member when their id
 * or email matches. A matching row is redrawn only when its flags, its shown contact fields or its
 * pending-header state change.
 */
package app.members

import androidx.recyclerview.widget.DiffUtil
import io.ixvovel.mycrafty.data.model.Contact

class MemberDiffCallback(private val oldList: List<Triple<Contact, Boolean, Boolean>>,
                         private val newList: List<Triple<Contact, Boolean, Boolean>>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * Matching by email as well as id lets a row keep its identity when only one of the two keys
     * lines up between the lists.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].first.id == newList[newItemPosition].first.id
                    || oldList[oldItemPosition].first.email == newList[newItemPosition].first.email

    /**
     * second, third and the header state are compared.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = (
            oldList[oldItemPosition].second == newList[newItemPosition].second &&
                    oldList[oldItemPosition].third == newList[newItemPosition].third &&
                    oldList[oldItemPosition].first.fullName == newList[newItemPosition].first.fullName &&
                    oldList[oldItemPosition].first.jobTitle == newList[newItemPosition].first.jobTitle &&
                    oldList[oldItemPosition].first.role == newList[newItemPosition].first.role &&
                    oldList[oldItemPosition].first.email == newList[newItemPosition].first.email &&
                    isPendingHeaderPosition(oldList, oldItemPosition) == isPendingHeaderPosition(newList, newItemPosition))

    /**
     * This must use the same rule as MemberAdapter.onBindViewHolder. Otherwise rows whose header
     * should appear or disappear would not be rebound.
     */
    private fun isPendingHeaderPosition(list: List<Triple<Contact, Boolean, Boolean>>, position: Int): Boolean =
            list[position].first.inviteState != "ACCEPTED" && (position == 0 || list[position - 1].first.inviteState == "ACCEPTED")
}
