// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.document;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.document.checkpoint.PdfDocumentCheckpointer;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.document.metadata.DocumentXmpMetadata;
import com.pspdfkit.forms.FormProvider;
import com.pspdfkit.javascript.JavaScriptProvider;
import com.pspdfkit.projection.PdfProjection;
import com.pspdfkit.signatures.DocumentSignatureInfo;

import java.util.EnumSet;
import java.util.List;

import document.DocumentPermission;
import document.OutlineElement;
import io.reactivex.Single;

/** An opened PDF document. */
public interface PdfDocument {
    @NonNull AnnotationProvider getAnnotationProvider();

    @NonNull BookmarkProvider getBookmarkProvider();

    @NonNull FormProvider getFormProvider();

    @NonNull PdfDocumentCheckpointer getCheckpointer();

    @NonNull DocumentSignatureInfo getDocumentSignatureInfo();

    @NonNull Single<DocumentSignatureInfo> getDocumentSignatureInfoAsync();

    @NonNull DocumentSource getDocumentSource();

    @NonNull List<DocumentSource> getDocumentSources();

    @NonNull EmbeddedFilesProvider getEmbeddedFilesProvider();

    @NonNull JavaScriptProvider getJavaScriptProvider();

    @NonNull List<OutlineElement> getOutline();

    @NonNull Single<List<OutlineElement>> getOutlineAsync();

    @NonNull PageBinding getPageBinding();

    void setPageBinding(@NonNull PageBinding pageBinding);

    int getPageCount();

    @NonNull DocumentPdfMetadata getPdfMetadata();

    @NonNull DocumentXmpMetadata getXmpMetadata();

    @NonNull PdfProjection getPdfProjection();

    @NonNull PdfVersion getPdfVersion();

    @NonNull EnumSet<DocumentPermission> getPermissions();

    @Nullable String getTitle();

    @NonNull String getUid();

    boolean isValidForEditing();

    @NonNull DocumentSaveOptions getDefaultDocumentSaveOptions();

    boolean isAutomaticLinkGenerationEnabled();

    void setAutomaticLinkGenerationEnabled(boolean enabled);

    boolean isWatermarkFilteringEnabled();

    void setWatermarkTextFilteringEnabled(boolean enabled);

    void setRotationOffsets(@NonNull SparseIntArray rotationOffsets);

    /** True when annotations, forms or bookmarks changed since loading or the last save. */
    boolean wasModified();

    /** Saves when something changed; emits whether anything was saved. */
    @NonNull Single<Boolean> saveIfModifiedAsync();

    /** Drops cached page renderings. */
    void invalidateCache();

    /** Renders a page into a bitmap of the given size. */
    @NonNull Bitmap renderPageToBitmap(@NonNull Context context, int pageIndex, int width, int height);
}
