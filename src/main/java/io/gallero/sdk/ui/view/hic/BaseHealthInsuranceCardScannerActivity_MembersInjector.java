/*
 * Injects a BaseHealthInsuranceCardScannerActivity with camera UI settings and a ViewModel factory
 * taken from two Dagger providers. The settings are routed through
 * NFBaseActivity_MembersInjector.injectCameraUiSettings, and the factory goes through this class's
 * static injectFactory.
 */
package io.gallero.sdk.ui.view.hic;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseHealthInsuranceCardScannerActivity_MembersInjector implements MembersInjector<BaseHealthInsuranceCardScannerActivity> {
    /**
     * Both providers are kept unchanged after construction. get() is called on each once per
     * injectMembers call, so whether instances are shared depends on each provider's scope.
     */
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public BaseHealthInsuranceCardScannerActivity_MembersInjector(
            Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BaseHealthInsuranceCardScannerActivity> create(
            Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        return new BaseHealthInsuranceCardScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    /**
     * Plain field assignment with no null check, so a null factory passed here is stored as is.
     */
    public static void injectFactory(BaseHealthInsuranceCardScannerActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseHealthInsuranceCardScannerActivity instance) {
        // The settings are set first; if that provider throws, the factory field is left
        // untouched.
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
