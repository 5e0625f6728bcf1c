// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui;

import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.PdfUiHost;
import com.pspdfkit.internal.ui.PdfUiImplementation;
import com.pspdfkit.listeners.DocumentListener;

/** Activity showing the document of its intent (see PdfActivityIntentBuilder) with a toolbar. */
public class PdfActivity extends AppCompatActivity implements PdfUiContract, DocumentListener {
    private PdfUiImplementation implementation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        implementation = new PdfUiImplementation(this, this, new ActivityHost());
        implementation.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (implementation != null) {
            implementation.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return implementation.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return implementation.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return implementation.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Nullable
    public PdfDocument getDocument() {
        return implementation.getDocument();
    }

    /** The shown page, or -1 before the document is loaded. */
    public int getPageIndex() {
        PdfFragment fragment = implementation.getFragment();
        return fragment != null ? fragment.getPageIndex() : -1;
    }

    @NonNull
    @Override
    public PdfActivityConfiguration getConfiguration() {
        return implementation.getConfiguration();
    }

    @Override
    public void setConfiguration(@NonNull PdfActivityConfiguration configuration) {
        implementation.setConfiguration(configuration);
    }

    @Nullable
    @Override
    public PdfUiImplementation getImplementation() {
        return implementation;
    }

    @Override
    public void onSetActivityTitle(@NonNull PdfActivityConfiguration configuration, @NonNull PdfDocument document) {
        implementation.onSetActivityTitle(document);
    }

    @Override public void onDocumentLoaded(@NonNull PdfDocument document) { }
    @Override public void onDocumentLoadFailed(@NonNull Throwable exception) { }
    @Override public boolean onDocumentSave(@NonNull PdfDocument document, @Nullable DocumentSaveOptions saveOptions) { return true; }
    @Override public void onDocumentSaved(@NonNull PdfDocument document) { }
    @Override public void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception) { }
    @Override public void onDocumentSaveCancelled(@NonNull PdfDocument document) { }

    @Override
    public boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @Nullable MotionEvent event,
                               @Nullable PointF pagePosition, @Nullable Annotation clickedAnnotation) {
        return false;
    }

    @Override public boolean onDocumentClick() { return false; }
    @Override public void onPageChanged(@NonNull PdfDocument document, int pageIndex) { }
    @Override public void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor) { }
    @Override public void onPageUpdated(@NonNull PdfDocument document, int pageIndex) { }

    private final class ActivityHost implements PdfUiHost {
        @Override
        public FragmentManager getFragmentManager() {
            return getSupportFragmentManager();
        }

        @Nullable
        @Override
        public Bundle getPdfParameters() {
            return getIntent().getExtras();
        }

        @Override
        public void performApplyConfiguration(PdfActivityConfiguration configuration) {
            getIntent().putExtra(PdfUiImplementation.PARAM_CONFIGURATION, configuration);
            recreate();
        }

        @Override
        public void setPdfView(@NonNull View view) {
            // The layout is built in code here: a plain vertical row with a toolbar on top, added
            // only when no action bar is set yet, and the page view filling the rest. PSPDFKit's
            // activity instead inflates its own activity layout with its own toolbar.
            LinearLayout root = new LinearLayout(PdfActivity.this);
            root.setOrientation(LinearLayout.VERTICAL);
            if (getSupportActionBar() == null) {
                Toolbar toolbar = new Toolbar(PdfActivity.this);
                root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                setSupportActionBar(toolbar);
            }
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(root);
        }
    }
}
