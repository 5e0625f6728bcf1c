/*
 * Exposes the generic document recognizer through the module: get() fetches a recognizer from the
 * injected provider, passes it through the module's provide method and returns what that method
 * gives back, rejecting null.
 */
package io.gallero.sdk.ui.di.modules;

import genericdocument.GenericDocumentRecognizer;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory implements Factory<GenericDocumentRecognizer> {

    private final GenericDocumentModule module;

    /**
     * Source of the recognizer that the module method receives as input; its type is the same as
     * this factory's output type.
     */
    private final Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider;

    public GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        this.module = module;
        this.genericDocumentRecognizerProvider = genericDocumentRecognizerProvider;
    }

    public static GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory create(GenericDocumentModule module, Provider<GenericDocumentRecognizer> genericDocumentRecognizerProvider) {
        return new GenericDocumentModule_ProvideGenericDocumentRecognizer$rtu_ui_bundle_releaseFactory(module, genericDocumentRecognizerProvider);
    }

    public static GenericDocumentRecognizer provideGenericDocumentRecognizer$rtu_ui_bundle_release(GenericDocumentModule instance, GenericDocumentRecognizer genericDocumentRecognizer) {
        // Throws instead of returning when the module yields null, so dependents of this binding
        // get a non-null recognizer.
        return Preconditions.checkNotNullFromProvides(instance.provideGenericDocumentRecognizer$rtu_ui_bundle_release(genericDocumentRecognizer));
    }

    @Override
    public GenericDocumentRecognizer get() {
        // One provider lookup per call.
        return provideGenericDocumentRecognizer$rtu_ui_bundle_release(module, genericDocumentRecognizerProvider.get());
    }
}
