/*
 * Supplies the FirebaseStorage instance for the external-chats bucket that FirebaseChatStorage's
 * companion picks.
 */
package chat.storage

import com.google.firebase.storage.FirebaseStorage

internal object ExChatStorageLoader : () -> FirebaseStorage {
    override fun invoke(): FirebaseStorage =
        FirebaseStorage.getInstance(FirebaseChatStorage.EX_STORAGE_REFERENCE)
}
