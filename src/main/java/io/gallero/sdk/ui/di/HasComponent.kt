package io.gallero.sdk.ui.di

/**
 * Something that holds a dependency-injection component.
 */
interface HasComponent<C> {
    fun getComponent(): C
}
