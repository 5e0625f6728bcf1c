/*
 * Tests TaggingWrapperActivity against company data held by CompanyWorld. openTagging seeds the
 * company, writes its tag counts and the member's role, starts HomeActivity and idles, then opens
 * tagging with the given selected tags. shown measures and lays out a RecyclerView at a fixed
 * width so its rows exist as children. row and texts find a row by the text of any TextView inside
 * it. The owner test checks that deleting a suggested tag removes it from the company's tag map,
 * while unselecting a tag returns it to the suggestions without touching any count.
 */
package io.ixvovel.mycrafty.ui.resources

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.CompanyWorld
import io.ixvovel.mycrafty.Screens
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The tagging screen of a captured picture: the company's suggested tags and the picture's own. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the home screen's shapes draw slowly in the legacy graphics
class ResourceTaggingTest {
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anOwnerDeletesASuggestedTagAndUnselectsOneWithoutLoweringItsCount() {
        val tagging = openTagging(role = "OWNER", selected = arrayListOf("Roof"))
        val suggested = tagging.findViewById<RecyclerView>(R.id.rv_tagging_suggested)
        val selected = tagging.findViewById<RecyclerView>(R.id.rv_tagging_selected)
        // Roof is already selected, so it is left out of the suggestions and only Wall is shown.
        assertEquals(listOf("Wall"), shown(suggested))

        // Deleting Wall and confirming removes its key from the company document, leaving Roof
        // with its stored count of 3.
        row(suggested, "Wall").findViewById<View>(R.id.tagDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CompanyWorld.idle()
        assertEquals(mapOf("Roof" to 3L), CompanyWorld.doc("companies/${CompanyWorld.COMPANY}")!!["tags"])

        // Removing Roof from the selection puts it back among the suggestions, and its count stays
        // 3.
        row(selected, "Roof").findViewById<View>(R.id.removeButton).performClick()
        CompanyWorld.idle()
        assertEquals(listOf("Roof"), shown(suggested))
        assertEquals(mapOf("Roof" to 3L), CompanyWorld.doc("companies/${CompanyWorld.COMPANY}")!!["tags"])

        // Leaving hands back RESULT_OK with the selected list under tagList, which is now empty.
        tagging.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(tagging).resultCode)
        assertTrue(shadowOf(tagging).resultIntent.getStringArrayListExtra("tagList")!!.isEmpty())
    }

    @Test
    fun anEmployeeCannotDeleteSuggestedTags() {
        val tagging = openTagging(role = "EMPLOYEE", selected = arrayListOf())
        val suggested = tagging.findViewById<RecyclerView>(R.id.rv_tagging_suggested)

        // With nothing selected both stored tags are suggested, in this order.
        assertEquals(listOf("Roof", "Wall"), shown(suggested))
        assertEquals(View.GONE, row(suggested, "Roof").findViewById<View>(R.id.tagDelete).visibility)
    }

    /** The tagging screen as the picture overview opens it, after the app's start loaded the company and its tags. */
    private fun openTagging(role: String, selected: ArrayList<String>): TaggingWrapperActivity {
        CompanyWorld.seed()
        val company = FirebaseFirestore.getInstance().document("companies/${CompanyWorld.COMPANY}")
        // Copies the seeded member entry for CompanyWorld.EMAIL and replaces only its role, so the
        // rest of the member data stays as seeded.
        @Suppress("UNCHECKED_CAST")
        val ann = (CompanyWorld.doc("companies/${CompanyWorld.COMPANY}")!!["members"] as Map<String, Map<String, Any>>)[CompanyWorld.EMAIL]!!
        company.update(mapOf<String, Any>("tags" to mapOf("Wall" to 1L, "Roof" to 3L),
            "members" to mapOf(CompanyWorld.EMAIL to ann + ("role" to role))))
        screens.start(HomeActivity::class.java)
        CompanyWorld.idle()
        val tagging = screens.start(TaggingWrapperActivity::class.java,
            Intent(app, TaggingWrapperActivity::class.java).putStringArrayListExtra("tagList", selected))
        CompanyWorld.idle()
        return tagging
    }

    /** The texts of a list's rows, laid out as shown. */
    private fun shown(list: RecyclerView): List<String> {
        // Measuring with an exact width of 1080 and at most 1920 in height, then laying out, binds
        // the current data as child views before they are read; rows beyond that height would not
        // be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    private fun row(list: RecyclerView, text: String): View {
        shown(list)
        // first throws NoSuchElementException when no row shows the text, which fails the test.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    }

    /**
     * Collects non-blank TextView texts depth first, so empty labels never appear in shown's
     * result.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.text.isNullOrBlank()) emptyList() else listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
