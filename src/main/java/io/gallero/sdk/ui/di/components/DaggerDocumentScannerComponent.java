/*
 * Wires the document scanner screen. The graph of providers is built once at construction, and
 * each DocumentScannerActivity is then given camera UI settings and a ViewModelProvider.Factory.
 * The contour detector, page storage, processors, cleaner and Context come from the SDKUIComponent
 * passed to the Builder. Each of these feeds a use case that the single cached camera view model
 * receives. That view model and the permission view model reach the activity only through a map of
 * providers keyed by class, which the factory module consumes. The parent component is the only
 * required input; every module has a default.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.blobs.strategy.PageCreator;
import app.blobs.strategy.PageProcessor;

import cleanup.PageCleaner;

import function.PageImageProcessor;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule;
import io.gallero.sdk.ui.di.modules.DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.camera.BaseDocumentScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.camera.DocumentScannerActivity;
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FilterDocumentPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Each component instance keeps its own cached view models and factory. A separately built
 * component does not share them.
 */
public final class DaggerDocumentScannerComponent implements DocumentScannerComponent {
  /**
   * Retained so that each inject call can read cameraUiSettings again.
   */
  private final SDKUIComponent sDKUIComponent;

  /**
   * Adapter providers such as this one are not cached. Each get asks sDKUIComponent again.
   */
  private Provider<ContourDetector> contourDetectorProvider;

  private Provider<PageCreator> draftPagesRepositoryProvider;

  /**
   * The use-case providers are not wrapped in DoubleCheck, so each get builds a fresh use case
   * over the current adapter provider.
   */
  private Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private Provider<PageImageProcessor> pageProcessorProvider;

  private Provider<FilterDocumentPageUseCase> filterDocumentPageUseCaseProvider;

  private Provider<PageCleaner> provideCleanerProvider;

  private Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private Provider<PageProcessor> pageStorageProcessorProvider;

  private Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  /**
   * Not wrapped in DoubleCheck, so each get calls DispatchersModule again.
   */
  private Provider<IDispatchersProvider> dispatchersProvider;

  /**
   * Cached by DoubleCheck: the first get builds the camera view model, and every later request
   * returns the same instance.
   */
  private Provider<ViewModel> provideDocumentScannerCameraViewModelProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<Context> contextProvider;

  private Provider<ViewModel> permissionViewModelProvider;

