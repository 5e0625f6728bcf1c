package service

import app.di2.ComponentRegistry

/**
 * Tells which engine components the SDK has set up.
 */
class ComponentService(private val features: ComponentRegistry.Features) {
    fun isEnabled(component: ComponentRegistry.Component) = features.isEnabled(component)
}
