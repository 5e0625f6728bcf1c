/*
 * Workspace sections chat, tasks and files, as analytics strings.
 */
package analytics

enum class WorkspaceSection
    (
    val value: String,
) {
    Chat("chat"),
    Tasks("tasks"),
    Files("files"),
}
