/*
 * Supplies at most one link highlight to the PDF view. setLinkAnnotation replaces or clears the
 * current LinkHighlightDrawable and announces the change, and getDrawablesForPage returns the
 * drawable only for the page that holds its annotation. One style, built from the context at
 * construction, is applied to every new drawable.
 */
package app.link.overlay;

import android.content.Context;

import com.pspdfkit.annotations.LinkAnnotation;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.LinkAnnotationHighlightStyle;
import com.pspdfkit.ui.drawable.PdfDrawableProvider;

import java.util.Collections;
import java.util.List;

import com.pspdfkit.document.PdfDocument;

public class LinkHighlightProvider extends PdfDrawableProvider {
    private LinkHighlightDrawable drawable;
    private final LinkAnnotationHighlightStyle style;

    public LinkHighlightProvider(Context context) {
        Preconditions.checkNotNull(context, "context");
        this.style = new LinkAnnotationHighlightStyle(context);
    }

    @Override
    public List<? extends com.pspdfkit.ui.drawable.PdfDrawable> getDrawablesForPage(Context context, PdfDocument document, int pageIndex) {
        LinkHighlightDrawable linkHighlightDrawable = this.drawable;
        // No highlight, or a different page, gives an empty list, so the box shows on one page
        // only.
        return (linkHighlightDrawable == null || linkHighlightDrawable.getLinkAnnotation().getPageIndex() != pageIndex) ? Collections.emptyList() : Collections.singletonList(this.drawable);
    }

    public void setLinkAnnotation(LinkAnnotation linkAnnotation) {
        if (linkAnnotation == null) {
            this.drawable = null;
        } else {
            // A new drawable is made on every call, even for the same annotation, so its pulse and
            // fade play again on its first draw.
            LinkHighlightDrawable linkHighlightDrawable = new LinkHighlightDrawable(linkAnnotation);
            this.drawable = linkHighlightDrawable;
            linkHighlightDrawable.applyStyle(this.style);
        }
        notifyDrawablesChanged();
    }
}
