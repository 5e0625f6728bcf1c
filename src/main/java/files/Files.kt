package files

import java.io.File

fun File.childFile(name: String): File = File(this, name)

/** Deletes everything inside this directory; the directory itself stays. */
fun File.clearDir() {
    listFiles()?.forEach { it.deleteRecursively() }
}
