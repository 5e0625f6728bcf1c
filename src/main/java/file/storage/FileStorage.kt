/*
 * Joins stream and bitmap access into one contract with an encryption flag.
 */
package file.storage

interface FileStorage : FileStreamAccess, BitmapStorage {
    override val useEncryption: Boolean
}
