package app.annotations.editor;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a1_2;
import com.pspdfkit.internal.eh_2;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.kk_2;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.sh_2;
import com.pspdfkit.internal.uf_2;
import com.pspdfkit.ui.b3_2;

import document.PdfDocument;

import io.reactivex.Maybe;

/**
 * Wraps the editor fragment kept under the "PSPDFKit.AnnotationEditor" tag and forwards its
 * dismissal to one optional listener.
 */
public class AnnotationEditorController {

    public interface OnDismissedListener {
        public void onAnnotationEditorDismissed(AnnotationEditorController controller, boolean wasUpdated);
    }

    private final FragmentManager fragmentManager;
    a1_2 editorFragment;
    private OnDismissedListener dismissListener;

    private AnnotationEditorController(a1_2 editorFragment, FragmentManager fragmentManager) {
        this.editorFragment = editorFragment;
        this.fragmentManager = fragmentManager;

        // Registered here so controllers from both attach and restore report dismissals.
        editorFragment.a((editor, updated) -> onEditorDismissed(editor, updated));
    }

    private static a1_2 obtainEditorFragment(Class<? extends a1_2> editorClazz, FragmentManager fragmentManager) {
        // Reuses a fragment already registered under the tag instead of creating a second one.
        a1_2 editor = (a1_2) fragmentManager.findFragmentByTag("PSPDFKit.AnnotationEditor");
        if (editor == null) {
            try {
                // Reflection needs a public no-argument constructor; any failure is rethrown as
                // IllegalStateException.
                editor = editorClazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("Could not instantiate annotation editor fragment. Fragment requires a public empty constructor!", e);
            }
        }
        return editor;
    }

    /**
     * Returns null when the annotation gets no editor or the fragment has no document.
     */
    public static AnnotationEditorController attach(Annotation annotation, b3_2 pdfFragment, sh_2 onEditRecordedListener) {
        ik_2.a(annotation, "annotation");
        ik_2.a(pdfFragment, "fragment");
        ik_2.a(onEditRecordedListener, "onEditRecordedListener");
        boolean hasInstantComments = annotation.getInternal().hasInstantComments();


        a1_2 editorFragment = null;
        if (hasInstantComments) {
            editorFragment = obtainEditorFragment(eh_2.class, pdfFragment
                    .requireFragmentManager());
        }
        // Also covers notes, annotations passing kk_2.n, and free text when uf_2 accepts the
        // configuration.
        if (kk_2.n(annotation) || annotation.getType() == AnnotationType.NOTE ||
                (annotation.getType() == AnnotationType.FREETEXT && uf_2.j().b(pdfFragment.getConfiguration()))) {
            editorFragment = obtainEditorFragment(eh_2.class, pdfFragment.requireFragmentManager());
        }
        AnnotationEditorController controller = null;

        if (editorFragment != null) {
            if (pdfFragment.getDocument() != null) {
                FragmentManager fragmentManager = pdfFragment.requireFragmentManager();
                controller = new AnnotationEditorController(editorFragment, fragmentManager);
                editorFragment.b(pdfFragment, onEditRecordedListener);
                editorFragment.a(annotation);
            }
        }
        return controller;
    }

    private void onEditorDismissed(a1_2 editor, boolean updated) {
        // Dismissals before a listener is set are dropped.
        if (dismissListener != null) {
            dismissListener.onAnnotationEditorDismissed(this, updated);
        }
    }

    /**
     * Reattaches to an editor fragment already in the fragment manager; null when the manager,
     * fragment or document is missing.
     */
    public static AnnotationEditorController restore(b3_2 pdfFragment, sh_2 onEditRecordedListener) {
        ik_2.a(onEditRecordedListener, "onEditRecordedListener");
        AnnotationEditorController controller = null;
        // Checked first because requireFragmentManager throws when there is none.
        if (pdfFragment.getFragmentManager() != null) {
            a1_2 editorFragment = (a1_2) pdfFragment.requireFragmentManager()
                    .findFragmentByTag("PSPDFKit.AnnotationEditor");
            if (editorFragment != null) {
                if (pdfFragment.getDocument() != null) {
                    editorFragment.a(pdfFragment, onEditRecordedListener);
                    controller = new AnnotationEditorController(editorFragment, pdfFragment.requireFragmentManager());
                }
            }
        }
        return controller;
    }

    public Maybe<Annotation> observeAnnotations(PdfDocument document) {
        ik_2.a(document, "document");
        return editorFragment.a((ld_2) document);
    }

    public void showEditor(boolean immediate) {
        // Showing again while added is skipped.
        if (editorFragment.isAdded()) return;
        editorFragment.show(fragmentManager, "PSPDFKit.AnnotationEditor");
        editorFragment.requireFragmentManager().d0();
    }

    public void setOnDismissedListener(OnDismissedListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
