package app.bookmarks;

import com.pspdfkit.annotations.c_2;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.b3_2;

import document.OutlineElement;

import actions.Action;

/**
 * Implements functionality for outline navigation.
 */
public class OutlineNavigator implements PdfOutlineView.f_2, PdfOutlineView.e_2 {

    private final b3_2 fragment;

    /**
     * Creates a new OutlineNavigator for the given fragment.
     *
     * @param fragment Fragment to use for navigation.
     */
    public OutlineNavigator(b3_2 fragment) {
        ik_2.a(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public void a(PdfOutlineView pdfOutlineView, c_2 annotation) {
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
    public void b(PdfOutlineView pdfOutlineView, OutlineElement outlineElement) {
        Action action = outlineElement.getAction();
        // Outline elements without an action do nothing when chosen.
        if (action != null) {
            // Execute the outline action for the target outline element.
            fragment.executeAction(action);
        }
    }
}
