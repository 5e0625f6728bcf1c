// Stand-in for the expandable floating-action-button library (com.nambimobile.widgets.efab, not
// served here): one option of an ExpandableFab, hidden until the fab expands. See README
// "Stand-ins".
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Starts hidden; a tap runs its listener and collapses the ExpandableFab beside it.
 */
public class FabOption extends FloatingActionButton {

    public FabOption(Context context) {
        this(context, null);
    }

    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
            collapse();
        });
    }

    private void collapse() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ExpandableFab) {
                ((ExpandableFab) child).setExpanded(false);
            }
        }
    }
}
