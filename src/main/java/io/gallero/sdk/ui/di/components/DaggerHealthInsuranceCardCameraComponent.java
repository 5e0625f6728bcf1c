/*
 * Wires the health insurance card screen's graph over a parent SDKUIComponent. The parent's
 * ehicScanner feeds the HealthInsuranceCardCameraViewModel. The parent's context feeds a
 * camera-permission check, which in turn feeds PermissionViewModel. Both view models sit in a
 * two-entry class-to-provider map behind one ViewModelProvider.Factory. The constructor wires
 * everything once, and inject then gives the activity the parent's camera UI settings and that
 * factory.
 */
package io.gallero.sdk.ui.di.components;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;

import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule;
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.hic.BaseHealthInsuranceCardScannerActivity_MembersInjector;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity;
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel;
import healthcard.HealthCardRecognizer;
import java.util.Map;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

/**
 * Object graph of the HealthInsuranceCardCamera screen, built on the SDK UI component.
 */
public final class DaggerHealthInsuranceCardCameraComponent implements HealthInsuranceCardCameraComponent {
  /**
   * Assigned once, in initialize; a factory built from one of these captures it at that moment, so
   * the assignment order below follows the dependencies.
   */
  private Provider<HealthCardRecognizer> healthCardRecognizerProvider;

  private Provider<ViewModel> provideViewModelProvider;

  private Provider<Context> provideContextProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<ViewModel> providePermissionViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Used only by inject, which reads the camera UI settings from the parent on each call.
   */
  private final SDKUIComponent sDKUIComponent;

  private DaggerHealthInsuranceCardCameraComponent(HealthInsuranceCardCameraModule moduleParam, ViewModelFactoryModule viewModelFactoryModuleParam,
      PermissionsModule permissionsModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;
    initialize(moduleParam, viewModelFactoryModuleParam, permissionsModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final HealthInsuranceCardCameraModule moduleParam, final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // Parent lookups are lazy: the parent is asked only when a view model is first built, and a
    // null answer throws NullPointerException at that point.
    this.healthCardRecognizerProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.ehicScanner());
    // Memoised, so there is one card view model per component; the recognizer is fetched once, for
    // that build.
    this.provideViewModelProvider = DoubleCheck.provider(HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory.create(moduleParam, healthCardRecognizerProvider));
    this.provideContextProvider = () -> Preconditions.checkNotNullFromComponent(sDKUIComponentParam.provideContext());
    // Not memoised, so each get makes a new use case; the memoised permission view model asks for
    // it only when it is first built.
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    this.providePermissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // The size 2 matches the two puts; each entry's provider is memoised, so a lookup by class
    // returns the same view model every time.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(HealthInsuranceCardCameraViewModel.class, provideViewModelProvider).put(PermissionViewModel.class, providePermissionViewModelProvider).build();
    // The factory is memoised, so repeated inject calls on this component hand out the same
    // factory object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  @Override
  public void inject(HealthInsuranceCardScannerActivity activity) {
    NFBaseActivity_MembersInjector.injectCameraUiSettings(activity, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    // The camera UI settings are set before the factory, so a null from the parent throws before
    // the factory is injected.
    BaseHealthInsuranceCardScannerActivity_MembersInjector.injectFactory(activity, bindViewModelFactoryProvider.get());
  }

  public static final class Builder {
    private HealthInsuranceCardCameraModule healthInsuranceCardCameraModule;

    private ViewModelFactoryModule viewModelFactoryModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private Builder() {
    }

    /**
     * Each setter throws NullPointerException on null instead of storing it.
     */
    public Builder healthInsuranceCardCameraModule(HealthInsuranceCardCameraModule healthInsuranceCardCameraModule) {
      this.healthInsuranceCardCameraModule = Preconditions.checkNotNull(healthInsuranceCardCameraModule);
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
     * Every module falls back to a new instance when it is unset; only SDKUIComponent is required,
     * and build throws IllegalStateException without it.
     */
    public HealthInsuranceCardCameraComponent build() {
      if (healthInsuranceCardCameraModule == null) {
        this.healthInsuranceCardCameraModule = new HealthInsuranceCardCameraModule();
      }
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }
      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerHealthInsuranceCardCameraComponent(healthInsuranceCardCameraModule, viewModelFactoryModule, permissionsModule, sDKUIComponent);
    }
  }
}
