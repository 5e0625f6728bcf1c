/*
 * Supplies the IDispatchersProvider type that several factories in this package accept, obtained
 * from DispatchersModule.provideBarcodeCameraViewModel, whose return type is IDispatchersProvider.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DispatchersModule_ProvideBarcodeCameraViewModelFactory implements Factory<IDispatchersProvider> {
  private final DispatchersModule module;

  public DispatchersModule_ProvideBarcodeCameraViewModelFactory(DispatchersModule module) {
    this.module = module;
  }

  public static DispatchersModule_ProvideBarcodeCameraViewModelFactory create(
      DispatchersModule module) {
    return new DispatchersModule_ProvideBarcodeCameraViewModelFactory(module);
  }

  public static IDispatchersProvider provideBarcodeCameraViewModel(DispatchersModule instance) {
    // A null from the module raises NullPointerException through Preconditions.checkNotNull.
    return Preconditions.checkNotNull(instance.provideBarcodeCameraViewModel());
  }

  @Override
  public IDispatchersProvider get() {
    return provideBarcodeCameraViewModel(module);
  }
}
