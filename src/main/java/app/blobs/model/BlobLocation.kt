/*
 * Pairs a file's local path with its remote path; toString quotes both.
 */
package app.blobs.model

data class BlobLocation(val localPath: String, val remotePath: String) {
  override fun toString(): String {
    return "Blob{" +
        "localPath='" + localPath + "\'" +
        ", remotePath='" + remotePath + "\'" +
        "}"
  }
}
