/*
 * Binds one partner organization row and turns its clicks into listener calls. bind picks a logo
 * icon, resets the row's per-item state and attaches click handlers. In add mode a tap on the chat
 * icon requests adding the organization; otherwise a tap on the row requests opening it. The
 * current organization lives in the binding, so the click handlers act on whatever was bound last.
 */
package partners.ui

import android.util.TypedValue
import android.view.View
import android.webkit.MimeTypeMap
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PartnerItemBinding
import io.ixvovel.mycrafty.data.model.external.ExChatIcon
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.ui.home.partners.PartnersViewModel
import de.mycrafty.mycrafty.R

class PartnerViewHolder(private val binding: PartnerItemBinding,
                        private val isAddMode: Boolean,
                        private val partnerVM: PartnersViewModel,
                        private val listener: PartnersAdapter.Listener
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Resolved once per holder from the theme; with resolveRefs true, attribute references are
     * followed, so data holds the final value that every bind reuses.
     */
    private val cardBackgroundColor: Int

    init {
        val typedValue = TypedValue()
        binding.root.context.theme.resolveAttribute(R.attr.colorLayoutBackground, typedValue, true)
        cardBackgroundColor = typedValue.data
    }

    private val addClickListener: View.OnClickListener = View.OnClickListener { onAddClick(it) }

    private fun onAddClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        addToPartners()
    }

    private val openClickListener:  View.OnClickListener = View.OnClickListener { onOpenClick(it) }

    private fun onOpenClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        openPartner()
    }

    private fun addToPartners() {
        val organization = binding.organization
        // isAddingToPartners blocks repeated taps from sending duplicate add requests until bind
        // resets it to false.
        if (organization != null && binding.isAddingToPartners != true) {
            binding.isAddingToPartners = true
            listener.onAddRequested(organization)
        }
    }

    private fun openPartner() {
        val organization = binding.organization
        // In add mode the row container is still clickable but does nothing here; only the chat
        // icon reacts.
        if (organization != null && !isAddMode) {
            listener.onOpenRequested(organization, binding.tvDescription)

        }
    }

    fun bind(organization: ExChatOrganization,  hasNewMessage: Boolean) {
        var icon: ExChatIcon? = null
        if (organization.icons != null) {
            // take only non-svg image icons, preferring webp
            for (ic: ExChatIcon in organization.icons) {
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(ic.mimeType)
                // Example: for icons [png, webp, jpeg] the loop stops at webp; for [png, jpeg]
                // with no webp, the last match, jpeg, is kept.
                if (ic.mimeType.contains("image") && !ic.mimeType.contains("svg")) {
                    icon = ic
                    if (ext== "webp") break
                }
            }
        }
        binding.icon = icon
        // loadChatIcon skips a null icon, so a recycled row's old logo is cleared here.
        if (icon == null) {
            binding.ivLogo.setImageDrawable(null)
            binding.ivLogo.tag = null
        }
        binding.partnerVM = partnerVM
        binding.organization = organization
        binding.isAddMode = isAddMode
        binding.isAddingToPartners = false
        binding.hasNewMessage = hasNewMessage
        binding.cardBackgroundColor = cardBackgroundColor;
        binding.llContainer.setOnClickListener(openClickListener)
        // Every holder of one adapter shares isAddMode, so list-mode rows never get an icon
        // listener.
        if (isAddMode) binding.ivChatIcon.setOnClickListener(addClickListener)
    }
}
