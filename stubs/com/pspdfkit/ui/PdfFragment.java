// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.annotations.actions.Action;
import com.pspdfkit.annotations.actions.GoToAction;
import com.pspdfkit.annotations.actions.UriAction;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.PdfDocumentLoader;
import com.pspdfkit.internal.AnnotationCreator;
import com.pspdfkit.internal.AnnotationInspector;
import com.pspdfkit.internal.InternalPdfDocument;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.PdfFragmentInternal;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.media.MediaUri;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.utils.PdfUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import document.DocumentPermission;
import ui.textselection.TextSelectionMenuMode;

/**
 * Shows one page of a document at a time. The stand-in draws the page as a blank sheet with the
 * annotations' outlines; taps on the page are reported to the document listeners. In annotation
 * creation mode a tap adds an annotation of the active tool; a tapped link runs its action; another
 * tapped annotation is selected and its property inspector shown. A long press on one of the page's
 * texts selects that text and shows the text-selection menu (TextSelectionMenuMode) with this
 * fragment's TextSelectionController.
 */
public class PdfFragment extends Fragment {
    public static final String PARAM_SOURCE = "PSPDFKit.Source";
    public static final String PARAM_CONFIGURATION = "PSPDFKit.Configuration";
    private static final String STATE_PAGE_INDEX = "PSPDFKit.PageIndex";
    /** Page size used for coordinates, in PDF points (US letter). */
    private static final float PAGE_WIDTH = 612f;
    private static final float PAGE_HEIGHT = 792f;

    private final List<DocumentListener> documentListeners = new CopyOnWriteArrayList<>();
    private final PdfFragmentInternal internal = new PdfFragmentInternal();
    @Nullable private PdfDocument document;
    @Nullable private Annotation selectedAnnotation;
    private int pageIndex;
    private int navigationDepth;
    @Nullable private PageView pageView;
    @Nullable private TextView pageLabel;
    @Nullable private FrameLayout inspectorContainer;
    @Nullable private AnnotationTool activeTool;
    @Nullable private TextSelection textSelection;
    @Nullable private TextSelectionMenuMode textSelectionMenu;
    private final TextSelectionController textSelectionController = new SelectedTextController();

