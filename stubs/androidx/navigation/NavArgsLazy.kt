// Stand-in for androidx.navigation:navigation-common-ktx 2.3.5 (not served here): NavArgsLazy,
// which builds the generated Args class through its static fromBundle(Bundle). See README
// "Stand-ins".
package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Creates the Args once, on first access, by calling the generated static fromBundle method.
 */
class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() {
            var args = cached
            if (args == null) {
                val method = navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
                @Suppress("UNCHECKED_CAST")
                args = method.invoke(null, argumentProducer()) as Args
                cached = args
            }
            return args
        }

    override fun isInitialized(): Boolean = cached != null
}
