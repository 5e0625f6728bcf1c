package valdeto

import android.app.Application
import io.gallero.sap.ValdeTo
import javax.inject.Provider

class ValdeToProvider(private val context: Application) : Provider<ValdeTo> {
    /**
     * Throws IllegalStateException until GalleroLicenser.initialize has been called.
     */
    override fun get(): ValdeTo = GalleroLicenser.getInstance()
}
