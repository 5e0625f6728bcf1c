/*
 * Tells DiffUtil how the partner list changed, treating each organization's unread flag as part of
 * both its identity and its contents.
 */
package partners.ui

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization

class PartnersDiffCallback(private val oldOrganizations: List<ExChatOrganization>,
                                                  private val newOrganizations: List<ExChatOrganization>,
                                                  private val userUnreadOld: List<String>,
                                                  private val userUnreadNew: List<String>
    ) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldOrganizations.size
    override fun getNewListSize(): Int = newOrganizations.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Because the unread flag is part of the identity check, an organization whose flag flips
        // counts as removed and reinserted, not changed in place. TextUtils.equals treats two null
        // ids as equal.
        return TextUtils.equals(oldOrganizations[oldItemPosition].id, newOrganizations[newItemPosition].id) &&
                userUnreadOld.contains(oldOrganizations[oldItemPosition].id) == userUnreadNew.contains(newOrganizations[newItemPosition].id)
    }
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The remaining fields are compared through ExChatOrganization's equals.
        return oldOrganizations[oldItemPosition] == newOrganizations[newItemPosition] &&
                userUnreadOld.contains(oldOrganizations[oldItemPosition].id) == userUnreadNew.contains(newOrganizations[newItemPosition].id)
    }
}
