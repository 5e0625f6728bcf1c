/*
 * Extensions include the leading dot and are appended directly to base file names.
 */
package app.blobs.strategy

enum class ImageFormat(val formatExtension: String) {
    JPG(".jpg"),
    PNG(".png");
}
