// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal.ui;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.PdfUiHost;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.PdfUiContract;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.toolbar.ContextualToolbar;

import java.util.Locale;

import app.bookmarks.BookmarkManager;
import app.bookmarks.OutlineNavigator;

import de.mycrafty.mycrafty.R;

/**
 * Runs a PDF screen: puts a PdfFragment for the document from the parameters into the host, with
 * the annotation creation toolbar that the "annotate" menu option opens and the outline view
 * (outline, bookmarks, annotations; OutlineNavigator and BookmarkManager) that the "outline" option opens.
 */
public class PdfUiImplementation {
    public static final String PARAM_CONFIGURATION = "PSPDF.Configuration";
    public static final String PARAM_DOCUMENT_URI = "PSPDF.DocumentUri";
    private static final String FRAGMENT_TAG = "PSPDFKit.Fragment";
    /** Fixed id of the fragment container, so a restored fragment finds it again. */
    private static final int CONTAINER_ID = 0x00ffff01;

    /** A document handed from a replaced implementation to the next one. */
    @Nullable public static PdfDocument retainedDocument;

    private final AppCompatActivity activity;
    private final PdfUiContract ui;
    private final PdfUiHost host;
    private PdfActivityConfiguration configuration;
    @Nullable private PdfFragment fragment;
    private final DocumentListener titleListener = new TitleListener();
    @Nullable private HorizontalScrollView creationToolbar;
    @Nullable private PdfOutlineView outlineView;
    private static final AnnotationTool[] CREATION_TOOLS = {AnnotationTool.INK, AnnotationTool.NOTE, AnnotationTool.FREETEXT,
            AnnotationTool.HIGHLIGHT, AnnotationTool.STRIKEOUT, AnnotationTool.UNDERLINE, AnnotationTool.SQUARE,
            AnnotationTool.CIRCLE, AnnotationTool.LINE, AnnotationTool.POLYLINE, AnnotationTool.STAMP,
            AnnotationTool.REDACTION, AnnotationTool.FILE, AnnotationTool.SOUND};

    public PdfUiImplementation(@NonNull AppCompatActivity activity, @NonNull PdfUiContract ui, @NonNull PdfUiHost host) {
        this.activity = activity;
        this.ui = ui;
        this.host = host;
    }

    public static void applyConfigurationToParamsAndState(@NonNull PdfActivityConfiguration configuration, @NonNull Bundle params, @Nullable Bundle state) {
        params.putParcelable(PARAM_CONFIGURATION, configuration);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle params = host.getPdfParameters();
        PdfActivityConfiguration fromParams = params != null ? params.getParcelable(PARAM_CONFIGURATION) : null;
        configuration = fromParams != null ? fromParams : new PdfActivityConfiguration.Builder(activity).build();
        FrameLayout container = new FrameLayout(activity);
        container.setId(CONTAINER_ID);
        LinearLayout pdfView = new LinearLayout(activity);
        pdfView.setOrientation(LinearLayout.VERTICAL);
        creationToolbar = createCreationToolbar();
        pdfView.addView(creationToolbar);
        FrameLayout pages = new FrameLayout(activity);
        pages.addView(container);
        outlineView = new PdfOutlineView(activity);
        pages.addView(outlineView);
        pdfView.addView(pages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        host.setPdfView(pdfView);
        fragment = (PdfFragment) host.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            PdfDocument retained = retainedDocument;
            retainedDocument = null;
            Uri uri = params != null ? params.getParcelable(PARAM_DOCUMENT_URI) : null;
            if (retained != null) {
                fragment = PdfFragment.newInstance(retained, configuration.getConfiguration());
            } else if (uri != null) {
                fragment = PdfFragment.newInstance(uri, configuration.getConfiguration());
            } else {
                return;
            }
            host.getFragmentManager().beginTransaction().add(CONTAINER_ID, fragment, FRAGMENT_TAG).commit();
        }
        fragment.addDocumentListener(titleListener);
        if (ui instanceof DocumentListener) {
            fragment.addDocumentListener((DocumentListener) ui);
        }
        OutlineNavigator navigator = new OutlineNavigator(fragment);
        outlineView.setOnOutlineElementTapListener(navigator);
        outlineView.setOnAnnotationTapListener(navigator);
        outlineView.setBookmarkAdapter(new BookmarkManager(fragment));
    }

    @Nullable
    public PdfFragment getFragment() {
        return fragment;
    }

