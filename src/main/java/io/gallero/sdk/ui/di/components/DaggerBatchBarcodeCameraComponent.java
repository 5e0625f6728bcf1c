/*
 * Wires the batch barcode scanner screen. It builds a graph of providers once, at construction,
 * and later hands each BatchBarcodeScannerActivity its camera UI settings and a
 * ViewModelProvider.Factory. The barcode scanner, the image storages and the Context are read from
 * the SDKUIComponent given to the Builder. The modules supply the scanning session, dispatchers,
 * mapper and three view models. The view models reach the activity only through a map of providers
 * keyed by class, which the factory module consumes. The scanning session is cached, so both
 * barcode view models share one instance per component.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.barcode.BarcodeScanner;

import app.blobs.strategy.BarcodeImageStorage;

import file.storage.BitmapStorage;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.BarcodeModule;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory;
import io.gallero.sdk.ui.di.modules.BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeListViewModel;
import io.gallero.sdk.ui.view.barcode.batch.BatchBarcodeScannerActivity;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase_Factory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper;

/**
 * Each component instance owns its own cached providers. Two components built separately therefore
 * hold separate sessions, view models and factories.
 */
public final class DaggerBatchBarcodeCameraComponent implements BatchBarcodeCameraComponent {
  /**
   * Kept after initialize so that each inject call can read cameraUiSettings from it again, rather
   * than once at construction.
   */
  private final SDKUIComponent sDKUIComponent;

  /**
   * Not cached here. Each get asks sDKUIComponent again, so the caller receives whatever
   * barcodeDetector returns at that moment.
   */
  private Provider<BarcodeScanner> barcodeDetectorProvider;

  private Provider<BarcodeImageStorage> barcodeFileStorageProvider;

  private Provider<BitmapStorage> imageFileIOProcessorProvider;

  /**
   * Neither use-case provider is wrapped in DoubleCheck. Each get therefore builds a new use case
   * from the current storage providers.
   */
  private Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  /**
   * Wrapped in DoubleCheck, so the first get creates the session and every later get returns that
   * same object. The camera view model and the batch list view model both take this provider, so
   * they receive one shared session.
   */
  private Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  /**
   * Not wrapped in DoubleCheck, so each get calls into DispatchersModule again instead of reusing
   * a stored result.
   */
  private Provider<IDispatchersProvider> dispatchersProvider;

  /**
   * The three ViewModel providers are cached. The factory always hands out the same instance of
   * each view model for the life of this component.
   */
  private Provider<ViewModel> barcodeCameraViewModelProvider;

  private Provider<FormattedBarcodeDataMapper> formattedBarcodeDataMapperProvider;

  private Provider<ViewModel> provideBatchBarcodeListViewModelProvider;

  private Provider<Context> contextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> permissionViewModelProvider;

