/*
 * Builds the generic document scanning session, the type the field-list ViewModel factory in this
 * package takes: get() fetches a recognizer and passes it to the module's session provide method,
 * rejecting a null session.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.view.genericdocument.GenericDocumentScanningSession;

import genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory implements Factory<GenericDocumentScanningSession> {

    private final GenericDocumentModule module;

    /**
     * Same type as the output of the recognizer factory in this package; which binding feeds it is
     * decided by whatever constructs this factory.
     */
    private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

    public GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        this.module = module;
        this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
    }

    public static GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory create(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentSession$rtu_ui_bundle_releaseFactory(module, genericDocumentRecognizerProvider);
    }

    public static GenericDocumentScanningSession provideGenericDocumentSession$rtu_ui_bundle_release(GenericDocumentModule instance, GenericDocumentRecognizer genericDocumentRecognizer) {
        // A null from the module throws here, so the session handed on is never null.
        return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentSession$rtu_ui_bundle_release(genericDocumentRecognizer));
    }

    @Override
    public GenericDocumentScanningSession get() {
        // Fresh provider lookup per call; nothing is held between calls.
        return provideGenericDocumentSession$rtu_ui_bundle_release(module, genericDocumentRecognizerProvider.get());
    }
}
