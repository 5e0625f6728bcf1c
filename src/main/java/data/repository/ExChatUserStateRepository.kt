/*
 * Reads a user's chat state as a Subscription and writes it as a plain String.
 */
package data.repository

import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.external.ExChatUserState

interface ExChatUserStateRepository {

    fun getChatUserState(userId: String): Subscription<ExChatUserState>

    fun setChatUserState(userId: String, state: String)

}
