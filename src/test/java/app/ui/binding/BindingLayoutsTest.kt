package app.ui.binding

import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.data.model.Contact
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The binding classes over their layouts: a data-bound row shows the member it is given, and a
 * view binding names the view its layout lacks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {

    private val activity = Robolectric.buildActivity(PlainHostActivity::class.java).setup().get()

    @Test
    fun projectMemberRowShowsTheBoundMember() {
        val binding: ItemProjectMemberBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity), R.layout.item_project_member, FrameLayout(activity), false
        )
        assertTrue(binding is ItemProjectMemberBindingImpl)

        binding.member = Contact(email = "ann@example.com", name = "Ann", lastname = "Lee", mobile = "0151 234")
        binding.showPendingHeader = false
        binding.executePendingBindings()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("ann@example.com", binding.emailText.text.toString())
        assertEquals("0151 234", binding.phoneText.text.toString())
        assertEquals(android.view.View.GONE, binding.statusText.visibility)
    }

    @Test
    fun viewBindingNamesTheMissingView() {
        try {
            ConfirmationDialogBinding.bind(FrameLayout(activity))
            fail("bind of a layout without the dialog's views must fail")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: de.mycrafty.mycrafty:id/btn_dialog_cancel", e.message)
        }
    }
}
