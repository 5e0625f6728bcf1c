/*
 * Wires the barcode scanner screen's dependencies and injects them into BarcodeScannerActivity.
 * The Builder collects the modules and the parent SDKUIComponent, and the constructor hands them
 * to initialize, which builds a provider graph once. inject later pulls the camera UI settings and
 * the ViewModel factory from that graph. Shared services such as the scanner, storage and context
 * come from SDKUIComponent through small adapter providers. The scanning session, both view models
 * and the ViewModelProvider.Factory are wrapped in DoubleCheck, so each is made once per component
 * instance, and the factory is given view model providers through a two-entry map keyed by class.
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
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.barcode.BarcodeCameraViewModel;
import io.gallero.sdk.ui.view.barcode.BarcodeScannerActivity;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.barcode.BaseBarcodeScannerActivity_MembersInjector;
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

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerBarcodeCameraComponent implements BarcodeCameraComponent {
  // Kept beyond initialize because injection reads cameraUiSettings from it directly rather than
  // through a provider.
  private final SDKUIComponent sDKUIComponent;

  // These adapters call back into the parent component on every get, so nothing is cached at this
  // level.
  private Provider<BarcodeScanner> barcodeDetectorProvider;

  private Provider<BarcodeImageStorage> barcodeFileStorageProvider;

  private Provider<BitmapStorage> imageFileIOProcessorProvider;

  private Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  // Memoized through DoubleCheck, so one session exists per component instance.
  private Provider<BarcodeScanningSession>
      provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider;

  // Supplies the IDispatchersProvider handed to the barcode camera view model, and it is not
  // memoized here.
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private Provider<ViewModel> barcodeCameraViewModelProvider;

  private Provider<ViewModel> permissionViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  // Maps each ViewModel class to the provider that builds it, and is fed to the
  // ViewModelProvider.Factory binding below.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private DaggerBarcodeCameraComponent(BarcodeModule barcodeModuleParam,
      ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam,
      SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(barcodeModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Each provider is created after the ones it is handed, because their field values are read at
  // the moment of the call; reordering these lines would pass a still-null field into a factory.
  // The DoubleCheck wrappers create the value lazily on the first get and then return that same
  // instance.
  private void initialize(final BarcodeModule barcodeModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    this.barcodeDetectorProvider = new BarcodeDetectorProvider(sDKUIComponentParam);
    this.barcodeFileStorageProvider = new BarcodeFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    this.saveBarcodeTakenPictureUseCaseProvider = SaveBarcodeTakenPictureUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.saveBarcodePreviewFrameUseCaseProvider = SaveBarcodePreviewFrameUseCase_Factory.create(barcodeFileStorageProvider, imageFileIOProcessorProvider);
    this.provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory.create(barcodeModuleParam));
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // Built from the detector, both save use cases, the session and the dispatchers, and
    // DoubleCheck keeps the first view model made for every later get.
    this.barcodeCameraViewModelProvider = DoubleCheck.provider(BarcodeModule_ProvideBarcodeCameraViewModelFactory.create(barcodeModuleParam, barcodeDetectorProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, provideBarcodeScanningSession$rtu_ui_bundle_releaseProvider, provideBarcodeCameraViewModelProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // The permission view model needs only the camera permission check, which reads the context
    // from the parent component.
    this.permissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // There are two entries, keyed by class: BarcodeCameraViewModel and PermissionViewModel. A
    // view model class outside these two has no provider in this map.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(BarcodeCameraViewModel.class, barcodeCameraViewModelProvider).put(PermissionViewModel.class, permissionViewModelProvider).build();
    // The factory is memoized too, so every injection from this component receives the same
    // factory instance.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(BarcodeScannerActivity activity) {
    injectBarcodeScannerActivity(activity);
  }

  private BarcodeScannerActivity injectBarcodeScannerActivity(BarcodeScannerActivity instance) {
    // checkNotNullFromComponent throws a NullPointerException if the parent component returns null
    // for the camera UI settings, so the activity is never given a null value.
    NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // get on the memoized provider creates the factory on the first injection and returns that
    // same one afterwards.
    BaseBarcodeScannerActivity_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private BarcodeModule barcodeModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    /**
     * Each setter rejects null with a NullPointerException, so a field stays null only if its
     * setter was never called.
     */
    public Builder barcodeModule(BarcodeModule barcodeModuleParam) {
      this.barcodeModule = Preconditions.checkNotNull(barcodeModuleParam);
      return this;
    }

    /**
     * BarcodeModule and SDKUIComponent have no defaults, and build throws IllegalStateException if
     * either was not set. The other three modules are created with their no-argument constructors
     * when absent.
     */
    public BarcodeCameraComponent build() {
      Preconditions.checkBuilderRequirement(barcodeModule, BarcodeModule.class);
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
      return new DaggerBarcodeCameraComponent(barcodeModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModuleParam) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModuleParam);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModuleParam) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModuleParam);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponentParam) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponentParam);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModuleParam) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModuleParam);
      return this;
    }

    private Builder() {
    }
  }

  // Reads the scanner from the parent component on every get and fails with a NullPointerException
  // if it returns null. The three adapters below follow the same pattern for barcode storage,
  // bitmap storage and context.
  private static final class BarcodeDetectorProvider implements Provider<BarcodeScanner> {
    private final SDKUIComponent component;

    BarcodeDetectorProvider(SDKUIComponent component) {
      this.component = component;
    }

    @Override
    public BarcodeScanner get() {
      return Preconditions.checkNotNullFromComponent(component.barcodeDetector());
    }
  }

  private static final class BarcodeFileStorageProvider implements Provider<BarcodeImageStorage> {
    private final SDKUIComponent component;

    BarcodeFileStorageProvider(SDKUIComponent component) {
      this.component = component;
    }

    @Override
    public BarcodeImageStorage get() {
      return Preconditions.checkNotNullFromComponent(component.barcodeFileStorage());
    }
  }

  private static final class ImageFileIOProcessorProvider implements Provider<BitmapStorage> {
    private final SDKUIComponent component;

    ImageFileIOProcessorProvider(SDKUIComponent component) {
      this.component = component;
    }

    @Override
    public BitmapStorage get() {
      return Preconditions.checkNotNullFromComponent(component.imageFileIOProcessor());
    }
  }

  private static final class ContextProvider implements Provider<Context> {
    private final SDKUIComponent component;

    ContextProvider(SDKUIComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(component.provideContext());
    }
  }
}
