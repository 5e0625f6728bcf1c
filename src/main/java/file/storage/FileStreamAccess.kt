package file.storage

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

/**
 * Access to a file streams used for writing and reading files.
 */
interface FileStreamAccess {
    /**
     * Returns the output stream for a file.
     * @param destinationFile target file for stream
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun openOutputStream(destinationFile: File): OutputStream

    /**
     * Returns the input stream for a file.
     * @param sourceFile source file for stream
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun openInputStream(sourceFile: File): InputStream

    /**
     * Writes the [byteArray] to the [destination] file.
     * If [destination] file already exists then it will replaced with written [byteArray].
     * @param byteArray the byte array to write
     * @param destination the target file for writing to
     *
     * @throws [IOException] if any I/O-Error occurred
     */
    @Throws(IOException::class)
    fun writeBytes(byteArray: ByteArray, destination: File)

    /**
     * Whether the encryption is used.
     */
    val useEncryption: Boolean
}
