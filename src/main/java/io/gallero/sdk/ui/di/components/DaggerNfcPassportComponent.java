/*
 * Builds the Dagger object graph for the NFC passport scanner screen and injects it into an
 * NfcPassportScannerFragment. The Builder requires an MrzModule, an NfcPassportModule and an
 * SDKUIComponent, and creates defaults for the remaining three modules. initialize wires MRZ
 * recognition, NFC state checking, tag processing, passport image saving, a photo-save callback
 * and dispatchers into an MRZ camera view model and an NFC passport view model. Those two view
 * models and a permission view model are keyed by class in a map behind one
 * ViewModelProvider.Factory. Nested provider classes pull each service from the parent component
 * on every request and reject nulls.
 */
package io.gallero.sdk.ui.di.components;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.blobs.strategy.NfcPassportImageStorage;

import file.storage.BitmapStorage;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.NfcPassportModule;
import io.gallero.sdk.ui.di.modules.NfcPassportModule_ProvideNfcPassportViewModelFactory;
import io.gallero.sdk.ui.di.modules.NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;
import io.gallero.sdk.ui.view.nfc.BaseNfcPassportFragment_MembersInjector;
import io.gallero.sdk.ui.view.nfc.NfcPassportScannerFragment;
import io.gallero.sdk.ui.view.nfc.NfcPassportViewModel;
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase_Factory;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase_Factory;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase_Factory;

import java.util.Map;

import nfcpassport.NfcPassportReader;

import javax.inject.Provider;

import scanner.mrz.MrzRecognizer;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Each built instance owns its scoped providers, so the MRZ session, the view models and the
 * factory are shared within one component but not across components.
 */
public final class DaggerNfcPassportComponent implements NfcPassportComponent {
  private Provider<MrzRecognizer> mrzScannerProvider;

  /**
   * Scoped, and the same provider is passed to both MrzCameraViewModel and NfcPassportViewModel,
   * so within one component the two view models receive one MrzScanningSession object.
   */
  private Provider<MrzScanningSession> provideMrzScanningSession$rtu_ui_bundle_releaseProvider;

  private Provider<ViewModel> provideMrzCameraViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider;

  private Provider<NfcPassportReader> nfcPassportScannerProvider;

  private Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider;

  private Provider<NfcPassportImageStorage> nfcPassportFileStorageProvider;

  private Provider<BitmapStorage> imageFileIOProcessorProvider;

  private Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider;

  private Provider<PassportPhotoSaveCallback> providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider;

  /**
   * Despite its name, this field carries the IDispatchersProvider from DispatchersModule; the
   * permission view model lives in provideBarcodeCameraViewModelProvider2.
   */
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private Provider<ViewModel> provideNfcPassportViewModelProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> provideBarcodeCameraViewModelProvider2;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Kept for inject, which reads cameraUiSettings directly from it each time rather than through a
   * provider field.
   */
  private final SDKUIComponent sDKUIComponent;

