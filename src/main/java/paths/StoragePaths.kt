package paths

import android.content.Context
import java.io.File

/**
 * Paths of the scanner SDK's files: the app's files directory or a custom directory.
 */
object StoragePaths {

    @JvmStatic
    fun getFile(parentPath: String?, name: String): File = File(parentPath, name)

    @JvmStatic
    fun getAppFilesDirectory(context: Context, name: String): File = File(context.filesDir, name)

    /**
     * A custom path is usable when it is set and names a directory that exists or can be made.
     */
    @JvmStatic
    fun isValidPath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val directory = File(path)
        return directory.isDirectory || directory.mkdirs()
    }
}
