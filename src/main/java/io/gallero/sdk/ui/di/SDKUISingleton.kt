package io.gallero.sdk.ui.di

import javax.inject.Scope

/**
 * Objects that live as long as the scanner UI component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SDKUISingleton
