/*
 * Declares one channel lookup keyed by organization and user ids.
 */
package data.repository

import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.external.ExChatChannel

interface ChatChannelRepository {

    fun fetchChatChannel(organizationId: String, userId: String) : Subscription<ExChatChannel>

}
