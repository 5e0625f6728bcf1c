/*
 * Wires the text data scanner screen. A graph of providers is built once per component and ends in
 * a ViewModelProvider.Factory that knows two ViewModel classes; that factory and the camera UI
 * settings are then injected into TextDataScannerActivity. Context and TextRecognizer are pulled
 * lazily from an SDKUIComponent parent each time their providers are asked. Build through
 * builder() with sDKUIComponent set, then call inject for each activity; the three modules are
 * optional and default to fresh instances.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.generictext.TextRecognizer;

import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule;
import io.gallero.sdk.ui.di.modules.TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.generictext.BaseTextDataScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.generictext.TextDataScannerActivity;
import io.gallero.sdk.ui.view.generictext.TextDataScannerCameraViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

public final class DaggerTextDataScannerComponent implements TextDataScannerComponent {
  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  private Provider<TextRecognizer> genericTextRecognizerProvider;

  private Provider<ViewModel> provideTextDataScannerViewModelProvider;

  /**
   * Maps each ViewModel class to its provider, so the factory can pick what to create by class.
   * The keys are TextDataScannerCameraViewModel and PermissionViewModel.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Kept after initialize because each inject call reads cameraUiSettings from it directly rather
   * than through a stored provider.
   */
  private final SDKUIComponent sDKUIComponent;

  private DaggerTextDataScannerComponent(TextDataScannerCameraViewModule textDataScannerCameraViewModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;

    initialize(textDataScannerCameraViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final TextDataScannerCameraViewModule textDataScannerCameraViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Order matters here. Each factory captures the provider fields passed to it at this moment,
    // so a provider must be assigned before any line that consumes it; swapping these two lines
    // would pass null into CheckCameraPermissionUseCase_Factory.
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    // Not wrapped in DoubleCheck, so each get() builds a new CheckCameraPermissionUseCase.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // DoubleCheck caches the first PermissionViewModel produced, and later requests within this
    // component receive that same object.
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    this.genericTextRecognizerProvider = new GenericTextRecognizerProvider(sDKUIComponentParam);
    this.provideTextDataScannerViewModelProvider = DoubleCheck.provider(TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory.create(textDataScannerCameraViewModuleParam, genericTextRecognizerProvider));
    // The map is sized for the two entries put below. Both of their providers are
    // DoubleCheck-wrapped, so each class resolves to a single instance within this component.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(TextDataScannerCameraViewModel.class, provideTextDataScannerViewModelProvider)
        .put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // Memoized, so every activity injected from this component receives the same factory instance.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  private TextDataScannerActivity injectTextDataScannerActivity(TextDataScannerActivity instance) {
    // cameraUiSettings is requested from the parent on each injection, so whether activities share
    // one settings object depends on the parent.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseTextDataScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());

    return instance;
  }

  @Override
  public void inject(TextDataScannerActivity activity) {
    injectTextDataScannerActivity(activity);
  }

  public static final class Builder {
    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private TextDataScannerCameraViewModule textDataScannerCameraViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private Builder() {
    }

    /**
     * Missing modules are created with their no-argument constructors; only sDKUIComponent has no
     * default.
     */
    public TextDataScannerComponent build() {
      if (textDataScannerCameraViewModule == null) {
        this.textDataScannerCameraViewModule = new TextDataScannerCameraViewModule();
      }

      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }

      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }

      // Throws IllegalStateException if sDKUIComponent was not set. The module defaults above are
      // already stored on the builder by then, so a retried build reuses them.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerTextDataScannerComponent(textDataScannerCameraViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    public Builder textDataScannerCameraViewModule(
        TextDataScannerCameraViewModule textDataScannerCameraViewModule) {
      this.textDataScannerCameraViewModule = Preconditions.checkNotNull(textDataScannerCameraViewModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }
  }

  /**
   * Defers the parent call until get(), so Context is fetched each time a
   * CheckCameraPermissionUseCase is built, and a null from the parent raises NullPointerException
   * at that point.
   */
  private static class ContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    ContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }

  /**
   * Feeds the text scanner ViewModel. The recognizer is looked up on the parent when get() runs,
   * not during initialize.
   */
  private static class GenericTextRecognizerProvider implements Provider<TextRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    GenericTextRecognizerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public TextRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.genericTextRecognizer());
    }
  }
}
