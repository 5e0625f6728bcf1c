/*
 * Creates the MrzScanningSession from the module alone, with no dependencies: get() calls the
 * module's provide method and throws if it returns null.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory implements Factory<MrzScanningSession> {

    private final MrzModule module;

    public MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory(MrzModule module) {
        this.module = module;
    }

    public static MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory create(MrzModule module) {
        return new MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory(module);
    }

    public static MrzScanningSession provideMrzScanningSession$rtu_ui_bundle_release(MrzModule instance) {
        // No arguments, so each call's result depends only on the module; whether it is new or
        // shared is decided there.
        return Preconditions.checkNotNullFromProvides(instance.provideMrzScanningSession$rtu_ui_bundle_release());
    }

    @Override
    public MrzScanningSession get() {
        return provideMrzScanningSession$rtu_ui_bundle_release(module);
    }
}
