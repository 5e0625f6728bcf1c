/*
 * Time tracking modes, clock, self-input or live-tracking, as strings.
 */
package analytics

enum class TrackingType
    (
    val value: String,
) {
    Clock("clock"),
    SelfInput("self-input"),
    LiveTracking("live-tracking"),
}
