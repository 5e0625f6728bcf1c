/*
 * Builds the Dagger object graph for the multiple-objects detector screen and injects it into a
 * MultipleObjectsDetectorFragment. The Builder collects three modules and a required
 * SDKUIComponent, and creates a fresh module for each one left unset. The constructor keeps that
 * component and calls initialize. initialize chains providers from the parent component's services
 * through the detect-and-save use case into two view models. It keys those view models by class in
 * a map and wraps the map in one ViewModelProvider.Factory. inject gives the fragment the camera
 * UI settings and that factory, and the nested provider classes forward each request to the parent
 * component, rejecting null results.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.blobs.strategy.PageImageProvider;

import function.PageImageProcessor;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.di.modules.BusinessCardsScannerViewModule;
import io.gallero.sdk.ui.di.modules.BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase;
import io.gallero.sdk.ui.view.interactor.DetectSaveMultipleObjectsUseCase_Factory;
import io.gallero.sdk.ui.view.multiple_objects.BaseMultipleObjectsDetectorFragment_MembersInjector;
import io.gallero.sdk.ui.view.multiple_objects.BusinessCardsScannerViewModel;
import io.gallero.sdk.ui.view.multiple_objects.MultipleObjectsDetectorFragment;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Each built instance holds its own DoubleCheck providers, so two separately built components hand
 * out different view model and factory objects.
 */
public final class DaggerMultipleObjectsDetectorComponent implements MultipleObjectsDetectorComponent {
  private Provider<PageImageProvider> pageFileStorageProvider;

  private Provider<MultipleObjectsDetector> multipleObjectsDetectorProvider;

  private Provider<PageImageProcessor> pageProcessorProvider;

  private Provider<ImageProcessor> imageProcessorProvider;

  private Provider<DetectSaveMultipleObjectsUseCase> detectSaveMultipleObjectsUseCaseProvider;

  /**
   * Wrapped in DoubleCheck: the first get creates the business-cards view model, and every later
   * get on this component returns that same object.
   */
  private Provider<ViewModel> provideBusinessCardsScannerViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider;

  /**
   * Holds exactly two entries, BusinessCardsScannerViewModel and PermissionViewModel, so these are
   * the only classes the bound factory can find a provider for here.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Kept after initialize because injection reads cameraUiSettings straight from the parent
   * component on every inject call instead of through a stored provider.
   */
  private final SDKUIComponent sDKUIComponent;

  /**
   * Private, so Builder.build is the only way to create a component, and it has already checked
   * that sDKUIComponentParam is present.
   */
  private DaggerMultipleObjectsDetectorComponent(BusinessCardsScannerViewModule businessCardsScannerViewModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(businessCardsScannerViewModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BusinessCardsScannerViewModule businessCardsScannerViewModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Order matters: each create call below reads the provider fields passed to it at that moment.
    // Moving a line above the assignment of a provider it uses would hand that factory a null
    // provider.
    this.multipleObjectsDetectorProvider = new MultipleObjectsDetectorProvider(sDKUIComponentParam);
    this.pageProcessorProvider = new PageProcessorProvider(sDKUIComponentParam);
    this.pageFileStorageProvider = new PageFileStorageProvider(sDKUIComponentParam);
    this.imageProcessorProvider = new ImageProcessorProvider(sDKUIComponentParam);
    // Not wrapped in DoubleCheck, so this field adds no caching of its own; the use case draws on
    // four providers that each call the parent component.
    this.detectSaveMultipleObjectsUseCaseProvider = DetectSaveMultipleObjectsUseCase_Factory.create(pageProcessorProvider, pageFileStorageProvider, imageProcessorProvider, multipleObjectsDetectorProvider);
    // multipleObjectsDetectorProvider goes both to the view model directly and into its use case,
    // so the two ask the parent for the detector separately.
    this.provideBusinessCardsScannerViewModelProvider = DoubleCheck.provider(BusinessCardsScannerViewModule_ProvideBusinessCardsScannerViewModelFactory.create(businessCardsScannerViewModuleParam, multipleObjectsDetectorProvider, detectSaveMultipleObjectsUseCaseProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // PermissionsModule's method named provideBarcodeCameraViewModel supplies the
    // PermissionViewModel entry, built on a camera permission check that reads the parent's
    // Context.
    this.provideBarcodeCameraViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The argument 2 matches the two put calls that follow.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(BusinessCardsScannerViewModel.class, provideBusinessCardsScannerViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider).build();
    // Scoped, so every inject call on this component gets the same factory object backed by the
    // two-entry map.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Settings are injected first; a null cameraUiSettings from the parent throws
   * NullPointerException before the factory is set on the fragment.
   */
  private MultipleObjectsDetectorFragment injectMultipleObjectsDetectorFragment(
      MultipleObjectsDetectorFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseMultipleObjectsDetectorFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void inject(MultipleObjectsDetectorFragment activity) {
    injectMultipleObjectsDetectorFragment(activity);
  }

  public static final class Builder {
    private BusinessCardsScannerViewModule businessCardsScannerViewModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Leaving the three modules unset is allowed because each one is created here with its
     * no-argument constructor.
     */
    public MultipleObjectsDetectorComponent build() {
      if (businessCardsScannerViewModule == null) {
        this.businessCardsScannerViewModule = new BusinessCardsScannerViewModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      // Throws IllegalStateException when sDKUIComponent was never set; no component is created in
      // that case.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerMultipleObjectsDetectorComponent(businessCardsScannerViewModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }

    /**
     * Each setter rejects null at once with a NullPointerException; calling one twice keeps the
     * last value.
     */
    public Builder businessCardsScannerViewModule(
        BusinessCardsScannerViewModule businessCardsScannerViewModule) {
      this.businessCardsScannerViewModule = Preconditions.checkNotNull(businessCardsScannerViewModule);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }
  }

  /**
   * Calls pageFileStorage on the parent for every get without caching, so whether the same storage
   * object comes back depends on the parent.
   */
  private static class PageFileStorageProvider implements Provider<PageImageProvider> {
    private final SDKUIComponent sDKUIComponent;

    PageFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageImageProvider get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageFileStorage());
    }
  }

  private static class MultipleObjectsDetectorProvider implements Provider<MultipleObjectsDetector> {
    private final SDKUIComponent sDKUIComponent;

    MultipleObjectsDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public MultipleObjectsDetector get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.multipleObjectsDetector());
    }
  }

  private static class PageProcessorProvider implements Provider<PageImageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    PageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageImageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageProcessor());
    }
  }

  private static class ImageProcessorProvider implements Provider<ImageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    ImageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ImageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageProcessor());
    }
  }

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
}
