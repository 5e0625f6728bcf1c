/*
 * Creates ViewModelFactory objects from a map that binds each ViewModel class to a provider of
 * that model. The map is fetched from its provider anew on every get call and handed to the
 * ViewModelFactory constructor; no module is involved.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

public final class ViewModelFactoryProvider implements dagger.internal.Factory<ViewModelFactory> {
  private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProviders;

  public ViewModelFactoryProvider(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProviders) {
    this.viewModelProviders = viewModelProviders;
  }

  public static ViewModelFactoryProvider create(
      javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> viewModelProviders) {
    return new ViewModelFactoryProvider(viewModelProviders);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviders) {
    return new ViewModelFactory(viewModelProviders);
  }

  @Override
  public ViewModelFactory get() {
    // newInstance can also be called directly when a resolved map is already at hand.
    return newInstance(viewModelProviders.get());
  }
}
