/*
 * Where shared content goes, files or chat, as analytics strings.
 */
package analytics

enum class ShareDestination
    (
    val value: String,
) {
    Files("files"),
    Chat("chat"),
}
