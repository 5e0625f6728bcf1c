/*
 * Binds one member row through data binding and forwards clicks on the row to the adapter's
 * listener with that row's contact.
 */
package app.members

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemProjectMemberBinding
import io.ixvovel.mycrafty.data.model.Contact

class MemberViewHolder(private val binding: ItemProjectMemberBinding,
                       private val listener: MemberAdapter.MemberClickListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind(member: Contact, isAdmin: Boolean, showPendingHeader: Boolean) {
        binding.member = member
        binding.isAdmin = isAdmin
        binding.showPendingHeader = showPendingHeader
        // The listener is set again on every bind, so a recycled view reports the contact it
        // currently shows.
        binding.rootLayout.setOnClickListener { listener.onMemberClick(member) }
        // Applies the new values right away, so a recycled row does not show its old contact for a
        // frame.
        binding.executePendingBindings()
    }
}
