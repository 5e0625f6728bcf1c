/*
 * Tells DiffUtil how two lists of contact-and-two-flag triples differ, so RecyclerView updates
 * only the changed rows. A row keeps its identity when the contact id or the email matches. Its
 * contents count as equal only when both flags and the displayed contact fields match.
 */
package contacts3

import androidx.recyclerview.widget.DiffUtil
import io.ixvovel.mycrafty.data.model.Contact

class MemberDiffCallback(
    private val oldList: ArrayList<Triple<Contact, Boolean, Boolean>>,
    private val newList: List<Triple<Contact, Boolean, Boolean>>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition].first
        val newItem = newList[newItemPosition].first
        // Matching on either key keeps a row's identity when only one of id or email differs.
        return oldItem.id == newItem.id || oldItem.email == newItem.email
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // A change in any contact field not listed here does not cause a rebind.
        return !(oldItem.third != newItem.third ||
                oldItem.second != newItem.second ||
                oldItem.first.fullName != newItem.first.fullName ||
                oldItem.first.jobTitle != newItem.first.jobTitle ||
                oldItem.first.role != newItem.first.role ||
                oldItem.first.email != newItem.first.email)
    }
}
