package document;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.ImageDocumentSource;
import com.pspdfkit.internal.AccessGroupBinding;
import com.pspdfkit.internal.Assertions;
import com.pspdfkit.internal.InternalImageDocument;

import io.reactivex.Single;

import java.io.IOException;

import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.PSPDFKit;

/**
 * Class responsible for loading image documents.
 *
 * <ul>
 * <li>{@link ImageDocument}</li>
 * <li>{@link ImageDocumentSource}</li>
 * <li>{@link PdfDocument}</li>
 * </ul>
 */
public final class ImageDocumentLoader {

    /**
     * Returns a default {@link PdfConfiguration} that should be applied for image documents.
     * This method is useful to get the exact configuration used by {@link ImageDocumentLoader}.
     */
    @NonNull
    public static PdfConfiguration getDefaultImageDocumentConfiguration() {
        // Each call starts from a fresh builder, so every caller gets its own configuration built
        // from the same defaults as applyDefaultSettings.
        return applyDefaultSettings(new PdfConfiguration.Builder());
    }

    /**
     * Asynchronously opens an image document.
     *
     * @param context        {@link Context}
     * @param documentSource The source of the image document to open.
     * @see #getDefaultImageDocumentConfiguration()
     */
    @NonNull
    public static Single<ImageDocument> openImageDocument(@NonNull Context context, @NonNull ImageDocumentSource documentSource) {
        // These checks run at call time and throw directly, rather than arriving later as an error
        // on the returned Single.
        PSPDFKit.checkInitialized();
        Assertions.requireNonNull(context, "context");
        Assertions.requireNonNull(documentSource, "source");
        // The application context is captured because the deferred callable may outlive the
        // caller's context.
        final Context appContext = context.getApplicationContext();
        // Loading is deferred until subscription, and an IOException reaches subscribers as
        // onError. No scheduler is set here, so loading runs on the subscribing thread.
        return Single.fromCallable(() -> ImageDocumentLoader.loadImageDocument(appContext, documentSource)).map(internalImageDocument -> ImageDocumentLoader.asImageDocument(internalImageDocument));
    }

    @NonNull
    private static InternalImageDocument createImageDocument(@NonNull Context context, @NonNull ImageDocumentSource documentSource) throws IOException {
        Assertions.requireNonNull(context, "context");
        Assertions.requireNonNull(documentSource, "documentSource");
        AccessGroupBinding grouping = AccessGroupBinding.create(context, documentSource);
        return InternalImageDocument.create(grouping);
    }

    @NonNull
    private static InternalImageDocument loadImageDocument(@NonNull final Context context, @NonNull ImageDocumentSource documentSource) throws Exception {
        return ImageDocumentLoader.createImageDocument(context, documentSource);
    }

    @NonNull
    private static PdfConfiguration applyDefaultSettings(@NonNull PdfConfiguration.Builder builder) {
        // Image documents show one page at a time, fitted to the screen, with no scrollbars.
        return builder.pageFit(PageFitMode.FIT_TO_SCREEN)
                .pageLayoutMode(PageLayoutMode.SINGLE)
                .setScrollbarsEnabled(false)
                .build();
    }

    @NonNull
    private static ImageDocument asImageDocument(@NonNull InternalImageDocument internalImageDocument) throws Exception {
        return internalImageDocument;
    }
}
