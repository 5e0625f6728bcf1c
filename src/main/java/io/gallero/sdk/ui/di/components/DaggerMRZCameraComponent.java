/*
 * Builds the injection graph for MRZScannerActivity on top of a parent SDKUIComponent. The Builder
 * collects the modules and the parent, and the constructor runs initialize, which chains providers
 * from the parent's recognizer and context, through the scanning session and the two ViewModels,
 * into a class-keyed map and finally a ViewModelProvider.Factory. inject then hands the activity
 * camera UI settings read from the parent and that factory. Providers wrapped in DoubleCheck are
 * created on first get and reused for the life of this component instance, so one component yields
 * one session, one of each ViewModel and one factory.
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import io.gallero.sdk.ui.di.modules.MrzModule;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.mrz.BaseMRZScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.mrz.MRZScannerActivity;
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel;
import scanner.mrz.MrzRecognizer;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;
import io.gallero.sdk.ui.di.modules.MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Object graph of the MRZCamera screen, built on the SDK UI component.
 */
public final class DaggerMRZCameraComponent implements MRZCameraComponent {
  /**
   * Reads the recognizer from the parent component on every get, with no caching at this level; a
   * null from the parent throws NullPointerException.
   */
  private Provider<MrzRecognizer> mrzScannerProvider;

  private Provider<MrzScanningSession> mrzScanningSessionProvider;

  private Provider<ViewModel> provideViewModelProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Not wrapped in DoubleCheck, so any reuse of the use case is up to its factory; it is only
   * requested when the permission ViewModel is first built.
   */
  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> providePermissionViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  private final SDKUIComponent sDKUIComponent;

  private DaggerMRZCameraComponent(MrzModule moduleParam, ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(moduleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call captures the provider fields as they stand at that
   * moment, so a provider must be set before anything that takes it; moving the recognizer or
   * session assignment below the ViewModel one would hand the ViewModel factory a null provider.
   */
  private void initialize(final MrzModule moduleParam, final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    this.mrzScannerProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.mrzScanner());
    this.mrzScanningSessionProvider = DoubleCheck.provider(MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory.create(moduleParam));
    this.provideViewModelProvider = DoubleCheck.provider(MrzModule_ProvideMrzCameraViewModelFactory.create(moduleParam, mrzScannerProvider, mrzScanningSessionProvider));
    this.provideContextProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.provideContext());
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.providePermissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Maps each ViewModel class to its provider rather than to an instance, so a ViewModel is only
    // built when the factory asks for that class; the size hint of 2 matches the two entries put
    // here.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(MrzCameraViewModel.class, provideViewModelProvider).put(PermissionViewModel.class, providePermissionViewModelProvider).build();
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(MRZScannerActivity activity) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(activity, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // Each inject call receives the same cached factory, and the map behind it hands out the same
    // cached ViewModel instances.
    BaseMRZScannerActivity_MembersInjector.injectFactory(activity, bindViewModelFactoryProvider.get());
  }

  public static final class Builder {
    private MrzModule mrzModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    public Builder mrzModule(MrzModule mrzModule) {
      this.mrzModule = Preconditions.checkNotNull(mrzModule);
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

    /**
     * mrzModule and the parent component are required and fail with IllegalStateException when
     * unset, while the other two modules fall back to fresh default instances; a setter called
     * twice keeps the last value, and null passed to any setter throws NullPointerException at
     * once.
     */
    public MRZCameraComponent build() {
      Preconditions.checkBuilderRequirement(mrzModule, MrzModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerMRZCameraComponent(mrzModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
