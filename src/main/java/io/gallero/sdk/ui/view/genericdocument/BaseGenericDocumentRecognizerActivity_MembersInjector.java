/*
 * Fills the injectable fields of a BaseGenericDocumentRecognizerActivity from two Dagger
 * providers. create or the constructor stores the providers, and each injectMembers call asks both
 * of them for a value. The camera UI settings are passed to
 * NFBaseActivity_MembersInjector.injectCameraUiSettings, and the ViewModel factory is then written
 * into the activity's own factory field.
 */
package io.gallero.sdk.ui.view.genericdocument;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseGenericDocumentRecognizerActivity_MembersInjector implements MembersInjector<BaseGenericDocumentRecognizerActivity> {
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public BaseGenericDocumentRecognizerActivity_MembersInjector(
            Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector<BaseGenericDocumentRecognizerActivity> create(
            Provider<CameraUiSettings> cameraUiSettingsProvider,
            Provider<ViewModelProvider.Factory> factoryProvider) {
        return new BaseGenericDocumentRecognizerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    /**
     * Assigns the field directly rather than through a setter, so factory must stay visible to
     * this package. Because the method is static, a caller that already holds a factory can set it
     * without building an injector.
     */
    public static void injectFactory(BaseGenericDocumentRecognizerActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseGenericDocumentRecognizerActivity instance) {
        // The settings are fetched and stored before the factory. If the settings provider throws,
        // the factory field is left unset.
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
