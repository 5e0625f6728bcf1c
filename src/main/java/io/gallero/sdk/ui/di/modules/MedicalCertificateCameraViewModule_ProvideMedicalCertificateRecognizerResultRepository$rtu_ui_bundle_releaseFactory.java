/*
 * Produces the ResultRepository<Object> used by the medical certificate flow: get() fetches the
 * full set of result repositories and passes it to the module method, returning the repository it
 * gives back after a null check.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory implements Factory<ResultRepository<Object>> {

    private final MedicalCertificateCameraViewModule module;

    /**
     * The whole set is handed over as is; what an empty set yields is decided by the module
     * method, not here.
     */
    private final Provider<Set<ResultRepository<Object>>> repositoriesProvider;

    public MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory(MedicalCertificateCameraViewModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
        this.module = module;
        this.repositoriesProvider = repositoriesProvider;
    }

    public static MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory create(MedicalCertificateCameraViewModule module, Provider<Set<ResultRepository<Object>>> repositoriesProvider) {
        return new MedicalCertificateCameraViewModule_ProvideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_releaseFactory(module, repositoriesProvider);
    }

    public static ResultRepository<Object> provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_release(MedicalCertificateCameraViewModule instance, Set<ResultRepository<Object>> repositories) {
        // A null from the module throws an exception at this point rather than reaching a consumer
        // of the repository.
        return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_release(repositories));
    }

    @Override
    public ResultRepository<Object> get() {
        // Each call re-reads the set from its provider.
        return provideMedicalCertificateRecognizerResultRepository$rtu_ui_bundle_release(module, repositoriesProvider.get());
    }
}
