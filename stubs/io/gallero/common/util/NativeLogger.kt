// Stand-in for the scanner SDK's native bootstrap (not in the tree): where native code would log. See README "Stand-ins".
package io.gallero.common.util

import io.gallero.sdk.util.log.Logger

object NativeLogger {
    @Volatile
    var logger: Logger? = null
        private set

    @JvmStatic
    fun setNativeLogger(logger: Logger) {
        this.logger = logger
    }
}
