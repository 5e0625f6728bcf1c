/*
 * Keeps the shown organizations and the ids with unread messages. Each row gets its organization
 * plus whether its id is in the unread list, and new data is applied as DiffUtil updates. Rows are
 * created with the mode, view model and listener given to the adapter, so one adapter serves
 * either the add screen or the list screen.
 */
package partners.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import app.files.UuidUtils
import app.ui.binding.PartnerItemBinding
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.ui.home.partners.PartnersViewModel

class PartnersAdapter(private val isAddMode: Boolean, private val partnerVM: PartnersViewModel, private val listener: Listener) : RecyclerView.Adapter<PartnerViewHolder>() {
    interface Listener {
        fun onOpenRequested(organization: ExChatOrganization, titleView: MaterialTextView)
        fun onAddRequested(organization: ExChatOrganization)
    }

    private val organizations = ArrayList<ExChatOrganization>()
    private val unreadList = ArrayList<String>()
    override fun getItemCount(): Int = organizations.size
    /**
     * Stable ids come from the most significant bits of the organization's UUID string and are
     * used when the fragments enable setHasStableIds.
     */
    override fun getItemId(position: Int): Long = UuidUtils.uuidMostSignificantBits(organizations[position].id)
    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        holder.bind(organizations[position], unreadList.contains(organizations[position].id))
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder {
        return PartnerViewHolder(PartnerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), isAddMode, partnerVM, listener)
    }

    fun submitList(newOrgList: List<ExChatOrganization>, newUnreadList: List<String>) {
        // The diff must be computed before clearing, because the callback holds these same list
        // objects as its old lists and clearing first would diff against empty lists. Moves are
        // not detected.
        val result = DiffUtil.calculateDiff(PartnersDiffCallback(organizations, newOrgList, unreadList, newUnreadList), false)
        organizations.clear()
        unreadList.clear()
        organizations.addAll(newOrgList)
        unreadList.addAll(newUnreadList)
        result.dispatchUpdatesTo(this)
    }
}
