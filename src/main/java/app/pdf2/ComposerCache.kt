/*
 * Describes a composer cache directory and a way to empty it.
 */
package app.pdf2

import java.io.File

interface ComposerCache {
    val cacheDir: File

    fun clear()
}
