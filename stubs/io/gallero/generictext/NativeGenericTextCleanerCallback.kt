// Stand-in for the scanner SDK's native text-line engine (not in the tree). See README "Stand-ins".
package io.gallero.generictext

interface NativeGenericTextCleanerCallback {
    fun process(string: String): String
}
