/*
 * Supplies the MRZ camera ViewModel from an MrzRecognizer and an MrzScanningSession: get()
 * resolves the recognizer, then the session, and passes both to the module method, rejecting a
 * null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import javax.inject.Provider;

import scanner.mrz.MrzRecognizer;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MrzModule_ProvideMrzCameraViewModelFactory implements Factory<ViewModel> {

    private final MrzModule module;

    private final Provider<MrzRecognizer> mrzScannerProvider;

    /**
     * Same session type that MrzModule's session factory in this package returns; the NFC passport
     * ViewModel factory takes this type too.
     */
    private final Provider<MrzScanningSession> mrzScanningSessionProvider;

    public MrzModule_ProvideMrzCameraViewModelFactory(MrzModule module, Provider<MrzRecognizer> mrzScannerProvider, Provider<MrzScanningSession> mrzScanningSessionProvider) {
        this.module = module;
        this.mrzScannerProvider = mrzScannerProvider;
        this.mrzScanningSessionProvider = mrzScanningSessionProvider;
    }

    public static MrzModule_ProvideMrzCameraViewModelFactory create(MrzModule module, Provider<MrzRecognizer> mrzScannerProvider, Provider<MrzScanningSession> mrzScanningSessionProvider) {
        return new MrzModule_ProvideMrzCameraViewModelFactory(module, mrzScannerProvider, mrzScanningSessionProvider);
    }

    public static ViewModel provideMrzCameraViewModel(MrzModule instance, MrzRecognizer mrzScanner, MrzScanningSession mrzScanningSession) {
        // Throws when the module returns null, so the ViewModel is non-null.
        return Preconditions.checkNotNullFromProvides(instance.provideMrzCameraViewModel(mrzScanner, mrzScanningSession));
    }

    @Override
    public ViewModel get() {
        // The recognizer is fetched before the session, following argument order.
        return provideMrzCameraViewModel(module, mrzScannerProvider.get(), mrzScanningSessionProvider.get());
    }
}
