/*
 * Lists rotations in 90-degree steps; nextRotation gives the step that follows a given one.
 */
package app.blobs.model

enum class Rotation(val degrees: Int) {
    ROTATION_0(degrees = 0),
    ROTATION_90(degrees = 90),
    ROTATION_180(degrees = 180),
    ROTATION_270(degrees = 270),
    ROTATION_360(degrees = 360),
    ;

    companion object {
        fun nextRotation(type: Rotation): Rotation {
            return when (type) {
                ROTATION_0 -> ROTATION_90
                ROTATION_90 -> ROTATION_180
                ROTATION_180 -> ROTATION_270
                ROTATION_270 -> ROTATION_360
                // ROTATION_360 steps to ROTATION_90, not ROTATION_0, so ROTATION_0 occurs only as
                // a start: 0→90→180→270→360→90.
                ROTATION_360 -> ROTATION_90
            }
        }
    }
}
