// Stand-in for the scanner SDK's OCR composer selector (its OCR-PDF module is not in the tree): its Dagger factory. See README "Stand-ins".
package io.gallero.sdk.process.compose;

import app.pdf2.PageFileComposer;
import app.pdf2.PdfDocumentComposer;
import dagger.internal.Factory;
import device.battery.BatteryStatus;
import javax.inject.Provider;
import ocr2.OcrDocumentProcessor;

public final class P2ComposerFactory_Factory implements Factory<P2ComposerFactory> {
    private final Provider<BatteryStatus> batteryStatusProvider;
    private final Provider<OcrDocumentProcessor> ocrComposerProvider;
    private final Provider<PdfDocumentComposer> simpleComposerProvider;
    private final Provider<PageFileComposer> jpegComposerProvider;

    public P2ComposerFactory_Factory(Provider<BatteryStatus> batteryStatusProvider,
            Provider<OcrDocumentProcessor> ocrComposerProvider,
            Provider<PdfDocumentComposer> simpleComposerProvider,
            Provider<PageFileComposer> jpegComposerProvider) {
        this.batteryStatusProvider = batteryStatusProvider;
        this.ocrComposerProvider = ocrComposerProvider;
        this.simpleComposerProvider = simpleComposerProvider;
        this.jpegComposerProvider = jpegComposerProvider;
    }

    @Override
    public P2ComposerFactory get() {
        return new P2ComposerFactory(batteryStatusProvider.get(), ocrComposerProvider.get(),
                simpleComposerProvider.get(), jpegComposerProvider.get());
    }

    public static P2ComposerFactory_Factory create(Provider<BatteryStatus> batteryStatusProvider,
            Provider<OcrDocumentProcessor> ocrComposerProvider,
            Provider<PdfDocumentComposer> simpleComposerProvider,
            Provider<PageFileComposer> jpegComposerProvider) {
        return new P2ComposerFactory_Factory(batteryStatusProvider, ocrComposerProvider,
                simpleComposerProvider, jpegComposerProvider);
    }
}
