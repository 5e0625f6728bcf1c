/*
 * Holds one chat message row, either text or a media reference, together with local transfer
 * bookkeeping such as sizes, progress values and load-attempt times. The file extension comes from
 * mimeType through Android's MimeTypeMap, and it controls both media detection and local path
 * building. getMessageType turns sender and mime type into an integer view type, and toMap
 * serialises only external messages. The companion builds rows from incoming ExChatMessage
 * objects, and it copies locally tracked fields from an old row onto its replacement.
 */
package io.ixvovel.mycrafty.data.database.db.table

import android.net.Uri
import android.text.TextUtils
import android.webkit.MimeTypeMap

import androidx.annotation.Keep

import app.files.UuidUtils

import io.ixvovel.mycrafty.data.model.external.ExChatMessage
import io.ixvovel.mycrafty.data.model.external.MessageMedia

import java.util.HashMap

/**
 * Data transfer object used to store messages in the database.
 */
@Keep
data class MessageData(
        var id: String = "",
        var senderId: String = "",
        var text: String? = null,
        var contextId: String = "",
        var messageContext: String = "",
        var timestamp: Long = System.currentTimeMillis(),
        var source: String = "internal",
        var state: String = "sent",
        var senderName: String? = null,
        var name: String? = null,
        var mimeType: String? = null,
        var size: Long? = null,
        var serverLocation: String? = null,
        var serverThumbLocation: String? = null,
        var dataLocation: String? = null,
        var uploadProgress: Double? = null,
        var downloadProgress: Double? = null,
        var uploadFailureCount: Int = 0,
        var lastLoadAttempt: Long? = null,
        var lastThumbnailLoadAttempt: Long? = null
) {

    /**
     * Extension of data file
     */
    val extension: String?
        get() = if (mimeType != null) MimeTypeMap.getSingleton().getExtensionFromMimeType(
                mimeType) else null

    /**
     * Is this a media message
     */
    val isMediaMessage: Boolean
        get() = extension != null

    /**
     * Is the message data valid
     */
    fun isValid(): Boolean {
        // A row is valid when it has a complete media reference, which is the same triple toMap
        // checks, or when it has any text. A row with both still counts as valid.
        return (serverLocation != null && name != null && mimeType != null) || text != null
    }

    /**
     * Appends to the caller's builder, so a builder reused across calls keeps the segments added
     * earlier. For example, id "MS-1" with mimeType "image/png" adds "<contextId>/MS-1.png". A
     * mime type with no known extension gives null.
     */
    fun getLocalMediaPath(builder: Uri.Builder): Uri? {
        val ext = extension
        ext?.let {
            return builder.appendPath(contextId).appendPath("$id.$it").build()
        }
        return null
    }

    /**
     * Uses the same folder as the media file, with a "_thumb" suffix before the extension, so each
     * file and its thumbnail sit side by side.
     */
    fun getLocalThumbnailPath(builder: Uri.Builder): Uri? {
        val ext = extension
        if (ext != null) {
            return builder.appendPath(contextId).appendPath("${id}_thumb.$ext").build()
        }
        return null
    }

    /**
     * Even values are received messages, odd values are messages sent by [userId].
     */
    fun getMessageType(userId: String?): Int {
        // The mime type is checked before text, so a media message with a caption is classified as
        // media. For example, "video/mp4" sent by userId gives 5. Primary types such as "audio",
        // or a row with neither mime type nor text, stay 0.
        var messageType = 0
        if (mimeType != null && mimeType!!.contains("/")) {
            val primaryMimeType = mimeType!!.split("/".toRegex()).toTypedArray()[0]
            when (primaryMimeType) {
                "image" -> messageType =
                        if (TextUtils.equals(senderId, userId)) 3 else 2
                "video" -> messageType =
                        if (TextUtils.equals(senderId, userId)) 5 else 4
                "application" -> messageType =
                        if (TextUtils.equals(senderId, userId)) 7 else 6
            }
        } else if (text != null) {
            messageType =
                    if (TextUtils.equals(senderId, userId)) 1 else 0
        }
        return messageType
    }

    fun toMap(): Map<String, Any> {
        var map: MutableMap<String, Any> = HashMap()
        // Only the "externalMessage" context fills the map; any other context returns an empty
        // map.
        when (messageContext) {
            "externalMessage" -> {
                map["id"] = id
                map["timestamp"] = timestamp
                map["source"] = source
                map["sender"] = senderId
                map["state"] = state
                // The media form takes precedence, and text is then omitted. Otherwise a missing
                // text is written as an empty string.
                if (serverLocation != null && name != null && mimeType != null) {
                    map["media"] = MessageMedia(
                        name!!,
                        mimeType!!,
                        serverLocation!!,
                        ArrayList()
                    ).toMap()
                } else {
                    map["text"] = if (text != null) text!! else ""
                }
            }
        }
        return map
    }

    companion object {

        const val FIELD_ID = "id"
        const val FIELD_SENDER_ID = "senderId"
        const val FIELD_TEXT = "text"
        const val FIELD_CONTEXT_ID = "contextId"
        const val FIELD_MESSAGE_CONTEXT = "messageContext"
        const val FIELD_TIMESTAMP = "timestamp"
        const val FIELD_DATA_LOCATION = "dataLocation"

        fun create(id: String, senderId: String, text: String?, contextId: String, messageContext: String): MessageData {
            return MessageData(id, senderId, text, contextId, messageContext)
        }

        @JvmStatic
        fun createNewMessageId(): String {
            // Message ids are "MS-" followed by a random UUID.
            return "MS-" + UuidUtils.randomUuid()
        }

        @JvmStatic
        fun isChanged(mdOld: MessageData?, mdNew: MessageData?): Boolean {
            // Equality is data-class equality over every constructor property. Rows with different
            // ids count as unchanged, while a null old row with a non-null new row counts as
            // changed.
            return mdNew != null && (mdOld == null || (TextUtils.equals(mdOld.id, mdNew.id) && mdOld != mdNew))
        }

        @JvmStatic
        fun transferStoredInformation(source: MessageData?, target: MessageData?) {
            if (source != null && target != null) {
                target.size = source.size
                target.uploadProgress = source.uploadProgress
                target.downloadProgress = source.downloadProgress
                target.lastLoadAttempt = source.lastLoadAttempt
                target.lastThumbnailLoadAttempt = source.lastThumbnailLoadAttempt
            }
        }

        fun fromChatMessage(message: ExChatMessage, contextId: String): MessageData {
            val md = MessageData(message.id, message.sender, message.text, contextId, "externalMessage")
            md.timestamp = message.timestamp
            md.source = message.source
            md.state = message.state
            message.media?.let {media ->
                md.name = media.name
                md.serverLocation = media.location
                // Takes the last thumbnail listed unless one has size 512, which wins and stops
                // the loop. For example, sizes 128, 512 and 1024 pick the 512 entry.
                for ((location, size) in media.thumbnails) {
                    md.serverThumbLocation = location
                    if (size == 512L) {
                        md.serverThumbLocation = location
                        break
                    }
                }
                md.mimeType = media.mimeType
                // Media that arrives from the server is marked as fully uploaded.
                md.uploadProgress = 100.0
            }
            return md
        }

    }
}
