/*
 * Supplies the app's default FirebaseStorage instance as a lazy initializer.
 */
package chat.storage

import com.google.firebase.storage.FirebaseStorage

internal object DefaultStorageLoader : () -> FirebaseStorage {
    override fun invoke(): FirebaseStorage = FirebaseStorage.getInstance()
}
