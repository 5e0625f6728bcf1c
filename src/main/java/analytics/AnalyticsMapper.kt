/*
 * Maps UI values to analytics strings: task codes 100–101 give Camera, 102 PhotoEditor, 103–104
 * Storage, and other codes null; a folder flag picks Folder, otherwise File or Project.
 */
@file:JvmName("AnalyticsMapper")

package analytics

fun mapTaskToTool(task: Int): ToolCategory? {
    return when (task) {
        100, 101 -> ToolCategory.Camera
        102 -> ToolCategory.PhotoEditor
        103, 104 -> ToolCategory.Storage
        else -> null
    }
}

fun mapItemType(isFolder: Boolean): String = if (isFolder) ItemType.Folder.value else ItemType.File.value
fun mapProjectType(isFolder: Boolean): String = if (isFolder) ProjectItemType.Folder.value else ProjectItemType.Project.value
