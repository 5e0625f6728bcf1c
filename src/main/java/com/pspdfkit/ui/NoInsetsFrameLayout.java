package com.pspdfkit.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Frame layout that never reports system window insets as consumed. */
public class NoInsetsFrameLayout extends FrameLayout {
    public NoInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoInsetsFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Let the insets pass on to other views.
        super.fitSystemWindows(insets);
        // Returning false marks the insets as not consumed, so later views still receive them
        // after the super call has handled them here.
        return false;
    }
}
