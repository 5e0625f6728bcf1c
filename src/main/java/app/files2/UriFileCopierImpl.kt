/*
 * Copies content that a URI points to into app-private storage. resolveFile creates an empty file,
 * named after the URI's display name, under filesDir/resources, and that file is the destination
 * copyUriToFile then fills through file channels. Both methods log exceptions and report failure
 * as false or null instead of throwing.
 */
package app.files2

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class UriFileCopierImpl :  media.files.UriFileCopier{
    override fun copyUriToFile(context: Context, origUri: Uri, dstFile: File): Boolean {

        try {
            // The cast assumes the resolver returns a file-backed stream. Any other stream type
            // throws, which leads to the false result.
            val inputStream = context.contentResolver.openInputStream(origUri) as FileInputStream
            inputStream.use { input ->
                input.channel.use { inChannel ->
                    FileOutputStream(dstFile).channel.use { outChannel ->
                        outChannel.lock()
                        var offset = 0L
                        while (offset < inChannel.size()) {
                            // transferFrom may move fewer bytes than requested, so offset adds up
                            // the counts and the loop repeats until it reaches the source size.
                            // For example, 100 bytes copied as 60 and then 40 stop at offset 100.
                            // An empty source skips the loop.
                            offset += outChannel.transferFrom(inChannel, offset, inChannel.size())
                        }
                        // Flushes both content and metadata to the device before true is returned.
                        outChannel.force(true)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.d(e)
            return false
        }
        return true
    }

    // Creates an empty file in the app's resources folder, named after the URI's display name.
    override fun resolveFile(context: Context, uri: Uri): File? {
        var result: File? = null
        try {
            context.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))?.let { fileName ->
                        val resourceDir = File(context.filesDir.path + "/resources")
                        if (!resourceDir.exists()) {
                            resourceDir.mkdirs()
                        }
                        val resourceRoot = resourceDir.canonicalFile
                        val target = File(resourceDir.toString() + File.separator + fileName)
                        // Accepts only a name whose canonical path stays inside the resources
                        // folder, so a display name such as "../x" leaves result null.
                        if (target.canonicalFile.path.startsWith(resourceRoot.path + File.separator)) {
                            result =
                                target.apply {
                                    // If the file already exists, createNewFile leaves it as it is
                                    // and the existing file is still returned.
                                    createNewFile()
                                }
                        }
                    }
                }
            }
            return result
        } catch (e: Exception) {
            Logger2.d(e)
        }
        return null
    }

    companion object {
        @JvmStatic
        val INSTANCE = UriFileCopierImpl()
    }
}
