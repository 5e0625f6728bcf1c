/*
 * Gets the PassportPhotoSaveCallback from the module, which takes no inputs, and hands it out
 * through get().
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;

import dagger.internal.Factory;

public final class NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory implements Factory<PassportPhotoSaveCallback> {

    private final NfcPassportModule module;

    public NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory(NfcPassportModule module) {
        this.module = module;
    }

    public static NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory create(NfcPassportModule module) {
        return new NfcPassportModule_ProvidePassportPhotoSaveCallback$rtu_ui_bundle_releaseFactory(module);
    }

    public static PassportPhotoSaveCallback providePassportPhotoSaveCallback$rtu_ui_bundle_release(NfcPassportModule instance) {
        // Unlike the other factories in this package, no checkNotNullFromProvides wraps this call,
        // so whatever the module returns, null included, is handed to the caller.
        return instance.providePassportPhotoSaveCallback$rtu_ui_bundle_release();
    }

    @Override
    public PassportPhotoSaveCallback get() {
        // Same module object on every call.
        return providePassportPhotoSaveCallback$rtu_ui_bundle_release(module);
    }
}
