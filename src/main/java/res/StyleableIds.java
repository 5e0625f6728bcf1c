/*
 * Aliases two generated styleable arrays, each followed by index constants into it, so a view can
 * read its tint or its hint settings from a typed array.
 */
package res;

import de.mycrafty.mycrafty.R;

/**
 * Styleables of the tinted text view and the annotation hint style, with their attribute indexes.
 */
public final class StyleableIds {
    public static final int[] TINTED_TEXT = R.styleable.pspdf__TintedTextView;
    /**
     * An index into TINTED_TEXT, valid only with that array.
     */
    public static final int TINTED_TEXT_TINT = R.styleable.pspdf__TintedTextView_pspdf__tint;

    /**
     * The eight index fields below are positions in this array and mean nothing with another.
     */
    public static final int[] hinterStyle = R.styleable.pspdf__AnnotationHinter;
    public static final int enabled = R.styleable.pspdf__AnnotationHinter_pspdf__hinterEnabled;
    public static final int width = R.styleable.pspdf__AnnotationHinter_pspdf__hinterWidth;
    public static final int height = R.styleable.pspdf__AnnotationHinter_pspdf__hinterHeight;
    public static final int color = R.styleable.pspdf__AnnotationHinter_pspdf__hinterColor;
    public static final int animationDuration = R.styleable.pspdf__AnnotationHinter_pspdf__hinterAnimationDuration;
    public static final int offset = R.styleable.pspdf__AnnotationHinter_pspdf__hinterOffset;
    /**
     * Despite the Id suffix, these two hold indexes; the icon resource ids come from reading those
     * positions.
     */
    public static final int primaryIconId = R.styleable.pspdf__AnnotationHinter_pspdf__hinterPrimaryIcon;
    public static final int secondaryIconId = R.styleable.pspdf__AnnotationHinter_pspdf__hinterSecondaryIcon;

    private StyleableIds() {
    }
}
