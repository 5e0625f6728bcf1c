/*
 * Keeps composer files in a "composer" subdirectory of the app cache directory, emptied by
 * clear().
 */
package app.pdf2

import android.content.Context
import files.childFile
import files.clearDir
import java.io.File

class FileComposerCache(private val context: Context) : ComposerCache {

    companion object {
    }

    override fun clear() {
        cacheDir.clearDir()
    }

    override val cacheDir: File
        get() = context.cacheDir.childFile("composer")
}
