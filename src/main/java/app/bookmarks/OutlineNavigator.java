package app.bookmarks;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.PdfFragment;

import document.OutlineElement;

import com.pspdfkit.annotations.actions.Action;

/**
 * Implements functionality for outline navigation.
 */
public class OutlineNavigator implements PdfOutlineView.OnAnnotationTapListener, PdfOutlineView.OnOutlineElementTapListener {

    private final PdfFragment fragment;

    /**
     * Creates a new OutlineNavigator for the given fragment.
     *
     * @param fragment Fragment to use for navigation.
     */
    public OutlineNavigator(PdfFragment fragment) {
        Preconditions.checkNotNull(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public void onAnnotationTap(PdfOutlineView pdfOutlineView, Annotation annotation) {
        int targetPageIndex = annotation.getPageIndex();
        // An annotation with a negative page index is ignored.
        if (targetPageIndex < 0) return;
        // Navigate to the target annotation's page and select the annotation.
        fragment.beginNavigation();
        {
            fragment.setPageIndex(targetPageIndex, false);
            // The selection is set after the page change, inside the same begin/end navigation
            // bracket.
            fragment.setSelectedAnnotation(annotation);
        }
        fragment.endNavigation();
    }

    @Override
    public void onOutlineElementTap(PdfOutlineView pdfOutlineView, OutlineElement outlineElement) {
        Action action = outlineElement.getAction();
        // Outline elements without an action do nothing when chosen.
        if (action != null) {
            // Execute the outline action for the target outline element.
            fragment.executeAction(action);
        }
    }
}
