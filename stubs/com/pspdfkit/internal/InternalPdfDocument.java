// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.bookmarks.BookmarkProvider;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfVersion;
import com.pspdfkit.document.checkpoint.PdfDocumentCheckpointer;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.document.metadata.DocumentXmpMetadata;
import com.pspdfkit.forms.FormProvider;
import com.pspdfkit.javascript.JavaScriptProvider;
import com.pspdfkit.projection.PdfProjection;
import com.pspdfkit.signatures.DocumentSignatureInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import document.DocumentPermission;
import document.OutlineElement;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The document: its source, page count, page texts, outline and the annotations, forms and bookmarks it was given. */
public class InternalPdfDocument implements PdfDocument {
    private final DocumentSource source;
    private final byte[] sourceBytes;
    private final int pageCount;
    private final PdfVersion pdfVersion;
    @Nullable private final String title;
    private final String uid;
    private final DocumentAnnotationProvider annotationProvider = new DocumentAnnotationProvider();
    private final BookmarkProvider bookmarkProvider = new BookmarkProvider();
    private final FormProvider formProvider = new FormProvider();
    private final List<OutlineElement> outline = new ArrayList<>();
    private final List<TextSelection> pageTexts = new ArrayList<>();
    private PageBinding pageBinding = PageBinding.LEFT_EDGE;
    private boolean automaticLinkGeneration;
    private boolean watermarkFiltering;

    public InternalPdfDocument(@NonNull DocumentSource source, @NonNull byte[] sourceBytes, int pageCount, @NonNull PdfVersion pdfVersion, @Nullable String title, @NonNull String uid) {
        this.source = source;
        this.sourceBytes = sourceBytes;
        this.pageCount = pageCount;
        this.pdfVersion = pdfVersion;
        this.title = title;
        this.uid = uid;
    }

    @NonNull
    @Override
    public DocumentAnnotationProvider getAnnotationProvider() {
        return annotationProvider;
    }

    @NonNull
    @Override
    public BookmarkProvider getBookmarkProvider() {
        return bookmarkProvider;
    }

    @NonNull
    @Override
    public FormProvider getFormProvider() {
        return formProvider;
    }

    @NonNull
    @Override
    public PdfDocumentCheckpointer getCheckpointer() {
        return new PdfDocumentCheckpointer();
    }

    @NonNull
    @Override
    public DocumentSignatureInfo getDocumentSignatureInfo() {
        return new DocumentSignatureInfo();
    }

    @NonNull
    @Override
    public Single<DocumentSignatureInfo> getDocumentSignatureInfoAsync() {
        return Single.fromCallable(this::getDocumentSignatureInfo);
    }

    @NonNull
    @Override
    public DocumentSource getDocumentSource() {
        return source;
    }

    @NonNull
    @Override
    public List<DocumentSource> getDocumentSources() {
        return Collections.singletonList(source);
    }

    @NonNull
    @Override
    public EmbeddedFilesProvider getEmbeddedFilesProvider() {
        return new EmbeddedFilesProvider();
    }

    @NonNull
    @Override
    public JavaScriptProvider getJavaScriptProvider() {
        return new JavaScriptProvider();
    }

    @NonNull
    @Override
    public List<OutlineElement> getOutline() {
        return new ArrayList<>(outline);
    }

    public void addOutlineElement(@NonNull OutlineElement element) {
        outline.add(element);
    }

    /** The texts shown on a page, each with the rectangle it covers. */
    @NonNull
    public List<TextSelection> getPageTexts(int pageIndex) {
        List<TextSelection> texts = new ArrayList<>();
        for (TextSelection text : pageTexts) {
            if (text.pageIndex == pageIndex) {
                texts.add(text);
            }
        }
        return texts;
    }

    public void addPageText(@NonNull TextSelection text) {
        pageTexts.add(text);
    }

    @NonNull
    @Override
    public Single<List<OutlineElement>> getOutlineAsync() {
        return Single.fromCallable(this::getOutline);
    }

    @NonNull
    @Override
    public PageBinding getPageBinding() {
        return pageBinding;
    }

    @Override
    public void setPageBinding(@NonNull PageBinding pageBinding) {
        this.pageBinding = pageBinding;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public DocumentPdfMetadata getPdfMetadata() {
        return new DocumentPdfMetadata();
    }

    @NonNull
    @Override
    public DocumentXmpMetadata getXmpMetadata() {
        return new DocumentXmpMetadata();
    }

    @NonNull
    @Override
    public PdfProjection getPdfProjection() {
        return new PdfProjection();
    }

    @NonNull
    @Override
    public PdfVersion getPdfVersion() {
        return pdfVersion;
    }

    /**
     * Every permission is granted here, whatever the source file says; the library's PdfDocument
     * instead reports only the permissions the opened PDF allows.
     */
    @NonNull
    @Override
    public EnumSet<DocumentPermission> getPermissions() {
        return EnumSet.allOf(DocumentPermission.class);
    }

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public boolean isValidForEditing() {
        return true;
    }

    @NonNull
    @Override
    public DocumentSaveOptions getDefaultDocumentSaveOptions() {
        return new DocumentSaveOptions(true);
    }

    @Override
    public boolean isAutomaticLinkGenerationEnabled() {
        return automaticLinkGeneration;
    }

    @Override
    public void setAutomaticLinkGenerationEnabled(boolean enabled) {
        automaticLinkGeneration = enabled;
    }

    @Override
    public boolean isWatermarkFilteringEnabled() {
        return watermarkFiltering;
    }

    @Override
    public void setWatermarkTextFilteringEnabled(boolean enabled) {
        watermarkFiltering = enabled;
    }

    /**
     * The offsets are ignored in this stub, so pages keep their own rotation; the library's
     * PdfDocument applies them as extra per-page rotation when showing pages.
     */
    @Override
    public void setRotationOffsets(@NonNull SparseIntArray rotationOffsets) {
    }

    @Override
    public boolean wasModified() {
        return annotationProvider.hasUnsavedChanges();
    }

    /** The changes stay in this document object; saving marks them as saved. */
    @NonNull
    @Override
    public Single<Boolean> saveIfModifiedAsync() {
        return Single.fromCallable(() -> {
            boolean modified = wasModified();
            annotationProvider.markSaved();
            return modified;
        });
    }

    /** The file content the document was opened from. */
    @NonNull
    public byte[] getSourceBytes() {
        return sourceBytes.clone();
    }

    /** Nothing is cached: pages are not rendered. */
    @Override
    public void invalidateCache() {
    }

    /** The stand-in draws no page content, so a page renders as a blank white sheet. */
    @NonNull
    @Override
    public Bitmap renderPageToBitmap(@NonNull Context context, int pageIndex, int width, int height) {
        if (pageIndex < 0 || pageIndex >= pageCount) {
            throw new IllegalArgumentException("Invalid page index " + pageIndex);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        return bitmap;
    }

    /** Scheduler for document work of the given priority (all priorities share the I/O pool). */
    @NonNull
    public Scheduler getScheduler(int priority) {
        return Schedulers.io();
    }
}
