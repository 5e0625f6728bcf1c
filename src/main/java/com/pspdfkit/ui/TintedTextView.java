/*
 * Tints the compound drawables of an AppCompat text view with a color taken from its styled
 * attributes. Every constructor forwards to init, which reads the attribute once, so only
 * drawables present at construction time get the tint.
 */
package com.pspdfkit.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import res.StyleableIds;

/**
 * TextView that tints its compound drawables with the color given in its styled attributes.
 */
public class TintedTextView extends AppCompatTextView {

    public TintedTextView(final Context context) {
        super(context);
        init(context, null, 0);
    }

    public TintedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TintedTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(final Context context, final AttributeSet attrs, int defStyle) {
        final TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.TINTED_TEXT, defStyle, 0);
        // Checking hasValue first means the 0 default of getColor is never applied as a tint.
        if (array.hasValue(StyleableIds.TINTED_TEXT_TINT)) {
            final int color = array.getColor(StyleableIds.TINTED_TEXT_TINT, 0);
            // The relative array holds start, top, end and bottom; empty slots are null and
            // skipped.
            for (Drawable drawable : getCompoundDrawablesRelative()) {
                if (drawable != null) {
                    // mutate gives this view its own drawable state, so the tint doesn't spread to
                    // other users of the same resource.
                    DrawableCompat.setTint(DrawableCompat.wrap(drawable.mutate()), color);
                }
            }
        }
        // Recycled on both paths, whether or not a tint was found.
        array.recycle();
    }
}
