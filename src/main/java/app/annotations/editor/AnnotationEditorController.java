/*
 * Finds or creates an annotation editor fragment, binds it to a PdfFragment and an edit listener,
 * and wraps it with its fragment manager so callers can show it and observe its annotation. attach
 * picks the note editor when the annotation has instant comments, a note hint or NOTE type, or is
 * FREETEXT and the licence allows editing under the fragment's configuration. restore reuses a
 * fragment already registered under the shared tag. Both return null when no editor applies or no
 * document is loaded, and dismissals reach the listener set through setOnDismissedListener.
 */
package app.annotations.editor;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.AnnotationEditorFragment;
import com.pspdfkit.internal.AnnotationNoteEditorFragment;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.AnnotationUtils;
import com.pspdfkit.internal.InternalPdfDocument;
import com.pspdfkit.internal.OnEditRecordedListener;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.ui.PdfFragment;

import com.pspdfkit.document.PdfDocument;

import io.reactivex.Maybe;

public class AnnotationEditorController {

    /**
     * Called with the controller and the updated flag that the editor fragment passed to its own
     * dismissal callback.
     */
    public interface OnDismissedListener {
        public void onAnnotationEditorDismissed(AnnotationEditorController controller, boolean wasUpdated);
    }

    private final FragmentManager fragmentManager;
    /**
     * The fragment that observeAnnotations and showEditor delegate to.
     */
    AnnotationEditorFragment editorFragment;
    /**
     * Null until setOnDismissedListener is called, and any dismissal before that is dropped.
     */
    private OnDismissedListener dismissListener;

    private AnnotationEditorController(AnnotationEditorFragment editorFragment, FragmentManager fragmentManager) {
        this.editorFragment = editorFragment;
        this.fragmentManager = fragmentManager;

        // Registered here so that controllers built by both attach and restore forward dismissals;
        // the listener field is read only when the callback fires, so it can be set later.
        editorFragment.setOnDismissedListener((editor, updated) -> onEditorDismissed(editor, updated));
    }

    /**
     * Returns the fragment already registered under the editor tag, whatever its class, and only
     * otherwise instantiates editorClazz through its no-argument constructor; any reflection
     * failure becomes an IllegalStateException.
     */
    private static AnnotationEditorFragment obtainEditorFragment(Class<? extends AnnotationEditorFragment> editorClazz, FragmentManager fragmentManager) {
        AnnotationEditorFragment editor = (AnnotationEditorFragment) fragmentManager.findFragmentByTag("PSPDFKit.AnnotationEditor");
        if (editor == null) {
            try {
                editor = editorClazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not instantiate annotation editor fragment. Fragment requires a public empty constructor!", e);
            }
        }
        return editor;
    }

    public static AnnotationEditorController attach(Annotation annotation, PdfFragment pdfFragment, OnEditRecordedListener onEditRecordedListener) {
        Preconditions.checkNotNull(annotation, "annotation");
        Preconditions.checkNotNull(pdfFragment, "fragment");
        Preconditions.checkNotNull(onEditRecordedListener, "onEditRecordedListener");
        boolean hasInstantComments = annotation.getInternal().hasInstantComments();


        // Stays null when none of the conditions below hold, which makes attach return null.
        AnnotationEditorFragment editorFragment = null;
        if (hasInstantComments) {
            editorFragment = obtainEditorFragment(AnnotationNoteEditorFragment.class, pdfFragment
                    .requireFragmentManager());
        }
        // Also covers notes, annotations passing hasNoteHint, and free text when the licence accepts the
        // configuration.
        if (AnnotationUtils.hasNoteHint(annotation) || annotation.getType() == AnnotationType.NOTE ||
                (annotation.getType() == AnnotationType.FREETEXT && Modules.getLicenseFeatures().canEditAnnotations(pdfFragment.getConfiguration()))) {
            // The tagged fragment is reused if one exists, so a second attach does not create a
            // second editor.
            editorFragment = obtainEditorFragment(AnnotationNoteEditorFragment.class, pdfFragment.requireFragmentManager());
        }
        AnnotationEditorController controller = null;

        // A controller is built only if an editor was chosen and the fragment holds a document;
        // otherwise null is returned and the editor is neither attached nor given the annotation.
        if (editorFragment != null) {
            if (pdfFragment.getDocument() != null) {
                FragmentManager fragmentManager = pdfFragment.requireFragmentManager();
                controller = new AnnotationEditorController(editorFragment, fragmentManager);
                editorFragment.attach(pdfFragment, onEditRecordedListener);
                editorFragment.setAnnotation(annotation);
            }
        }
        return controller;
    }

    private void onEditorDismissed(AnnotationEditorFragment editor, boolean updated) {
        if (dismissListener != null) {
            dismissListener.onAnnotationEditorDismissed(this, updated);
        }
    }

    /**
     * Rebuilds a controller around an editor fragment already registered under the tag; unlike
     * attach it creates no fragment and returns null when there is no such fragment or no
     * document.
     */
    public static AnnotationEditorController restore(PdfFragment pdfFragment, OnEditRecordedListener onEditRecordedListener) {
        Preconditions.checkNotNull(onEditRecordedListener, "onEditRecordedListener");
        AnnotationEditorController controller = null;
        // Checked first because requireFragmentManager throws when the fragment has no manager.
        if (pdfFragment.getFragmentManager() != null) {
            AnnotationEditorFragment editorFragment = (AnnotationEditorFragment) pdfFragment.requireFragmentManager()
                    .findFragmentByTag("PSPDFKit.AnnotationEditor");
            if (editorFragment != null) {
                if (pdfFragment.getDocument() != null) {
                    // The existing fragment is bound to the new listener before the controller
                    // wraps it.
                    editorFragment.reattach(pdfFragment, onEditRecordedListener);
                    controller = new AnnotationEditorController(editorFragment, pdfFragment.requireFragmentManager());
                }
            }
        }
        return controller;
    }

    /**
     * The document must be an InternalPdfDocument; the cast throws ClassCastException for any
     * other implementation.
     */
    public Maybe<Annotation> observeAnnotations(PdfDocument document) {
        Preconditions.checkNotNull(document, "document");
        return editorFragment.getAnnotation((InternalPdfDocument) document);
    }

    public void showEditor(boolean immediate) {
        // Returns early when the fragment is already added, so repeated calls do not show it
        // twice.
        if (editorFragment.isAdded()) return;
        editorFragment.show(fragmentManager, "PSPDFKit.AnnotationEditor");
        // Flushes the show transaction so the fragment is added by the time this method returns.
        editorFragment.requireFragmentManager().executePendingTransactions();
    }

    public void setOnDismissedListener(OnDismissedListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
