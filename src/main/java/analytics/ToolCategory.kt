/*
 * Tool groups reported as hyphenated strings; mapTaskToTool returns some of them.
 */
package analytics

enum class ToolCategory
    (
    val value: String,
) {
    Camera("camera"),
    Storage("storage"),
    Scanner("scanner"),
    Share("share"),
    PdfEditor("pdf-editor"),
    PhotoEditor("photo-editor"),
    Audio("audio"),
}
