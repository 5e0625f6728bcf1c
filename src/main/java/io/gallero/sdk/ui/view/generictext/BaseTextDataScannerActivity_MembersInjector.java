/*
 * Sets the two injected members of a BaseTextDataScannerActivity. Each injectMembers call pulls a
 * value from both stored providers. The camera UI settings go through
 * NFBaseActivity_MembersInjector.injectCameraUiSettings, and the ViewModel factory is assigned by
 * injectFactory.
 */
package io.gallero.sdk.ui.view.generictext;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseTextDataScannerActivity_MembersInjector implements MembersInjector<BaseTextDataScannerActivity> {
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public BaseTextDataScannerActivity_MembersInjector(
            Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BaseTextDataScannerActivity> create(
            Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        return new BaseTextDataScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    /**
     * Static and provider-free, so the factory field can be filled from a value already in hand.
     * The direct write requires the field to be accessible from this package.
     */
    public static void injectFactory(BaseTextDataScannerActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseTextDataScannerActivity instance) {
        // Order matters when a provider fails: an exception from the settings provider stops the
        // call before the factory is fetched or assigned.
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
