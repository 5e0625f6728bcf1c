package file.storage

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.io.IOException

/**
 * Access to a file storage for handling the Bitmaps.
 */
interface BitmapStorage {
    /**
     * Writes a [bitmap] to a [destination] file using [compressFormat] and [quality].
     * If [destination] file already exists then it will replaced with written image.
     * @param bitmap the Bitmap to write
     * @param compressFormat compressFormat the [Bitmap.CompressFormat] (JPEG, PNG, etc.)
     * @param quality the compression quality
     * @param destination the target file for writing to
     *
     * @throws [IOException] if any I/O-Error occurred
     */
    @Throws(IOException::class)
    fun writeBitmap(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File)

    /**
     * Read a Bitmap from a file.
     * If *inJustDecodeBounds* set to *true* in [options] parameter you can decide whether
     * you retrieve the bitmap itself or only the bounds of the Bitmap or you fill the [options] with the
     * bitmap's properties without retrieving the bitmap itself.
     * @param source bitmap source file
     * @param options bitmap additional options (optional parameter)
     *
     * @see [BitmapFactory.Options.inJustDecodeBounds].
     *
     * @return bitmap
     */
    @Throws(IOException::class)
    fun readBitmap(source: File, options: BitmapFactory.Options? = null): Bitmap?
}
