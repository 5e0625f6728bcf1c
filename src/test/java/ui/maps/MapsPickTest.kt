/*
 * Robolectric tests of MapsActivity, which hosts a MapsFragment in R.id.content_main. Each test
 * grants or withholds the fine-location permission, starts the activity through the Screens rule
 * and drains the main looper with idle() before it reads any views. The first test gives the
 * fragment's geocoder a fixed address, touches the map view and checks that confirming returns
 * that address and finishes the activity. The other tests cover confirming with no address, the
 * camera's start position from a simulated GPS fix, and the layout when the permission is missing.
 */
package ui.maps

import android.Manifest
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import de.mycrafty.mycrafty.R
import io.ixvovel.mycrafty.ui.project.maps.activity.MapsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import io.ixvovel.mycrafty.AppTestRunner
import io.ixvovel.mycrafty.Screens
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/** Picking an address on the map and returning it to the project form. */
@RunWith(AppTestRunner::class)
class MapsPickTest {
    @get:Rule val screens = Screens()
    /**
     * The Robolectric application, whose shadow records permission grants; a grant must happen
     * before screens.start to take effect.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theAddressAtTheMapCentreIsReturned() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val address = Address(Locale.GERMANY).apply {
            setAddressLine(0, "Hauptstr. 1, 10115 Berlin")
            latitude = 0.0
            longitude = 0.0
        }
        val activity = screens.start(MapsActivity::class.java)
        // Runs the work queued during start, so the fragment exists before it is looked up.
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_main) as MapsFragment
        // The shadow geocoder returns this list for any reverse lookup. It must be set before the
        // touch, because the lookup runs when the map settles.
        shadowOf(fragment.geocoder).setFromLocation(listOf(address))

        // The user drags the map; when it settles, the address at its centre is looked up.
        val map = fragment.childFragmentManager.findFragmentById(R.id.map)!!.requireView()
        val t = SystemClock.uptimeMillis()
        // Both events share downTime t and the same point, and the up event comes 50 ms later.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100f, 100f, 0))
        idle()

        val confirm = fragment.requireView().findViewById<Button>(R.id.mapsFragmentConfirmButton)
        // The button is enabled only once an address was found, and it shows that address's first
        // line.
        assertTrue(confirm.isEnabled)
        assertEquals("Hauptstr. 1, 10115 Berlin", confirm.text.toString())
        confirm.performClick()
        idle()

        // The result code must be exactly 951, and the result intent carries the picked Address as
        // a Parcelable under MAPS_DATA_KEY.
        assertEquals(951, shadowOf(activity).resultCode)
        val picked = shadowOf(activity).resultIntent.getParcelableExtra<Address>(MapsFragment.MAPS_DATA_KEY)!!
        assertEquals("Hauptstr. 1, 10115 Berlin", picked.getAddressLine(0))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun confirmingWithoutAnAddressKeepsTheMapOpen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = screens.start(MapsActivity::class.java)
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_main) as MapsFragment

        // Called directly, with no geocoder result, so no address is selected; the error toast
        // must appear and the activity must keep running.
        fragment.confirmSelection()
        idle()

        assertEquals(app.getString(R.string.fragment_map_error), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theMapOpensAtStreetLevelOnTheDevicesPosition() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The device has a position fix before the map opens.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.405 })
        val activity = screens.start(MapsActivity::class.java)
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_main) as MapsFragment

        // Filled by the getMapAsync callback, which runs only when the idle below drains the
        // looper.
        var position: CameraPosition? = null
        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { position = it.cameraPosition }
        idle()

        assertEquals(LatLng(52.52, 13.405), position!!.target)
        // The target must match the simulated fix exactly, at zoom 17.
        assertEquals(17f, position!!.zoom)
    }

    @Test
    fun withoutTheLocationPermissionNoMapIsShownAndNothingCanBeConfirmed() {
        // With no grantPermissions call, the permission counts as denied.
        val activity = screens.start(MapsActivity::class.java)
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.content_main) as MapsFragment

        assertFalse(fragment.requireView().findViewById<Button>(R.id.mapsFragmentConfirmButton).isEnabled)
        assertNull(fragment.childFragmentManager.findFragmentById(R.id.map))
    }

    private fun idle() {
        // Runs every task that is due now on the main looper; tasks posted with a delay stay
        // queued.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