  /**
   * Maps each view-model class to the provider that builds it. The values stay providers, so no
   * view model exists until something asks for it.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so every inject call on this component receives the same factory instance.
   */
  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, which has already filled in or rejected
   * each module.
   */
  private DaggerBatchBarcodeCameraComponent(BarcodeModule barcodeModuleParam,
      BatchBarcodeModule batchBarcodeModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    // The providers are created eagerly, but no dependency object is built until some provider's
    // get runs.
    initialize(barcodeModuleParam, batchBarcodeModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters. Each create call captures the provider fields passed
   * to it at that moment, so a provider must be assigned before any line that uses it. Moving the
   * dispatchersProvider line below the camera view model line, for example, would pass a null
   * provider into that view model's factory.
   */
  private void initialize(final BarcodeModule barcodeModuleParam,
      final BatchBarcodeModule batchBarcodeModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    this.barcodeDetectorProvider = new BarcodeDetectorProvider(sDKUIComponentParam);
    this.barcodeFileStorageProvider = new BarcodeFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    // Both use cases take the same two storage providers. Those providers consult sDKUIComponent
    // on each get, so whether the use cases share storage objects depends on what sDKUIComponent
    // returns.
    this.saveBarcodeTakenPictureUseCaseProvider = SaveBarcodeTakenPictureUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.saveBarcodePreviewFrameUseCaseProvider = SaveBarcodePreviewFrameUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.barcodeScanningSessionProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory.create(barcodeModuleParam));
    this.dispatchersProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // The camera view model's dependencies are pulled through their providers only on its first
    // get. After that, DoubleCheck keeps the instance.
    this.barcodeCameraViewModelProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeCameraViewModelFactory.create(barcodeModuleParam, barcodeDetectorProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, barcodeScanningSessionProvider, dispatchersProvider));
    this.formattedBarcodeDataMapperProvider = DoubleCheck.provider(BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory.create(batchBarcodeModuleParam));
    // Takes barcodeScanningSessionProvider, the same cached provider as the camera view model
    // above. This is what makes both view models see one session.
    this.provideBatchBarcodeListViewModelProvider = DoubleCheck.provider(BatchBarcodeModule_ProvideBatchBarcodeListViewModelFactory.create(batchBarcodeModuleParam, formattedBarcodeDataMapperProvider, barcodeScanningSessionProvider, dispatchersProvider));
    this.contextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(contextProvider);
    this.permissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The builder capacity of 3 matches the three put calls. A lookup for any class other than
    // these three finds no entry in this map.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(BarcodeCameraViewModel.class, barcodeCameraViewModelProvider).put(BatchBarcodeListViewModel.class, provideBatchBarcodeListViewModelProvider).put(PermissionViewModel.class, permissionViewModelProvider).build();
    // Consumes the map provider rather than a built map. The view models are therefore still
    // created lazily, when the factory requests them.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Fills two members through the injectors for NFBaseActivity and BaseBarcodeScannerActivity.
   * cameraUiSettings is fetched on every call, and a null result makes checkNotNullFromComponent
   * throw.
   */
  private BatchBarcodeScannerActivity injectBatchBarcodeScannerActivity(
      BatchBarcodeScannerActivity instance) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // Because bindViewModelFactoryProvider is cached, repeated injections, such as for a recreated
    // activity, get the same factory and therefore the same view models.
    BaseBarcodeScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void inject(BatchBarcodeScannerActivity activity) {
    injectBatchBarcodeScannerActivity(activity);
  }

  /**
   * Collects the modules and the parent component. Each setter rejects null through checkNotNull,
   * and calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private BarcodeModule barcodeModule;

    private BatchBarcodeModule batchBarcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder barcodeModule(BarcodeModule barcodeModule) {
      this.barcodeModule = Preconditions.checkNotNull(barcodeModule);
      return this;
    }

    public Builder batchBarcodeModule(BatchBarcodeModule batchBarcodeModule) {
      this.batchBarcodeModule = Preconditions.checkNotNull(batchBarcodeModule);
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
     * Checks barcodeModule first, then batchBarcodeModule, then sDKUIComponent. The first one
     * missing makes checkBuilderRequirement throw, so a builder given only sDKUIComponent fails
     * naming BarcodeModule. The other three modules fall back to new no-argument instances.
     */
    public BatchBarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
      Preconditions.checkBuilderRequirement(batchBarcodeModule, BatchBarcodeModule.class);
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
      // build may run again on the same Builder. It reuses the stored modules, so the resulting
      // components share those module objects but not their cached providers.
      return new DaggerBatchBarcodeCameraComponent(barcodeModule, batchBarcodeModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }
  }

  /**
   * Adapts the parent's barcodeDetector accessor into a Provider. Each get calls the parent again
   * and throws if it returns null.
   */
  private static class BarcodeDetectorProvider implements Provider<BarcodeScanner> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeDetectorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public BarcodeScanner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeDetector());
    }
  }

  /**
   * Same pattern as BarcodeDetectorProvider, reading barcodeFileStorage from the parent on each
   * get.
   */
  private static class BarcodeFileStorageProvider implements Provider<BarcodeImageStorage> {
    private final SDKUIComponent sDKUIComponent;

    BarcodeFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public BarcodeImageStorage get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.barcodeFileStorage());
    }
  }

  /**
   * Reads imageFileIOProcessor from the parent on each get. Both save use cases receive it as
   * their bitmap storage.
   */
  private static class ImageFileIOProcessorProvider implements Provider<BitmapStorage> {
    private final SDKUIComponent sDKUIComponent;

    ImageFileIOProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public BitmapStorage get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.imageFileIOProcessor());
    }
  }

  /**
   * Supplies the Context that CheckCameraPermissionUseCase is built with. A null Context from the
   * parent throws here, not inside the use case.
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