  /**
   * Maps each view-model class to its provider. The values stay providers, so nothing is built
   * until the factory asks.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so every inject call on this component receives the same factory, and through it the
   * same view models.
   */
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, after any missing modules are defaulted.
   */
  private DaggerDocumentScannerComponent(DocumentScannerModule documentScannerModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // Creates all providers now. Dependency objects themselves are built only when a get call
    // reaches them.
    initialize(documentScannerModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters. Each create call captures the provider fields it is
   * given at that moment. contextProvider must therefore be assigned before
   * checkCameraPermissionUseCaseProvider, even though the field declarations list them the other
   * way round. Swapping those two lines would pass a null provider into the use-case factory.
   */
  private void initialize(final DocumentScannerModule documentScannerModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    this.contourDetectorProvider = new ContourDetectorProvider(sDKUIComponentParam);
    this.draftPagesRepositoryProvider = new DraftPagesRepositoryProvider(sDKUIComponentParam);
    // Each use case depends on exactly one adapter provider. Replacing what sDKUIComponent returns
    // changes the use case without touching this wiring.
    this.saveTakenPictureUseCaseProvider = SaveTakenPictureUseCase_Factory.create(draftPagesRepositoryProvider);
    this.pageProcessorProvider = new PageProcessorProvider(sDKUIComponentParam);
    this.filterDocumentPageUseCaseProvider = FilterDocumentPageUseCase_Factory.create(pageProcessorProvider);
    this.provideCleanerProvider = new CleanerProvider(sDKUIComponentParam);
    this.removeDraftPageUseCaseProvider = RemoveDraftPageUseCase_Factory.create(provideCleanerProvider);
    this.pageStorageProcessorProvider = new PageStorageProcessorProvider(sDKUIComponentParam);
    this.finalizePagesUseCaseProvider = FinalizePagesUseCase_Factory.create(pageStorageProcessorProvider);
    this.dispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // Six providers feed the camera view model, and they are resolved only on its first get.
    // DoubleCheck then keeps that instance for the component's life.
    this.provideDocumentScannerCameraViewModelProvider = DoubleCheck.provider(DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory.create(documentScannerModuleParam, contourDetectorProvider, saveTakenPictureUseCaseProvider, filterDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider));
    this.contextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(contextProvider);
    // Uses the same permissions factory as the barcode components, backed by this component's own
    // Context provider.
    this.permissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The builder capacity of 2 matches the two put calls. A lookup for any other view-model class
    // finds no entry in this map.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(DocumentScannerCameraViewModel.class, provideDocumentScannerCameraViewModelProvider).put(PermissionViewModel.class, permissionViewModelProvider).build();
    // Takes the map provider, not a built map, so the view models remain lazy until the factory
    // requests them.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Fills two members through the injectors for NFBaseActivity and BaseDocumentScannerActivity. A
   * null cameraUiSettings from the parent throws before the factory is set.
   */
  private DocumentScannerActivity injectDocumentScannerActivity(
      DocumentScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // Repeated injections, such as for a recreated activity, get the same cached factory and
    // therefore the same camera view model.
    BaseDocumentScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void inject(DocumentScannerActivity activity) {
    injectDocumentScannerActivity(activity);
  }

  /**
   * Each setter rejects null through checkNotNull. A second call to the same setter replaces the
   * earlier value.
   */
  public static final class Builder {
    private DocumentScannerModule documentScannerModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder documentScannerModule(DocumentScannerModule documentScannerModule) {
      this.documentScannerModule = Preconditions.checkNotNull(documentScannerModule);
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

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    /**
     * Only sDKUIComponent is mandatory. All four modules, including DocumentScannerModule, fall
     * back to new no-argument instances, so a builder given just the parent component succeeds.
     */
    public DocumentScannerComponent build() {
      if (documentScannerModule == null) {
        this.documentScannerModule = new DocumentScannerModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      // Calling build again on the same Builder reuses the stored modules. The resulting
      // components share those module objects but build separate cached providers.
      return new DaggerDocumentScannerComponent(documentScannerModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Adapts the parent's contourDetector accessor. Each get calls it again and throws if the result
   * is null.
   */
  private static class ContourDetectorProvider implements Provider<ContourDetector> {
    private final SDKUIComponent sDKUIComponent;

    ContourDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public ContourDetector get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.contourDetector());
    }
  }

  /**
   * Reads draftPagesRepository from the parent as a PageCreator. SaveTakenPictureUseCase is built
   * over this provider.
   */
  private static class DraftPagesRepositoryProvider implements Provider<PageCreator> {
    private final SDKUIComponent sDKUIComponent;

    DraftPagesRepositoryProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageCreator get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPagesRepository());
    }
  }

  /**
   * Reads pageProcessor from the parent on each get. FilterDocumentPageUseCase is built over this
   * provider.
   */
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

  /**
   * Reads provideCleaner from the parent on each get. RemoveDraftPageUseCase is built over this
   * provider.
   */
  private static class CleanerProvider implements Provider<PageCleaner> {
    private final SDKUIComponent sDKUIComponent;

    CleanerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageCleaner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideCleaner());
    }
  }

  /**
   * Reads pageStorageProcessor from the parent on each get. FinalizePagesUseCase is built over
   * this provider.
   */
  private static class PageStorageProcessorProvider implements Provider<PageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    PageStorageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageStorageProcessor());
    }
  }

  /**
   * Supplies the Context for CheckCameraPermissionUseCase. A null Context from the parent throws
   * here, not inside the use case.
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
}
