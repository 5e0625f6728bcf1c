package io.gallero.sdk.ui.di

import javax.inject.Scope

/**
 * Objects that live as long as one scanner screen.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerFragment
