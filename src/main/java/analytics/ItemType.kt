/*
 * Names an item as file or folder; mapItemType picks one.
 */
package analytics

enum class ItemType
    (
    val value: String,
) {
    File("file"),
    Folder("folder"),
}
