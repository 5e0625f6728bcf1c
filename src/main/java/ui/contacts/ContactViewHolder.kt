/*
 * Binds one suggestion row: the email and the already-invited flag go to the data binding, and a
 * tap on the icon hands the contact to the adapter's listener.
 */
package ui.contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemExternalSuggestionBinding
import io.ixvovel.mycrafty.data.model.Contact

class ContactViewHolder(private val binding: ItemExternalSuggestionBinding, private val listener: ContactSuggestionAdapter.OnContactInviteListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind(member: Contact, alreadyInvited: Boolean) {
        binding.email = member.email
        binding.isAlreadyInvited = alreadyInvited
        binding.icon.setOnClickListener { onInviteClick(this, member, it) }
        // Applies the bindings now rather than on the next frame, so a recycled row never shows
        // its previous contact.
        binding.executePendingBindings()
    }

    private fun onInviteClick(viewHolder: ContactViewHolder, member: Contact, view: View) {
        viewHolder.listener.onInvite(member)
    }
}
