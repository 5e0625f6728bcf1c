/*
 * Creates view models by looking up a Provider for the requested class in an injected map, first
 * by exact key and then by the first key that is a subclass of it. Provider failures are rethrown
 * as RuntimeException, and unknown classes as IllegalArgumentException.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val vmMap: Map<Class<out ViewModel>, @JvmSuppressWildcards  Provider<ViewModel>>) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Falls back to the first entry whose key extends modelClass, so with several subclasses
        // the map's iteration order decides which one is built.
        val creator = vmMap[modelClass] ?: vmMap.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("unknown model class $modelClass")
        return try {
            @Suppress("UNCHECKED_CAST")
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
