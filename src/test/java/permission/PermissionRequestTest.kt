package permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import app.ui.binding.PlainHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The runtime-permission facade: granted permissions are reported at once, missing ones are asked
 * for on the permission screen, which reports what the user refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequestTest {

    private val outcomes = mutableListOf<String>()
    private val callback = object : PermissionCallback {
        override fun onPermissionGranted() { outcomes.add("granted") }
        override fun onPermissionDenied(deniedPermissions: List<String>) { outcomes.add("denied $deniedPermissions") }
    }

    @Test
    fun grantedPermissionIsReportedWithoutAsking() {
        val host = Robolectric.buildActivity(PlainHostActivity::class.java).setup().get()
        shadowOf(host.application).grantPermissions(Manifest.permission.CAMERA)

        PermissionRequest.with(host).setPermissionListener(callback).setPermissions(Manifest.permission.CAMERA).check()

        assertEquals(listOf("granted"), outcomes)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun refusedPermissionIsAskedForAndReportedAsDenied() {
        val host = Robolectric.buildActivity(PlainHostActivity::class.java).setup().get()
        shadowOf(host.application).denyPermissions(Manifest.permission.CAMERA)

        PermissionRequest.with(host).setPermissionListener(callback).setPermissions(Manifest.permission.CAMERA).check()
        assertTrue(outcomes.isEmpty())
        val asked = shadowOf(host).nextStartedActivity
        assertNotNull(asked)
        assertEquals(PermissionActivity::class.java.name, asked.component!!.className)

        val screen = Robolectric.buildActivity(PermissionActivity::class.java, asked).setup().get()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("denied [${Manifest.permission.CAMERA}]"), outcomes)
        assertTrue(screen.isFinishing)
    }

    @Test(expected = IllegalArgumentException::class)
    fun requestWithoutPermissionsIsRefused() {
        val host = Robolectric.buildActivity(PlainHostActivity::class.java).setup().get()
        PermissionRequest.with(host).setPermissionListener(callback).check()
    }
}
