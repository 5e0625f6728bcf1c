package motion

/**
 * Told when the device moves by more than its threshold (in m/s² of acceleration change).
 */
interface MoveListener {
    fun onSignificantMove()

    var moveThreshold: Float
}
