/*
 * Wires the generic document flow: a camera view model and a field-list view model that share one
 * per-fragment GenericDocumentScanningSession built around the injected GenericDocumentRecognizer.
 * The field list also receives a result repository, chosen from the set of all repositories by its
 * accepted type.
 */
package io.gallero.sdk.ui.di.modules

import androidx.lifecycle.ViewModel

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import genericdocument.GenericDocumentRecognizer
import io.gallero.genericdocument.entity.GenericDocument
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentCameraViewModel
import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel

@Module
class GenericDocumentModule {
    /**
     * Keyed by GenericDocumentCameraViewModel::class in the ViewModel map; the session argument is
     * the fragment-scoped one from provideGenericDocumentSession.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(GenericDocumentCameraViewModel::class)
    fun provideGenericDocumentCameraViewModel(
        scanningSession: GenericDocumentScanningSession,
        genericDocumentRecognizer: GenericDocumentRecognizer
    ): ViewModel {
        return GenericDocumentCameraViewModel(scanningSession, genericDocumentRecognizer)
    }

    /**
     * resultRepository resolves to the repository picked by
     * provideGenericDocumentResultRepository, the ResultRepository<Any> binding in this module.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(GenericDocumentFieldListViewModel::class)
    fun provideGenericDocumentFieldListViewModel(
        scanningSession: GenericDocumentScanningSession,
        resultRepository: ResultRepository<Any>
    ): ViewModel {
        return GenericDocumentFieldListViewModel(scanningSession, resultRepository)
    }

    /**
     * first throws NoSuchElementException when no repository's acceptedType equals
     * GenericDocument's class. If several match, the set's iteration order decides which one is
     * returned.
     */
    @PerFragment
    @Provides
    @JvmName("provideGenericDocumentResultRepository\$rtu_ui_bundle_release")
    internal fun provideGenericDocumentResultRepository(repositories: Set<@JvmSuppressWildcards ResultRepository<Any>>): ResultRepository<Any> =
        repositories.first { it.acceptedType == GenericDocument::class.java }

    @PerFragment
    @Provides
    @JvmName("provideGenericDocumentSession\$rtu_ui_bundle_release")
    internal fun provideGenericDocumentSession(genericDocumentRecognizer: GenericDocumentRecognizer): GenericDocumentScanningSession {
        return GenericDocumentScanningSession(genericDocumentRecognizer)
    }

    @PerFragment
    @Provides
    @JvmName("provideGenericDocumentRecognizer\$rtu_ui_bundle_release")
    internal fun provideGenericDocumentRecognizer(genericDocumentRecognizer: GenericDocumentRecognizer): GenericDocumentRecognizer {
        return genericDocumentRecognizer
    }
}
