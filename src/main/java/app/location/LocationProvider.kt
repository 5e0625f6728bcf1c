package app.location

import android.content.Context
import com.google.android.gms.location.LocationServices

/**
 * The device's last known position, asked once from the fused location provider when created.
 * Latitude and longitude read 0.0 until a position has arrived.
 */
class LocationProvider(context: Context) {
  @Volatile
  private var lastStatus: LocationStatus? = null

  init {
    try {
      LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { location ->
        // A null last location leaves the previous value in place.
        if (location != null) {
          lastStatus = LocationStatus(longitude = location.longitude, latitude = location.latitude)
        }
      }
    } catch (e: SecurityException) {
      // Without the location permission there is no position to read.
    }
  }

  val latitude: Double
    get() = lastStatus?.latitude ?: 0.0

  val longitude: Double
    get() = lastStatus?.longitude ?: 0.0
}