    @NonNull
    public static PdfFragment newInstance(@NonNull Uri documentUri, @NonNull PdfConfiguration configuration) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        args.putParcelable(PARAM_SOURCE, documentUri);
        args.putParcelable(PARAM_CONFIGURATION, configuration);
        fragment.setArguments(args);
        return fragment;
    }

    /** A fragment showing an already opened document. */
    @NonNull
    public static PdfFragment newInstance(@NonNull PdfDocument document, @NonNull PdfConfiguration configuration) {
        PdfFragment fragment = newInstance(document.getDocumentSource().getFileUri(), configuration);
        fragment.document = document;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Modules.setApplicationContext(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pageIndex = savedInstanceState.getInt(STATE_PAGE_INDEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        root.setBackgroundColor(Color.LTGRAY);
        pageView = new PageView(requireContext());
        root.addView(pageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageLabel = new TextView(requireContext());
        root.addView(pageLabel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        inspectorContainer = new FrameLayout(requireContext());
        root.addView(inspectorContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (document != null) {
            view.post(() -> {
                if (document != null) onLoaded(document);
            });
        } else {
            view.post(this::loadDocument);
        }
    }

    /**
     * The document is opened synchronously on the main thread when the posted runnable runs,
     * whereas the SDK loads documents in the background.
     */
    private void loadDocument() {
        if (!isAdded() || document != null) {
            return;
        }
        Uri uri = requireArguments().getParcelable(PARAM_SOURCE);
        try {
            onLoaded(PdfDocumentLoader.openDocument(requireContext(), uri));
        } catch (Exception e) {
            for (DocumentListener listener : documentListeners) {
                listener.onDocumentLoadFailed(e);
            }
        }
    }

    private final AnnotationProvider.OnAnnotationUpdatedListener redraw = new AnnotationProvider.OnAnnotationUpdatedListener() {
        @Override public void onAnnotationCreated(@NonNull Annotation annotation) { updatePage(); }
        @Override public void onAnnotationUpdated(@NonNull Annotation annotation) { updatePage(); }
        @Override public void onAnnotationRemoved(@NonNull Annotation annotation) { updatePage(); }
        @Override public void onAnnotationZOrderChanged(int pageIndex, @NonNull List<Annotation> oldOrder, @NonNull List<Annotation> newOrder) { updatePage(); }
    };

    private void onLoaded(@NonNull PdfDocument loaded) {
        document = loaded;
        loaded.getAnnotationProvider().addOnAnnotationUpdatedListener(redraw);
        pageIndex = Math.max(0, Math.min(pageIndex, loaded.getPageCount() - 1));
        updatePage();
        for (DocumentListener listener : documentListeners) {
            listener.onDocumentLoaded(loaded);
        }
    }

    private void updatePage() {
        if (pageLabel != null && document != null) {
            pageLabel.setText((pageIndex + 1) + " / " + document.getPageCount());
        }
        if (pageView != null) {
            pageView.invalidate();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_PAGE_INDEX, pageIndex);
    }

    @Nullable
    public PdfDocument getDocument() {
        return document;
    }

    @NonNull
    public PdfConfiguration getConfiguration() {
        PdfConfiguration configuration = requireArguments().getParcelable(PARAM_CONFIGURATION);
        return configuration != null ? configuration : new PdfConfiguration.Builder().build();
    }

    public void addDocumentListener(@NonNull DocumentListener listener) {
        if (!documentListeners.contains(listener)) {
            documentListeners.add(listener);
        }
    }

    public void removeDocumentListener(@NonNull DocumentListener listener) {
        documentListeners.remove(listener);
    }

    /** The current page, or -1 before a document is loaded. */
    public int getPageIndex() {
        return document == null ? -1 : pageIndex;
    }

    /**
     * The animated flag is ignored and the page switches at once, while the SDK can animate the
     * change to the new page.
     */
    public void setPageIndex(int pageIndex, boolean animated) {
        if (document == null || pageIndex < 0 || pageIndex >= document.getPageCount() || pageIndex == this.pageIndex) {
            return;
        }
        this.pageIndex = pageIndex;
        updatePage();
        for (DocumentListener listener : documentListeners) {
            listener.onPageChanged(document, pageIndex);
        }
    }

    public void beginNavigation() {
        navigationDepth++;
    }

    public void endNavigation() {
        navigationDepth = Math.max(0, navigationDepth - 1);
    }

    /** Selects the annotation and shows its property inspector; null clears the selection. */
    public void setSelectedAnnotation(@Nullable Annotation annotation) {
        selectedAnnotation = annotation;
        if (inspectorContainer != null) {
            inspectorContainer.removeAllViews();
            if (annotation != null && document != null) {
                inspectorContainer.addView(new AnnotationInspector(requireContext(), this, document, annotation));
            }
        }
        updatePage();
    }

    /** Taps on the page now create annotations with the tool. */
    public void enterAnnotationCreationMode(@NonNull AnnotationTool tool) {
        activeTool = tool;
    }

    /** Leaves annotation creation and text selection. */
    public void exitCurrentlyActiveMode() {
        activeTool = null;
        if (textSelectionMenu != null) {
            textSelectionMenu.dismiss();
            textSelectionMenu = null;
        }
        if (textSelection != null) {
            textSelection = null;
            updatePage();
        }
    }

    @Nullable
    public AnnotationTool getActiveAnnotationTool() {
        return activeTool;
    }

    @NonNull
    public List<Annotation> getSelectedAnnotations() {
        List<Annotation> selected = new ArrayList<>();
        if (selectedAnnotation != null) selected.add(selectedAnnotation);
        return selected;
    }

    /**
     * Runs a document action; the stand-in runs go-to-page actions and YouTube links, which it hands to the
     * MediaViewerActivity.
     */
    public void executeAction(@NonNull Action action) {
        if (action instanceof GoToAction) {
            setPageIndex(((GoToAction) action).getPageIndex(), true);
        } else if (action instanceof UriAction && ((UriAction) action).getUri() != null) {
            Uri uri = Uri.parse(((UriAction) action).getUri());
            String host = uri.getHost() != null ? uri.getHost() : "";
            if (host.equals("youtu.be") || host.equals("youtube.com") || host.endsWith(".youtube.com")) {
                startActivity(new Intent(requireContext(), MediaViewerActivity.class)
                        .putExtra("PSPDFKit.MediaURI", new MediaUri(MediaUri.UriType.VIDEO_YOUTUBE, uri, null)));
            }
        }
    }

    @NonNull
    public PdfFragmentInternal getInternal() {
        return internal;
    }

    /** The visible area of the page in PDF coordinates (top above bottom): the whole page. */
    public void getVisiblePdfRect(@NonNull RectF outRect, int pageIndex) {
        outRect.set(0, PAGE_HEIGHT, PAGE_WIDTH, 0);
    }

    @NonNull
    public Bundle getState() {
        Bundle state = new Bundle();
        state.putInt(STATE_PAGE_INDEX, pageIndex);
        return state;
    }

    private boolean onPageTapped(@NonNull MotionEvent event, @NonNull PointF pdfPoint) {
        if (document == null) {
            return false;
        }
        if (activeTool != null) {
            Annotation created = AnnotationCreator.create(requireContext(), activeTool, pageIndex, pdfPoint);
            if (created != null) {
                document.getAnnotationProvider().addAnnotationToPage(created);
                setSelectedAnnotation(created);
                return true;
            }
        }
        Annotation tapped = null;
        for (Annotation annotation : document.getAnnotationProvider().getAnnotations(pageIndex)) {
            RectF box = annotation.getBoundingBox();
            if (pdfPoint.x >= box.left && pdfPoint.x <= box.right
                    && pdfPoint.y <= Math.max(box.top, box.bottom) && pdfPoint.y >= Math.min(box.top, box.bottom)) {
                tapped = annotation;
            }
        }
        for (DocumentListener listener : documentListeners) {
            if (listener.onPageClick(document, pageIndex, event, pdfPoint, tapped)) {
                return true;
            }
        }
        if (tapped instanceof LinkAnnotation && ((LinkAnnotation) tapped).getAction() != null) {
            executeAction(((LinkAnnotation) tapped).getAction());
            return true;
        }
        if (tapped != null || selectedAnnotation != null) {
            setSelectedAnnotation(tapped);
            return true;
        }
        for (DocumentListener listener : documentListeners) {
            if (listener.onDocumentClick()) {
                return true;
            }
        }
        return false;
    }

    /** Selects the page text under the point and shows the text-selection menu; false when no text is there. */
    private boolean onPageLongPressed(@NonNull PointF pdfPoint) {
        if (!(document instanceof InternalPdfDocument)) {
            return false;
        }
        for (TextSelection text : ((InternalPdfDocument) document).getPageTexts(pageIndex)) {
            RectF box = PdfUtils.createPdfRectUnion(text.textBlocks);
            if (pdfPoint.x >= box.left && pdfPoint.x <= box.right && pdfPoint.y >= box.bottom && pdfPoint.y <= box.top) {
                exitCurrentlyActiveMode();
                textSelection = text;
                updatePage();
                textSelectionMenu = new TextSelectionMenuMode(this);
                textSelectionMenu.buildMenu(textSelectionController);
                textSelectionMenu.showMenuAtSelection();
                return true;
            }
        }
        return false;
    }

    /** The text-selection mode's actions on the selected text; markups cover the text's rectangle. */
    private final class SelectedTextController implements TextSelectionController {
        @Nullable
        @Override
        public TextSelection getTextSelection() {
            return textSelection;
        }

        @Override
        public void exitActiveMode() {
            exitCurrentlyActiveMode();
        }

        @Nullable
        private Annotation markSelectedText(@NonNull AnnotationTool tool) {
            TextSelection selection = textSelection;
            if (selection == null || document == null) {
                return null;
            }
            Annotation markup = AnnotationCreator.create(requireContext(), tool, selection.pageIndex, new PointF());
            if (markup == null) {
                return null;
            }
            markup.setBoundingBox(PdfUtils.createPdfRectUnion(selection.textBlocks));
            document.getAnnotationProvider().addAnnotationToPage(markup);
            exitCurrentlyActiveMode();
            return markup;
        }

        @Override
        public void highlightSelectedText() {
            markSelectedText(AnnotationTool.HIGHLIGHT);
        }

        @Override
        public void highlightSelectedTextAndBeginCommenting() {
            Annotation highlight = markSelectedText(AnnotationTool.HIGHLIGHT);
            if (highlight != null) {
                setSelectedAnnotation(highlight);
                AnnotationInspector.openNoteEditor(PdfFragment.this, highlight);
            }
        }

        @Override
        public void redactSelectedText() {
            markSelectedText(AnnotationTool.REDACTION);
        }

        @Override
        public void strikeoutSelectedText() {
            markSelectedText(AnnotationTool.STRIKEOUT);
        }

        @Override
        public void underlineSelectedText() {
            markSelectedText(AnnotationTool.UNDERLINE);
        }

        /** The stand-in has no search view. */
        @Override
        public void searchSelectedText() {
        }

        /** Link creation is off (see isLinkCreationEnabledByConfiguration). */
        @Override
        public void createLinkAboveSelectedText() {
        }

        @Override
        public boolean isTextExtractionEnabledByDocumentPermissions() {
            return document != null && document.getPermissions().contains(DocumentPermission.EXTRACT);
        }

        @Override
        public boolean isTextSpeakEnabledByDocumentPermissions() {
            return document != null && document.getPermissions().contains(DocumentPermission.EXTRACT_ACCESSIBILITY);
        }

        /**
         * These configuration checks return fixed values and never read getConfiguration(),
         * whereas the SDK derives them from the fragment's configuration.
         */
        @Override
        public boolean isTextHighlightingEnabledByConfiguration() {
            return true;
        }

        @Override
        public boolean isInstantHighlightCommentingEnabledByConfiguration() {
            return true;
        }

        @Override
        public boolean isRedactionEnabledByConfiguration() {
            return true;
        }

        @Override
        public boolean isTextSharingEnabledByConfiguration() {
            return true;
        }

        @Override
        public boolean isLinkCreationEnabledByConfiguration() {
            return false;
        }
    }

    /** The page: a white sheet scaled into the view, with annotation outlines and the selected text. */
    private final class PageView extends View {
        private final Paint sheet = new Paint();
        private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint selection = new Paint();
        private final Matrix pdfToView = new Matrix();

        PageView(Context context) {
            super(context);
            sheet.setColor(Color.WHITE);
            outline.setStyle(Paint.Style.STROKE);
            outline.setStrokeWidth(2f);
            selection.setColor(0x553399ff);
        }

        private void updateMatrix() {
            float scale = Math.min(getWidth() / PAGE_WIDTH, getHeight() / PAGE_HEIGHT);
            float dx = (getWidth() - PAGE_WIDTH * scale) / 2f;
            float dy = (getHeight() - PAGE_HEIGHT * scale) / 2f;
            pdfToView.reset();
            pdfToView.setScale(scale, -scale);
            pdfToView.postTranslate(dx, dy + PAGE_HEIGHT * scale);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            updateMatrix();
            RectF page = new RectF(0, PAGE_HEIGHT, PAGE_WIDTH, 0);
            pdfToView.mapRect(page);
            canvas.drawRect(page, sheet);
            if (document == null) {
                return;
            }
            for (Annotation annotation : document.getAnnotationProvider().getAnnotations(pageIndex)) {
                RectF box = annotation.getBoundingBox();
                pdfToView.mapRect(box);
                outline.setColor(annotation.getColor());
                outline.setAlpha((int) (annotation.getAlpha() * 255));
                outline.setStrokeWidth(annotation == selectedAnnotation ? 6f : 2f);
                canvas.drawRect(box, outline);
            }
            if (textSelection != null && textSelection.pageIndex == pageIndex) {
                RectF box = PdfUtils.createPdfRectUnion(textSelection.textBlocks);
                pdfToView.mapRect(box);
                canvas.drawRect(box, selection);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                updateMatrix();
                Matrix viewToPdf = new Matrix();
                pdfToView.invert(viewToPdf);
                float[] point = {event.getX(), event.getY()};
                viewToPdf.mapPoints(point);
                // A press held for the long-press time selects text.
                if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()
                        && onPageLongPressed(new PointF(point[0], point[1]))) {
                    return true;
                }
                if (!onPageTapped(event, new PointF(point[0], point[1]))) {
                    performClick();
                }
            }
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
