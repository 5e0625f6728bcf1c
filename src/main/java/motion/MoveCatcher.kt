/*
 * Shares one accelerometer subscription among MoveListeners: the first register subscribes, and
 * the last unregister unsubscribes and drops the stored reading. Each event is compared with the
 * previous reading, and every listener whose threshold the largest axis change exceeds is
 * notified.
 */
package motion

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

/**
 * Watches the accelerometer and tells each registered listener when the acceleration changes by
 * more than the listener's threshold between two readings.
 */
class MoveCatcher(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val listeners = mutableSetOf<MoveListener>()
    private var lastValues: FloatArray? = null

    @Synchronized
    fun register(listener: MoveListener) {
        // Only the first listener subscribes; on a device without an accelerometer nothing is
        // subscribed and no listener is ever told.
        if (listeners.isEmpty()) {
            sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
            }
        }
        listeners.add(listener)
    }

    @Synchronized
    fun unregister(listener: MoveListener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            sensorManager?.unregisterListener(this)
            lastValues = null
        }
    }

    @Synchronized
    override fun onSensorChanged(event: SensorEvent) {
        val previous = lastValues
        lastValues = event.values.copyOf()
        // The first event after subscribing only sets the baseline.
        if (previous == null) return
        // Largest absolute change over at most three axes, e.g. x moving from 0.1 to 0.9 gives
        // 0.8.
        val change = (0 until minOf(3, event.values.size)).maxOf { abs(event.values[it] - previous[it]) }
        listeners.filter { change > it.moveThreshold }.forEach { it.onSignificantMove() }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
