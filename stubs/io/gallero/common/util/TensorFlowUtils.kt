// Stand-in for the scanner SDK's native bootstrap (not in the tree): machine-learning acceleration flags; there are no models to precompile. See README "Stand-ins".
package io.gallero.common.util

object TensorFlowUtils {
    @Volatile
    var gpuAccelerationAllowed = true
        private set

    @Volatile
    var xnnpackAccelerationAllowed = true
        private set

    @JvmStatic
    fun allowGpuAcceleration(allow: Boolean) {
        gpuAccelerationAllowed = allow
    }

    @JvmStatic
    fun allowXnnpackAcceleration(allow: Boolean) {
        xnnpackAccelerationAllowed = allow
    }

    @JvmStatic
    fun precompilePrograms(cacheDirectoryPath: String) {
    }
}
