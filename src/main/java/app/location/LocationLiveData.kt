/*
 * Publishes the device position as LocationStatus through LiveData, using the fused location
 * provider only while observers are active. Activation publishes the last known fix, if one
 * exists, and then subscribes to updates. Deactivation unsubscribes the same callback.
 */
package app.location

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class LocationLiveData(context: Context) : LiveData<LocationStatus>() {
  private val locationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      locationResult.locations.forEach { location ->
        location.updateLocation()
      }
    }
  }

  private val fusedClient = LocationServices.getFusedLocationProviderClient(context)

  companion object {
    val locationRequest: LocationRequest = LocationRequest.create().apply {
      // Values are milliseconds: updates arrive about every 10 s, and never more often than every
      // 5 s.
      interval = 10000
      fastestInterval = 5000
      priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
  }

  private fun requestLocationUpdates() {
    fusedClient.requestLocationUpdates(
      locationRequest,
      locationCallback,
      Looper.myLooper() ?: return
    )
  }

  private fun Location.updateLocation() {
    setLocationData(this)
  }

  /**
   * lastLocation may be null when no fix is cached; in that case nothing is published until the
   * first update arrives.
   */
  private fun Location?.onLastLocation() {
    this?.let { location ->
      setLocationData(location)
    }
  }

  private fun setLocationData(location: Location) {
    value = LocationStatus(longitude = location.longitude, latitude = location.latitude)
  }

  override fun onActive() {
    super.onActive()
    fusedClient.lastLocation.addOnSuccessListener { location ->
      location.onLastLocation()
    }
    requestLocationUpdates()
  }

  override fun onInactive() {
    super.onInactive()
    fusedClient.removeLocationUpdates(locationCallback)
  }
}