    @Nullable
    public PdfDocument getDocument() {
        return fragment != null ? fragment.getDocument() : null;
    }

    @NonNull
    public PdfActivityConfiguration getConfiguration() {
        return configuration;
    }

    /** Stores the configuration in the parameters and lets the host rebuild the screen with it. */
    public void setConfiguration(@NonNull PdfActivityConfiguration configuration) {
        Bundle params = host.getPdfParameters();
        if (params != null) {
            params.putParcelable(PARAM_CONFIGURATION, configuration);
        }
        this.configuration = configuration;
        host.performApplyConfiguration(configuration);
    }

    public void onSetActivityTitle(@NonNull PdfDocument document) {
        activity.setTitle(document.getTitle());
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        onSaveInstanceState(outState, true, true);
    }

    public void onSaveInstanceState(@NonNull Bundle outState, boolean saveFragment, boolean saveDocument) {
        outState.putParcelable(PARAM_CONFIGURATION, configuration);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        if (fragment != null) {
            fragment.removeDocumentListener(titleListener);
            if (ui instanceof DocumentListener) {
                fragment.removeDocumentListener((DocumentListener) ui);
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /** Adds the "annotate" option, which shows or hides the annotation creation toolbar, and the "outline" option. */
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        if (menu.findItem(R.id.pspdf__menu_option_edit_annotations) == null) {
            menu.add(Menu.NONE, R.id.pspdf__menu_option_edit_annotations, Menu.NONE, "Annotate");
        }
        if (menu.findItem(R.id.pspdf__menu_option_outline) == null) {
            menu.add(Menu.NONE, R.id.pspdf__menu_option_outline, Menu.NONE, "Outline");
        }
        return true;
    }

    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        return true;
    }

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.pspdf__menu_option_outline && outlineView != null && getDocument() != null) {
            if (outlineView.getVisibility() == View.VISIBLE) {
                outlineView.hide();
            } else {
                outlineView.setDocument(getDocument());
                outlineView.show();
            }
            return true;
        }
        if (item.getItemId() != R.id.pspdf__menu_option_edit_annotations || creationToolbar == null) {
            return false;
        }
        boolean show = creationToolbar.getVisibility() != View.VISIBLE;
        creationToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show && fragment != null) {
            fragment.exitCurrentlyActiveMode();
        }
        return true;
    }

    /** One button per creation tool; a second tap on the active tool leaves creation mode. */
    private HorizontalScrollView createCreationToolbar() {
        ContextualToolbar toolbar = new ContextualToolbar(activity);
        for (AnnotationTool tool : CREATION_TOOLS) {
            Button button = new Button(activity);
            String name = tool.name().toLowerCase(Locale.ROOT);
            button.setText(Character.toUpperCase(name.charAt(0)) + name.substring(1));
            button.setOnClickListener(v -> {
                if (fragment == null) {
                    return;
                }
                if (fragment.getActiveAnnotationTool() == tool) {
                    fragment.exitCurrentlyActiveMode();
                } else {
                    fragment.enterAnnotationCreationMode(tool);
                }
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    toolbar.getChildAt(i).setSelected(toolbar.getChildAt(i) == v && fragment.getActiveAnnotationTool() == tool);
                }
            });
            toolbar.addView(button);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        scroll.addView(toolbar);
        scroll.setVisibility(View.GONE);
        return scroll;
    }

    private final class TitleListener implements DocumentListener {
        @Override
        public void onDocumentLoaded(@NonNull PdfDocument document) {
            ui.onSetActivityTitle(configuration, document);
        }

        @Override public void onDocumentLoadFailed(@NonNull Throwable exception) { }
        @Override public boolean onDocumentSave(@NonNull PdfDocument document, @Nullable DocumentSaveOptions saveOptions) { return true; }
        @Override public void onDocumentSaved(@NonNull PdfDocument document) { }
        @Override public void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception) { }
        @Override public void onDocumentSaveCancelled(@NonNull PdfDocument document) { }
        @Override public boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event, @Nullable PointF pagePosition, @Nullable Annotation clickedAnnotation) { return false; }
        @Override public boolean onDocumentClick() { return false; }
        @Override public void onPageChanged(@NonNull PdfDocument document, int pageIndex) { }
        @Override public void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor) { }
        @Override public void onPageUpdated(@NonNull PdfDocument document, int pageIndex) { }
    }
}
