/*
 * Wires the cropping screen's graph on top of a parent SDKUIComponent. The parent supplies the
 * page processor, contour detector, page file storage, camera UI settings and valdeTo.
 * EditPolygonModule turns these into the crop-and-rotate and polygon-detection use cases and then
 * the EditPolygonViewModel. That view model sits in a one-entry class-to-provider map behind a
 * single ViewModelProvider.Factory. Instances come only from Builder.build; the constructor wires
 * every provider once, and inject later hands the activity its settings, factory and valdeTo.
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.blobs.strategy.PageImageProvider;

import function.PageImageProcessor;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideCropAndRotateUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory;
import io.gallero.sdk.ui.di.modules.EditPolygonModule_ProvideEditPolygonViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity_MembersInjector;
import io.gallero.sdk.ui.view.edit.CroppingActivity;
import io.gallero.sdk.ui.view.edit.EditPolygonViewModel;
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Object graph of the cropping screen, built on the SDK UI component.
 */
public final class DaggerEditPolygonComponent implements EditPolygonComponent {
  /**
   * These provider fields stay null until initialize runs in the constructor, and each later
   * provider captures the ones assigned before it.
   */
  private Provider<PageImageProcessor> pageProcessorProvider;

  private Provider<CropAndRotateUseCase> provideCropAndRotateUseCaseProvider;

  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<PageImageProvider> pageFileStorageProvider;

  private Provider<DetectPolygonOnPageUseCase> provideDetectPolygonOnPageUseCaseProvider;

  private Provider<IDispatchersProvider> dispatchersProvider;

  private Provider<ViewModel> provideEditPolygonViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Kept so that inject can read the camera UI settings and valdeTo from the parent on each call,
   * rather than through a provider field.
   */
  private final SDKUIComponent sDKUIComponent;

  private DaggerEditPolygonComponent(EditPolygonModule editPolygonModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(editPolygonModuleParam, viewModelFactoryModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final EditPolygonModule editPolygonModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Each parent lambda calls the parent again on every get and throws NullPointerException if
    // the parent returns null; nothing is cached at this level.
    this.pageProcessorProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.pageProcessor());
    // The factory stores the provider object it is given, so pageProcessorProvider must already be
    // assigned; moving this line above 603 would capture null.
    this.provideCropAndRotateUseCaseProvider = EditPolygonModule_ProvideCropAndRotateUseCaseFactory.create(editPolygonModuleParam, pageProcessorProvider);
    this.contourDetectorProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.contourDetector());
    this.pageFileStorageProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.pageFileStorage());
    this.provideDetectPolygonOnPageUseCaseProvider = EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory.create(editPolygonModuleParam, contourDetectorProvider, pageFileStorageProvider);
    this.dispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // DoubleCheck memoises, so the first get builds one EditPolygonViewModel, and later gets on
    // this component return that same instance. The use cases and dispatchers it takes are fetched
    // only for that single build.
    this.provideEditPolygonViewModelProvider = DoubleCheck.provider(EditPolygonModule_ProvideEditPolygonViewModelFactory.create(editPolygonModuleParam, provideCropAndRotateUseCaseProvider, provideDetectPolygonOnPageUseCaseProvider, dispatchersProvider));
    // The size 1 matches the single put, and EditPolygonViewModel.class is the key the view model
    // is registered under.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(EditPolygonViewModel.class, provideEditPolygonViewModelProvider).build();
    // The factory is memoised as well, so every activity injected by this component receives the
    // same factory object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  private CroppingActivity injectCroppingActivity(CroppingActivity instance) {
    // Fields are set in the order shown, so a null from the parent's cameraUiSettings throws
    // before the factory or valdeTo is set.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseCroppingActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    BaseCroppingActivity_MembersInjector.injectValdeTo(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.valdeTo()));
    return instance;
  }

  @Override
  public void inject(CroppingActivity activity) {
    injectCroppingActivity(activity);
  }

  /**
   * The setters reject null at once with NullPointerException, so a module that should take its
   * default must be left unset rather than set to null.
   */
  public static final class Builder {
    private EditPolygonModule editPolygonModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder editPolygonModule(EditPolygonModule editPolygonModule) {
      this.editPolygonModule = Preconditions.checkNotNull(editPolygonModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    public EditPolygonComponent build() {
      // EditPolygonModule has no default and must be given. The view-model-factory and dispatchers
      // modules fall back to new instances. A missing SDKUIComponent makes build throw
      // IllegalStateException.
      Preconditions.checkBuilderRequirement(editPolygonModule, EditPolygonModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerEditPolygonComponent(editPolygonModule, viewModelFactoryModule, dispatchersModule, sDKUIComponent);
    }
  }
}
