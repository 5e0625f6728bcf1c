/*
 * Checks the generated binding classes against their layouts, under the app's test runner. One
 * test opens the project settings screen for a seeded project and reads each members-list row back
 * through its data binding. Another walks every layout id that the generated mapper registers,
 * inflates each into a binding and collects the failures as text. A third binds a bare frame to a
 * view binding class and expects the null-pointer message to name the first view it lacks. The
 * Screens rule starts the activities.
 */
package app.ui.binding

import android.content.Intent
import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.DataBinderMapperImpl
import io.ixvovel.mycrafty.ProjectFixture
import io.ixvovel.mycrafty.Screens
import io.ixvovel.mycrafty.ui.project.settings.ProjectSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

/**
 * The binding classes over their layouts: the project's members page shows a data-bound row per
 * member, and a view binding names the view its layout lacks.
 */
@RunWith(AppTestRunner::class)
class BindingLayoutsTest {
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun projectMembersPageShowsABoundRowPerMember() {
        val project = ProjectFixture.seed()
        // As the project detail's settings entry opens it.
        val intent = Intent(app, ProjectSettingsActivity::class.java)
            .putExtra("extra_project_id", project.id).putExtra("extra_project_path", 3)
        val activity = screens.start(ProjectSettingsActivity::class.java, intent)
        // Rows are bound asynchronously, so the test polls until the list holds exactly two
        // children; reading earlier could find no rows at all.
        ProjectFixture.waitFor { activity.findViewById<RecyclerView>(R.id.rv_members_list)?.childCount == 2 }

        val list = activity.findViewById<RecyclerView>(R.id.rv_members_list)
        // getBinding returns the binding attached when the row was inflated; the non-null
        // assertion fails the test if a row was inflated without data binding.
        val rows = (0 until list.childCount).map { DataBindingUtil.getBinding<ItemProjectMemberBinding>(list.getChildAt(it))!! }
        // The rows are compared as a set, so their order on screen does not matter.
        assertEquals(setOf("Cara|cara@example.com", "Ben|ben@example.com"),
            rows.map { it.nameText.text.toString().trim() + "|" + it.emailText.text }.toSet())
    }

    @Test
    fun everyMappedLayoutInflatesIntoItsBinding() {
        // layoutIds is a private static field of the generated mapper, read by reflection; its
        // keys are layout resource ids.
        val layouts = ReflectionHelpers.getStaticField<SparseIntArray>(DataBinderMapperImpl::class.java, "layoutIds")
        // Inflating through the app theme lets layouts that use theme attributes resolve them.
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.AppTheme))
        val failed = (0 until layouts.size()).map { layouts.keyAt(it) }.mapNotNull { layout ->
            val name = app.resources.getResourceEntryName(layout)
            // Each layout maps to a line only on failure: a null binding gives "name: no binding"
            // and an exception gives "name: exception". A success gives null and is dropped, so an
            // empty list means that every mapped layout inflated.
            runCatching { DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, FrameLayout(app), false) }
                .fold({ if (it == null) "$name: no binding" else null }, { "$name: $it" })
        }
        assertEquals(emptyList<String>(), failed)
    }

    @Test
    fun viewBindingNamesTheMissingView() {
        try {
            ConfirmationDialogBinding.bind(FrameLayout(app))
            fail("bind of a layout without the dialog's views must fail")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: de.mycrafty.mycrafty:id/btn_dialog_cancel", e.message)
        }
    }
}
