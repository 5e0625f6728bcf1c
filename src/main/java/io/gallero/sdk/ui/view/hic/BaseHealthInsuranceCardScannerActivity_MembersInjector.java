package io.gallero.sdk.ui.view.hic;

import androidx.lifecycle.o0_2;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.NFBaseActivity_MembersInjector;

import pf.b_2;

import qo.a_2;

/**
 * Injects camera settings and the factory into the health insurance card activity; each
 * injectMembers call asks both providers again, so nothing is cached here.
 */
public final class BaseHealthInsuranceCardScannerActivity_MembersInjector implements b_2<BaseHealthInsuranceCardScannerActivity> {
    private final a_2<CameraUiSettings> cameraUiSettingsProvider;
    private final a_2<o0_2.b_2> factoryProvider;

    public BaseHealthInsuranceCardScannerActivity_MembersInjector(
            a_2<CameraUiSettings> cameraUiSettingsProvider,
            a_2<o0_2.b_2> factoryProvider) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider;
        this.factoryProvider = factoryProvider;
    }

    public static b_2<BaseHealthInsuranceCardScannerActivity> create(
            a_2<CameraUiSettings> cameraUiSettingsProvider,
            a_2<o0_2.b_2> factoryProvider) {
        return new BaseHealthInsuranceCardScannerActivity_MembersInjector(cameraUiSettingsProvider, factoryProvider);
    }

    public static void injectFactory(BaseHealthInsuranceCardScannerActivity instance, o0_2.b_2 factory) {
        instance.factory = factory;
    }

    @Override
    public void injectMembers(BaseHealthInsuranceCardScannerActivity instance) {
        // Same order as the other injectors: inherited settings first, then the subclass field.
        NFBaseActivity_MembersInjector.injectCameraUiSettings(instance, cameraUiSettingsProvider.get());
        injectFactory(instance, factoryProvider.get());
    }
}
