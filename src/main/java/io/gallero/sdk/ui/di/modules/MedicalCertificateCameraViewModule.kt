/*
 * Builds the medical certificate camera view model from a MedCertRecognizer, the dispatcher
 * provider and one result repository. That repository is the one in the set whose acceptedType is
 * MedicalCertificateRecognizerResult.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel

import medcert.MedCertRecognizer

@Module
class MedicalCertificateCameraViewModule {

    /**
     * first throws NoSuchElementException if no repository in the set declares
     * MedicalCertificateRecognizerResult as its accepted type.
     */
    @PerFragment
    @Provides
    @JvmName("provideMedicalCertificateRecognizerResultRepository\$rtu_ui_bundle_release")
    internal fun provideMedicalCertificateRecognizerResultRepository(repositories: Set<@JvmSuppressWildcards ResultRepository<Any>>): ResultRepository<Any> =
        repositories.first { it.acceptedType == MedicalCertificateRecognizerResult::class.java }

    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(MedicalCertificateCameraViewModel::class)
    fun provideMedicalCertificateRecognizerViewModel(
        medicalCertificateRecognizer: MedCertRecognizer,
        dispatchersProvider: IDispatchersProvider,
        mcScannerResultRepository: ResultRepository<Any>
    ): ViewModel {
        // The cast to ResultRepository<MedicalCertificateRecognizerResult> is unchecked because of
        // type erasure. It relies on the acceptedType filter above having chosen the matching
        // repository.
        @Suppress("UNCHECKED_CAST")
        return MedicalCertificateCameraViewModel(
            medicalCertificateRecognizer, dispatchersProvider,
            mcScannerResultRepository as ResultRepository<MedicalCertificateRecognizerResult>
        )
    }
}
