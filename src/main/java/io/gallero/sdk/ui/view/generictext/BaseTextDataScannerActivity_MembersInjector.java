package io.gallero.sdk.ui.view.generictext;

import androidx.lifecycle.o0_2;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import pf.b_2;

import qo.a_2;

/**
 * Same two-step injection as the other scanner activities: camera settings go in through the base
 * injector, then the factory field.
 */
public final class BaseTextDataScannerActivity_MembersInjector implements b_2<BaseTextDataScannerActivity> {
    private final a_2<CameraUiSettings> cameraUiSettingsProvider;
    private final a_2<o0_2.b_2> factoryProvider;

    public BaseTextDataScannerActivity_MembersInjector(
            a_2<CameraUiSettings> cameraUiSettingsProvider,
            a_2<o0_2.b_2> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static b_2<BaseTextDataScannerActivity> create(
            a_2<CameraUiSettings> cameraUiSettingsProvider,
            a_2<o0_2.b_2> factoryProvider) {
        return new BaseTextDataScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    /**
     * Writes the field directly with no null check; it is static so a caller can set the factory
     * on its own.
     */
    public static void injectFactory(BaseTextDataScannerActivity instance, o0_2.b_2 factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseTextDataScannerActivity instance) {
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
