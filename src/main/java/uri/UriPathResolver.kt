/*
 * Finds a file path for a URI. A content URI is queried for its MediaStore DATA column. When that
 * yields no string, or the URI has another scheme, the URI's own path is returned, and that path
 * may be null.
 */
package uri

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * The file path behind a file or media content URI.
 */
object UriPathResolver {

    @JvmStatic
    fun getPath(context: Context, uri: Uri): String? {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && cursor.moveToFirst()) {
                    cursor.getString(column)?.let { return it }
                }
            }
        }
        return uri.path
    }
}
