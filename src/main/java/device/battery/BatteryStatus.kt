/*
 * Reads battery charge and charging state from the sticky ACTION_BATTERY_CHANGED broadcast, which
 * registerReceiver with a null receiver returns without registering anything.
 */
package device.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

class BatteryStatus(private val context: Context) {

    val batteryLevel: Float
        get() {
            val batteryStatus: Intent?
            val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            batteryStatus = context.registerReceiver(null, ifilter)
            // Charge is level over scale, e.g. level 45 with scale 100 gives 0.45; with no sticky
            // intent the result is -1f.
            return if (batteryStatus != null) {
                val level: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                val scale: Int = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                (level.toFloat() / scale)
            }
            else
                -1f
        }

    val isDeviceOnCharger: Boolean
        get() {
            val intent: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            if (intent != null) {
                val batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                val isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                        batteryStatus == BatteryManager.BATTERY_STATUS_FULL
                // Charging or full counts as on charger without checking the plug.
                if (isCharging) {
                    return true
                }

                val chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                val usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB
                val acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC

                // Otherwise only USB or AC plug types count; wireless and unknown (-1) give false,
                // as does a missing intent.
                return acCharge || usbCharge
            }
            return false
        }
}
