/*
 * Builds one exception whose message is made with String.format from the user id and the full data
 * map.
 */
package io.ixvovel.mycrafty.utils.logging

object NotificationLog {
    class NotificationUnknown(userId: String, data: Map<String, String>) :
        Exception(
            String.format(
                "Notification with unknown type was send to user ( userId = %s ) with message data %s",
                userId, data
            )
        )
}
