// Stand-in for the expandable floating-action-button library (com.nambimobile.widgets.efab, not
// served here): a button that shows and hides the FabOption views beside it. See README
// "Stand-ins".
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Tapping the button expands or collapses the options that share its parent; a tap on an option
 * collapses them again.
 */
public class ExpandableFab extends FloatingActionButton {

    private boolean expanded;
    private OnClickListener extraListener;

    public ExpandableFab(Context context) {
        this(context, null);
    }

    public ExpandableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(view -> {
            setExpanded(!expanded);
            if (extraListener != null) {
                extraListener.onClick(view);
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        extraListener = listener;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    /** Shows or hides the options; true when the state changed. */
    @Override
    public boolean setExpanded(boolean expanded) {
        if (this.expanded == expanded) {
            return false;
        }
        this.expanded = expanded;
        if (!(getParent() instanceof ViewGroup)) {
            return true;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof FabOption) {
                child.setVisibility(expanded ? View.VISIBLE : View.GONE);
            }
        }
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE && expanded) {
            setExpanded(false);
        }
    }
}
