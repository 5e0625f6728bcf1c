package app.link.overlay;

import android.content.Context;

import com.pspdfkit.annotations.v_2;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.te_2;
import com.pspdfkit.ui.drawable.c_2;

import java.util.Collections;
import java.util.List;

import document.p_2;

/**
 * Supplies the highlight for the current link annotation: at most one drawable, and only on that
 * annotation's page.
 */
public class LinkHighlightProvider extends c_2 {
    private LinkHighlightDrawable drawable;
    private final te_2 style;

    public LinkHighlightProvider(Context context) {
        ik_2.a(context, "context");
        this.style = new te_2(context);
    }

    @Override
    public List<? extends com.pspdfkit.ui.drawable.a_2> b(Context context, p_2 document, int pageIndex) {
        LinkHighlightDrawable linkHighlightDrawable = this.drawable;
        // Returns an empty list when no link is set or the page index differs.
        return (linkHighlightDrawable == null || linkHighlightDrawable.getLinkAnnotation().getPageIndex() != pageIndex) ? Collections.emptyList() : Collections.singletonList(this.drawable);
    }

    /**
     * Null removes the highlight. Otherwise a fresh drawable is styled and replaces the old one,
     * so the pulse runs again.
     */
    public void setLinkAnnotation(v_2 linkAnnotation) {
        if (linkAnnotation == null) {
            this.drawable = null;
        } else {
            LinkHighlightDrawable linkHighlightDrawable = new LinkHighlightDrawable(linkAnnotation);
            this.drawable = linkHighlightDrawable;
            linkHighlightDrawable.applyStyle(this.style);
        }
        e();
    }
}