  /**
   * Private; Builder.build is the only caller and has already checked the three required inputs.
   */
  private DaggerNfcPassportComponent(MrzModule mrzModuleParam, NfcPassportModule nfcPassportModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(mrzModuleParam, nfcPassportModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MrzModule mrzModuleParam,
      final NfcPassportModule nfcPassportModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final DispatchersModule dispatchersModuleParam,
      final SDKUIComponent sDKUIComponentParam) {
    // Order matters: each create call reads the provider fields passed to it at that moment.
    // Moving a line above the assignment of a provider it uses would give that factory a null
    // provider.
    this.mrzScannerProvider = new MrzScannerProvider(sDKUIComponentParam);
    this.provideMrzScanningSession$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory.create(mrzModuleParam));
    this.provideMrzCameraViewModelProvider = DoubleCheck.provider(MrzModule_ProvideMrzCameraViewModelFactory.create(mrzModuleParam, mrzScannerProvider, provideMrzScanningSession$rtu_ui_bundle_releaseProvider));
    // This one Context provider feeds both the NFC state check and the camera permission check,
    // and each get asks the parent component again.
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkNfcStateUseCaseProvider = CheckNfcStateUseCase_Factory.create(provideContextProvider);
    this.nfcPassportScannerProvider = new NfcPassportScannerProvider(sDKUIComponentParam);
    // The tag-processing use case is not wrapped in DoubleCheck, so this field adds no caching on
    // top of the factory.
    this.processNfcTagUseCaseProvider = ProcessNfcTagUseCase_Factory.create(nfcPassportScannerProvider);
    this.nfcPassportFileStorageProvider = new NfcPassportFileStorageProvider(sDKUIComponentParam);
    this.imageFileIOProcessorProvider = new ImageFileIOProcessorProvider(sDKUIComponentParam);
    // Combines the parent's passport image storage and bitmap storage; each of those providers
    // calls the parent on every get.
    this.saveNfcPassportImageUseCaseProvider = SaveNfcPassportImageUseCase_Factory.create(nfcPassportFileStorageProvider, imageFileIOProcessorProvider);
    // Scoped, so one PassportPhotoSaveCallback from NfcPassportModule is reused for this
    // component's lifetime.
    this.providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory.create(nfcPassportModuleParam));
    // Not scoped; DispatchersModule's factory is called directly whenever a dispatchers provider
    // is requested.
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // The NFC view model draws on six providers, including the MRZ session it shares with the MRZ
    // camera view model; DoubleCheck keeps one view model per component.
    this.provideNfcPassportViewModelProvider = DoubleCheck.provider(NfcPassportModule_ProvideNfcPassportViewModelFactory.create(nfcPassportModuleParam, checkNfcStateUseCaseProvider, processNfcTagUseCaseProvider, saveNfcPassportImageUseCaseProvider, providePassportPhotoSaveCallback$rtu_ui_bundle_releaseProvider, provideMrzScanningSession$rtu_ui_bundle_releaseProvider, provideBarcodeCameraViewModelProvider));
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.provideBarcodeCameraViewModelProvider2 = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The argument 3 matches the three put calls; only these three view model classes have a
    // provider in this map.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(3).put(MrzCameraViewModel.class, provideMrzCameraViewModelProvider).put(NfcPassportViewModel.class, provideNfcPassportViewModelProvider).put(PermissionViewModel.class, provideBarcodeCameraViewModelProvider2).build();
    // Scoped, so every fragment injected by this component receives the same factory object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * cameraUiSettings is fetched first, so a null from the parent throws NullPointerException
   * before the factory is injected.
   */
  private NfcPassportScannerFragment injectNfcPassportScannerFragment(
      NfcPassportScannerFragment instance) {
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    BaseNfcPassportFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());
    return instance;
  }

  @Override
  public void inject(NfcPassportScannerFragment activity) {
    injectNfcPassportScannerFragment(activity);
  }

  public static final class Builder {
    private MrzModule mrzModule;

    private NfcPassportModule nfcPassportModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private DispatchersModule dispatchersModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * mrzModule and nfcPassportModule are checked first and have no defaults. Missing either
     * throws IllegalStateException before any default module is created.
     */
    public NfcPassportComponent build() {
      Preconditions.checkBuilderRequirement(mrzModule, MrzModule.class);
      Preconditions.checkBuilderRequirement(nfcPassportModule, NfcPassportModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }
      // Reached only after the default modules have been stored in the builder's fields, so a
      // failure here leaves those defaults assigned.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerNfcPassportComponent(mrzModule, nfcPassportModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }

    /**
     * Setters throw NullPointerException on null immediately; repeated calls overwrite the earlier
     * value.
     */
    public Builder mrzModule(MrzModule mrzModule) {
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
      return this;
    }

    public Builder nfcPassportModule(NfcPassportModule nfcPassportModule) {
      this.nfcPassportModule = Preconditions.checkNotNull(nfcPassportModule);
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
  }

  /**
   * Calls mrzScanner on the parent for every get; MrzScanningSession and MrzCameraViewModel are
   * cached above, but the recognizer itself is not cached here.
   */
  private static class MrzScannerProvider implements Provider<MrzRecognizer> {
    private final SDKUIComponent sDKUIComponent;

    MrzScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public MrzRecognizer get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.mrzScanner());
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

  /**
   * Called whenever the tag-processing use case is built, fetching the NfcPassportReader from the
   * parent each time.
   */
  private static class NfcPassportScannerProvider implements Provider<NfcPassportReader> {
    private final SDKUIComponent sDKUIComponent;

    NfcPassportScannerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public NfcPassportReader get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.nfcPassportScanner());
    }
  }

  private static class NfcPassportFileStorageProvider implements Provider<NfcPassportImageStorage> {
    private final SDKUIComponent sDKUIComponent;

    NfcPassportFileStorageProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public NfcPassportImageStorage get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.nfcPassportFileStorage());
    }
  }

  /**
   * Every get delegates to imageFileIOProcessor on the parent and fails with NullPointerException
   * if it returns null.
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
}
