/*
 * Robolectric tests for PermissionRequest and PermissionActivity record each callback outcome as a
 * string in outcomes. The map test denies location and starts MapsActivity, then follows the
 * intent it fires to PermissionActivity and feeds a denied result back. It then checks the refusal
 * dialog and that the map's confirm button ends disabled. The other tests call
 * PermissionRequest.with directly: a permission already granted reaches onPermissionGranted
 * without starting any activity, and a check with no permissions set throws
 * IllegalArgumentException.
 */
package permission

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.Screens
import io.ixvovel.mycrafty.ui.project.maps.activity.MapsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The runtime-permission facade: the map screen asks for the location on the permission screen,
 * which shows the screen's refusal note and reports the refusal; granted permissions are
 * reported at once; a request without permissions is refused.
 */
@RunWith(AppTestRunner::class)
class PermissionRequestTest {
    @get:Rule val screens = Screens()
    private val app = RuntimeEnvironment.getApplication()
    private val outcomes = mutableListOf<String>()
    /**
     * Both callbacks append in call order, so comparing against an exact list also catches a
     * duplicate or second report.
     */
    private val callback = object : PermissionCallback {
        override fun onPermissionGranted() { outcomes.add("granted") }
        override fun onPermissionDenied(deniedPermissions: List<String>) { outcomes.add("denied") }
    }

    @Test
    fun mapAsksForTheLocationAndARefusalDisablesConfirm() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val map = screens.start(MapsActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()

        // The map screen starts PermissionActivity rather than asking directly. That same intent
        // launches the screen here, so its extras carry the request.
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, asked.component!!.className)
        val screen = screens.start(PermissionActivity::class.java, asked)
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // The recorded request is answered by hand with its own request code and permissions and a
        // denied grant, then the looper is idled so the refusal is handled.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        val note = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.fragment_map_permission_denied), note.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming the refusal note must finish the permission screen, and by then the map has
        // the refusal and keeps its confirm button disabled.
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.isFinishing)
        assertFalse(map.findViewById<Button>(R.id.mapsFragmentConfirmButton).isEnabled)
    }

    @Test
    fun grantedPermissionIsReportedWithoutAsking() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        PermissionRequest.with(app).setPermissionListener(callback).setPermissions(Manifest.permission.CAMERA).check()

        assertEquals(listOf("granted"), outcomes)
        // No activity was started, since a granted permission needs no asking.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test(expected = IllegalArgumentException::class)
    fun requestWithoutPermissionsIsRefused() {
        PermissionRequest.with(app).setPermissionListener(callback).check()
    }
}
