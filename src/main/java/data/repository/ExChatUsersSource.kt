/*
 * Fetches, by callback, a String-to-String map for user IDs within an organization.
 */
package data.repository

import app.files.ResultCallback

interface ExChatUsersSource {
    fun fetchUsersInfo(
        organizationId: String,
        userIds: List<String>, callback: ResultCallback<Map<String, String>>
    )


}
