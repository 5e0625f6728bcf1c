/*
 * Observing NetworkStateLiveData registers a connectivity callback, and a network loss reported
 * from a background thread must reach the observer on the main thread without throwing.
 */
package app.network

import android.net.ConnectivityManager
import android.os.Looper
import io.ixvovel.mycrafty.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The network state the screens observe for their offline bar. */
@RunWith(AppTestRunner::class)
class NetworkStateLiveDataTest {
    @Test
    fun aChangeDeliveredOnTheConnectivityThreadReachesTheObserver() {
        val app = RuntimeEnvironment.getApplication()
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // A snapshot of the registered callbacks taken before observing lets single() pick the one
        // this LiveData added; single() throws if none or several were added.
        val before = cm.networkCallbacks.toSet()
        val states = ArrayList<NetworkState>()
        NetworkStateLiveData(app).observeForever { states.add(it) }
        val callback = (cm.networkCallbacks - before).single()

        // The platform calls network callbacks on its own background thread.
        var error: Throwable? = null
        // The exception is caught inside the thread because a throw there would not fail the test
        // by itself.
        val thread = Thread { try { callback.onLost(ShadowNetwork.newInstance(1)) } catch (e: Throwable) { error = e } }
        thread.start()
        thread.join()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(error)
        // Two deliveries are expected: one before the loss and one for it.
        assertEquals(2, states.size)
    }
}
