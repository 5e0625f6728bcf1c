/*
 * Lists the three camera choices, and StillCameraHost treats both FRONT values as front-facing.
 */
package camera2

enum class CameraModule {
    BACK,
    FRONT,
    FRONT_MIRRORED
}
