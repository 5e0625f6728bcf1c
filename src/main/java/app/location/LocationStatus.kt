/*
 * Longitude and latitude pair, in degrees, from LocationLiveData.
 */
package app.location

data class LocationStatus(
  val longitude: Double,
  val latitude: Double
)
