/*
 * Supplies the NFC passport ViewModel from six inputs: use cases for checking NFC state,
 * processing a tag and saving the passport image, a PassportPhotoSaveCallback, an
 * MrzScanningSession and an IDispatchersProvider. get() resolves the six providers in constructor
 * order and passes them with the stored module to the static provide method, which rejects a null
 * ViewModel. The MrzScanningSession type is also taken by the MRZ camera ViewModel factory, so
 * whether both screens see one session depends on how that binding is scoped.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;
import io.gallero.sdk.ui.view.nfc.PassportPhotoSaveCallback;
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase;
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class NfcPassportModule_ProvideNfcPassportViewModelFactory implements Factory<ViewModel> {

    private final NfcPassportModule module;

    private final Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider;

    private final Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider;

    private final Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider;

    /**
     * The callback binding's own factory in this package does no null check, so this provider can
     * give null, which is passed on to the module unchanged.
     */
    private final Provider<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider;

    private final Provider<MrzScanningSession> mrzScanningSessionProvider;

    private final Provider<IDispatchersProvider> dispatchersProvider;

    /**
     * Keeps the providers without calling them; nothing is resolved until get().
     */
    public NfcPassportModule_ProvideNfcPassportViewModelFactory(NfcPassportModule module, Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider, Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider, Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider, Provider<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider, Provider<MrzScanningSession> mrzScanningSessionProvider, Provider<IDispatchersProvider> dispatchersProvider) {
        this.module = module;
        this.checkNfcStateUseCaseProvider = checkNfcStateUseCaseProvider;
        this.processNfcTagUseCaseProvider = processNfcTagUseCaseProvider;
        this.saveNfcPassportImageUseCaseProvider = saveNfcPassportImageUseCaseProvider;
        this.passportPhotoSaveCallbackProvider = passportPhotoSaveCallbackProvider;
        this.mrzScanningSessionProvider = mrzScanningSessionProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    public static NfcPassportModule_ProvideNfcPassportViewModelFactory create(NfcPassportModule module, Provider<CheckNfcStateUseCase> checkNfcStateUseCaseProvider, Provider<ProcessNfcTagUseCase> processNfcTagUseCaseProvider, Provider<SaveNfcPassportImageUseCase> saveNfcPassportImageUseCaseProvider, Provider<PassportPhotoSaveCallback> passportPhotoSaveCallbackProvider, Provider<MrzScanningSession> mrzScanningSessionProvider, Provider<IDispatchersProvider> dispatchersProvider) {
        return new NfcPassportModule_ProvideNfcPassportViewModelFactory(module, checkNfcStateUseCaseProvider, processNfcTagUseCaseProvider, saveNfcPassportImageUseCaseProvider, passportPhotoSaveCallbackProvider, mrzScanningSessionProvider, dispatchersProvider);
    }

    public static ViewModel provideNfcPassportViewModel(NfcPassportModule instance, CheckNfcStateUseCase checkNfcStateUseCase, ProcessNfcTagUseCase processNfcTagUseCase, SaveNfcPassportImageUseCase saveNfcPassportImageUseCase, PassportPhotoSaveCallback passportPhotoSaveCallback, MrzScanningSession mrzScanningSession, IDispatchersProvider dispatchersProvider) {
        // Arguments reach the module in the same order as the fields; each type is different, so a
        // misplaced argument fails to compile. A null return throws here.
        return Preconditions.checkNotNullFromProvides(instance.provideNfcPassportViewModel(checkNfcStateUseCase, processNfcTagUseCase, saveNfcPassportImageUseCase, passportPhotoSaveCallback, mrzScanningSession, dispatchersProvider));
    }

    @Override
    public ViewModel get() {
        // All six providers are queried on every call, left to right, before the module runs; an
        // exception from any of them stops the call before the module is invoked.
        return provideNfcPassportViewModel(module, checkNfcStateUseCaseProvider.get(), processNfcTagUseCaseProvider.get(), saveNfcPassportImageUseCaseProvider.get(), passportPhotoSaveCallbackProvider.get(), mrzScanningSessionProvider.get(), dispatchersProvider.get());
    }
}
