/*
 * Two preview modes, and StillCameraHost uses full-bleed preview only for FILL_IN.
 */
package camera2

enum class PreviewMode {
    FIT_IN,
    FILL_IN
}
