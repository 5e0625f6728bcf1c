/*
 * Supplies the medical certificate recognizer ViewModel from three inputs: the recognizer, a
 * dispatchers provider and a ResultRepository<Object>. get() resolves the three providers and
 * forwards them with the stored module to the static provide method, which calls the module and
 * rejects a null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.result.ResultRepository;

import medcert.MedCertRecognizer;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory implements Factory<ViewModel> {

    private final MedicalCertificateCameraViewModule module;

    private final Provider<MedCertRecognizer> medicalCertificateRecognizerProvider;

    /**
     * Despite the name this field is a Provider wrapping an IDispatchersProvider; get() unwraps it
     * once per call and the module receives the IDispatchersProvider itself.
     */
    private final Provider<IDispatchersProvider> dispatchersProvider;

    /**
     * Its type matches what the medical certificate result repository factory in this package
     * produces after that factory's own null check.
     */
    private final Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider;

    public MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory(MedicalCertificateCameraViewModule module, Provider<MedCertRecognizer> medicalCertificateRecognizerProvider, Provider<IDispatchersProvider> dispatchersProvider, Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider) {
        this.module = module;
        this.medicalCertificateRecognizerProvider = medicalCertificateRecognizerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.mcScannerResultRepositoryProvider = mcScannerResultRepositoryProvider;
    }

    public static MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory create(MedicalCertificateCameraViewModule module, Provider<MedCertRecognizer> medicalCertificateRecognizerProvider, Provider<IDispatchersProvider> dispatchersProvider, Provider<ResultRepository<Object>> mcScannerResultRepositoryProvider) {
        return new MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerViewModelFactory(module, medicalCertificateRecognizerProvider, dispatchersProvider, mcScannerResultRepositoryProvider);
    }

    public static ViewModel provideMedicalCertificateRecognizerViewModel(MedicalCertificateCameraViewModule instance, MedCertRecognizer medicalCertificateRecognizer, IDispatchersProvider dispatchersProvider, ResultRepository<Object> mcScannerResultRepository) {
        // Arguments go to the module in the order recognizer, dispatchers, repository; all three
        // types differ, so a mix-up fails to compile. A null from the module throws.
        return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerViewModel(medicalCertificateRecognizer, dispatchersProvider, mcScannerResultRepository));
    }

    @Override
    public ViewModel get() {
        return provideMedicalCertificateRecognizerViewModel(module, medicalCertificateRecognizerProvider.get(), dispatchersProvider.get(), mcScannerResultRepositoryProvider.get());
    }
}
