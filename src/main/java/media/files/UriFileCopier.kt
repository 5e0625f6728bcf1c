/*
 * Turns a URI into a nullable file, or copies its data into a destination file and returns a
 * Boolean.
 */
package media.files

import android.content.Context
import android.net.Uri
import java.io.File

interface UriFileCopier {
    fun resolveFile(context: Context, uri: Uri): File?

    fun copyUriToFile(context: Context, origUri: Uri, dstFile: File): Boolean
}
