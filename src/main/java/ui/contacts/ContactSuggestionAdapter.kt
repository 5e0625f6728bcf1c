/*
 * Shows contact suggestions in a RecyclerView, each paired with a flag for whether that contact is
 * already invited. The adapter owns its list, which updateSuggestions replaces wholesale before a
 * full refresh. Each row's holder receives the contact, the flag and the shared listener that
 * handles taps on the row's icon.
 */
package ui.contacts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemExternalSuggestionBinding
import io.ixvovel.mycrafty.data.model.Contact
import java.util.UUID

class ContactSuggestionAdapter(private val listener: OnContactInviteListener) : RecyclerView.Adapter<ContactViewHolder>() {

    // Contacts paired with whether they are already invited
    private val suggestions: ArrayList<Pair<Contact, Boolean>> by lazy { ArrayList() }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    override fun getItemId(position: Int): Long {
        val id: String = suggestions[position].first.id
        val uuid = id.toByteArray(Charsets.UTF_8)
        // Hashes the UTF-8 ID into a name-based UUID and keeps its upper 64 bits, so the same ID
        // always yields the same item ID; distinct IDs could in rare cases collide.
        return UUID.nameUUIDFromBytes(uuid).mostSignificantBits
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(holder: ContactViewHolder, i: Int) {
        holder.bind(suggestions[i].first, suggestions[i].second)
    }

    // Usually involves go inflate a layout from xml and return the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding = ItemExternalSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding, listener)
    }

    fun updateSuggestions(suggestions: List<Pair<Contact, Boolean>>) {
        this.suggestions.clear()
        this.suggestions.addAll(suggestions)
        notifyDataSetChanged()
    }

    interface OnContactInviteListener {
        fun onInvite(contact: Contact)
    }

}
