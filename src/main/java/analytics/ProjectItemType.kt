/*
 * Project or folder; mapProjectType picks one from a folder flag.
 */
package analytics

enum class ProjectItemType
    (
    val value: String,
) {
    Project("project"),
    Folder("folder"),
}
