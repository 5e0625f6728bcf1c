package io.gallero.sdk.ui.view.genericdocument;

import androidx.lifecycle.o0_2;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import pf.b_2;

import qo.a_2;

/**
 * Sets an activity's camera settings and factory fields from two providers, which are read on
 * every injectMembers call rather than at construction.
 */
public final class BaseGenericDocumentRecognizerActivity_MembersInjector implements b_2<BaseGenericDocumentRecognizerActivity> {
    private final a_2<CameraUiSettings> cameraUiSettingsProvider;
    private final a_2<o0_2.b_2> factoryProvider;

    public BaseGenericDocumentRecognizerActivity_MembersInjector(
            a_2<CameraUiSettings> cameraUiSettingsProvider,
            a_2<o0_2.b_2> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static b_2<BaseGenericDocumentRecognizerActivity> create(
            a_2<CameraUiSettings> cameraUiSettingsProvider,
            a_2<o0_2.b_2> factoryProvider) {
        return new BaseGenericDocumentRecognizerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    public static void injectFactory(BaseGenericDocumentRecognizerActivity instance, o0_2.b_2 factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseGenericDocumentRecognizerActivity instance) {
        // The base-class field is set first, then this class's own field; whatever get() returns,
        // null included, is stored unchecked.
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
