/*
 * Builds the ViewModelProvider.Factory from ViewModelFactoryModule, reading the ViewModel map
 * through a provider only when get runs.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

public final class ViewModelFactoryModule_BindViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ViewModelFactoryModule module;

  /**
   * The map holds providers, not ViewModels, so fetching it builds no ViewModel.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public ViewModelFactoryModule_BindViewModelFactoryFactory(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.module = module;
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Unscoped here: every get fetches the map and makes a new factory; DaggerMRZCameraComponent
    // wraps this in DoubleCheck to keep one.
    return bindViewModelFactory(module, viewModelsProvider.get());
  }

  public static ViewModelFactoryModule_BindViewModelFactoryFactory create(ViewModelFactoryModule module,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new ViewModelFactoryModule_BindViewModelFactoryFactory(module, viewModelsProvider);
  }

  /**
   * Static, so a component can call the module without an instance of this class; a null result
   * throws NullPointerException.
   */
  public static ViewModelProvider.Factory bindViewModelFactory(ViewModelFactoryModule instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    return Preconditions.checkNotNullFromProvides(instance.bindViewModelFactory(viewModels));
  }
}
