/*
 * Binds IDispatchersProvider to DispatchersProvider, unscoped, so every request constructs a new
 * instance.
 */
package io.gallero.sdk.ui.di.modules

import dagger.Module
import dagger.Provides
import io.gallero.sdk.ui.coroutines.DispatchersProvider
import io.gallero.sdk.ui.coroutines.IDispatchersProvider

@Module
class DispatchersModule {
    @Provides
    fun provideBarcodeCameraViewModel(): IDispatchersProvider = DispatchersProvider()
}
