/*
 * Receives pause and resume notifications, with one method for each.
 */
package camera2

interface LifecycleListener {
    fun onPause()
    fun onResume()
}
