package snapping

/**
 * Told when an automatic snap is coming and when it is called off.
 */
interface ContourDetectionListener {
    fun onAutoSnappingIn(duration: Long)

    fun onAutoSnappingCanceled()
}
