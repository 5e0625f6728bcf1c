package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

/**
 * Builds a ViewModelFactory from the map of ViewModel classes to their entries held in
 * viewModelProviders.
 */
public final class ViewModelFactoryProvider implements sf.d_2<ViewModelFactory> {
  private final qo.a_2<Map<Class<? extends ViewModel>, qo.a_2<ViewModel>>> viewModelProviders;

  public ViewModelFactoryProvider(
      qo.a_2<Map<Class<? extends ViewModel>, qo.a_2<ViewModel>>> viewModelProviders) {
    this.viewModelProviders = viewModelProviders;
  }

  public static ViewModelFactoryProvider create(
      qo.a_2<Map<Class<? extends ViewModel>, qo.a_2<ViewModel>>> viewModelProviders) {
    return new ViewModelFactoryProvider(viewModelProviders);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, qo.a_2<ViewModel>> viewModelProviders) {
    return new ViewModelFactory(viewModelProviders);
  }

  @Override
  public ViewModelFactory get() {
    // The map is read from viewModelProviders on every get(), not once at construction.
    return newInstance(viewModelProviders.get());
  }
}
