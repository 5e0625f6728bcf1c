package io.ixvovel.mycrafty.ui.project.files

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.ProjectFixture.PROJECT
import io.ixvovel.mycrafty.ProjectFixture.settle
import io.ixvovel.mycrafty.ui.project.create_activity.ProjectActivity

/** The backend's record of a project file (a folder when [type] is FOLDER). */
internal fun file(id: String, name: String, type: String, folder: String? = null, created: Long = 1700000000L) =
    FirebaseFirestore.getInstance().document("files/$id").set(mapOf("id" to id, "projectId" to PROJECT, "name" to name,
        "type" to type, "creatorId" to ProjectFixture.uid, "creationTimestamp" to created,
        "lastModifiedTimestamp" to 1700000000L) + (if (folder != null) mapOf("folderId" to folder) else emptyMap()))

/** Opens the project "Roof" on its files page, holding the files [files] stores. */
internal fun openFilesPage(files: () -> Unit): ProjectActivity {
    val project = ProjectFixture.seed()
    // The local file table outlives a test, as on a device; each test starts without files.
    java.util.concurrent.Executors.newSingleThreadExecutor().submit {
        io.ixvovel.mycrafty.data.database.CraftnoteDatabase.getDatabase(ProjectFixture.app).clearAllTables() }.get()
    ProjectFixture.freshWork()
    ProjectFixture.app.getSharedPreferences("project_pref_${ProjectFixture.uid}", Context.MODE_PRIVATE)
        .edit().putBoolean("project_files_first_open", false).commit()
    files()
    val activity = ProjectFixture.openProject(project)
    activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
    settle()
    return activity
}

/** The list's row that shows [name], or null. */
internal fun ProjectActivity.fileRow(name: String): View? {
    val list = findViewById<RecyclerView>(R.id.rv_files_list)
    return (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { row -> ArrayList<View>().also { row.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
}

/** The row's view that takes a tap and a long press (the more button takes only a tap), or null. */
internal fun tappable(view: View): View? = if (view.hasOnClickListeners() && view.isLongClickable) view
    else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tappable(g.getChildAt(it)) } }

/** Runs the action [label] of the file's "more" menu. */
internal fun ProjectActivity.act(file: String, label: String) {
    fun buttons(v: View): List<View> = if (v is android.widget.ImageButton) listOf(v)
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { buttons(v.getChildAt(it)) } else emptyList()
    buttons(fileRow(file)!!).single().performClick()
    settle()
    val picker = supportFragmentManager.fragments.filterIsInstance<app.picker.PickerFragment>().single()
    var item = ArrayList<View>().also { picker.requireView().findViewsWithText(it, label, View.FIND_VIEWS_WITH_TEXT) }.single()
    while (!item.hasOnClickListeners()) item = item.parent as View
    item.performClick()
    settle()
}
