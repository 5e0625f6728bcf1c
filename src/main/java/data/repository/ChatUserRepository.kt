/*
 * Declares user-side chat operations: setting a role, reading and saving ExChatUserState, fetching
 * an organization and downloading an icon.
 */
package data.repository

import android.content.Context
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.external.ExChatIcon
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.data.model.external.ExChatUserState
import java.io.File

interface ChatUserRepository {

    fun updateOrganizationUser(id: String, role: String)

    fun fetchUserState(userId: String): Subscription<ExChatUserState>

    fun saveUserState(user: ExChatUserState)

    /**
     * Takes no argument, unlike observeOrganization, which needs an organization id.
     */
    fun fetchOrganization() : Subscription<ExChatOrganization>

    fun downloadIcon(
        context: Context,
        icon: ExChatIcon,
        callback: (File, Double, Long) -> Unit
    )
}
