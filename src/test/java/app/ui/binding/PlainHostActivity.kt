package app.ui.binding

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.mycrafty.mycrafty.R

/**
 * A bare screen in the app's theme for tests of the shared UI pieces, so they run without the
 * app's start-up (dependency graph, analytics).
 */
class PlainHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }
}
