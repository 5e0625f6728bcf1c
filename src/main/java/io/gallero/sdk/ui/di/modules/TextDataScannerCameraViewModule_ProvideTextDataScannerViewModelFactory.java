/*
 * Holds the module and a recognizer provider and resolves the recognizer only when get is called,
 * so building this object creates nothing.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import app.generictext.TextRecognizer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the text data scanner ViewModel from TextDataScannerCameraViewModule.
 */
public final class TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory implements Factory<ViewModel> {
    private final TextDataScannerCameraViewModule module;
    private final Provider<TextRecognizer> genericTextRecognizerProvider;

    public TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory(TextDataScannerCameraViewModule module, Provider<TextRecognizer> genericTextRecognizerProvider) {
        this.module = module;
        this.genericTextRecognizerProvider = genericTextRecognizerProvider;
    }

    public static TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory create(TextDataScannerCameraViewModule module, Provider<TextRecognizer> genericTextRecognizerProvider) {
        return new TextDataScannerCameraViewModule_ProvideTextDataScannerViewModelFactory(module, genericTextRecognizerProvider);
    }

    @Override
    public ViewModel get() {
        // Each call fetches the recognizer again and runs the module method anew, returning a new
        // ViewModel; reuse only comes from a caching wrapper such as DoubleCheck around this
        // factory, and a null from the module throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideTextDataScannerViewModel(genericTextRecognizerProvider.get()));
    }
}
