/*
 * Where an upload came from, sent as a lowercase analytics string.
 */
package analytics

enum class UploadSource
    (
    val value: String,
) {
    Camera("camera"),
    Gallery("gallery"),
    Video("video"),
    Files("files"),
    PdfScanner("pdf-scanner"),
}
