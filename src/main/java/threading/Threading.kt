package threading

import android.os.Looper

/**
 * Fails unless called on the main thread.
 */
fun requireUiThread() {
    check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the UI thread" }
}
