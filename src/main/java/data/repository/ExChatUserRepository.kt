/*
 * Declares chat-user access scoped by organization ID: one user as a Subscription, plus callback
 * results for a String map over user IDs and for whether a user exists.
 */
package data.repository

import app.firestore.Subscription
import app.files.ResultCallback
import io.ixvovel.mycrafty.data.model.external.ExChatUser
import java.util.ArrayList

interface ExChatUserRepository {

    fun getChatUser(organizationId: String, userId: String): Subscription<ExChatUser>

    fun fetchUserNames(organizationId: String, userIds: ArrayList<String>, callback: ResultCallback<Map<String, String>>)

    fun checkUserExists(organizationId: String, userId: String, callback: ResultCallback<Boolean>)

}
