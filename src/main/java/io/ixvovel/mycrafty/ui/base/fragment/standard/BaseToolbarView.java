/*
 * Base MVP view that sets up the activity toolbar, whose first child is expected to be a TextView
 * title. setupToolbar shows a plain full-width title. Passing a click listener instead turns the
 * title into a clickable control with a grey arrow and clears the action bar's title and subtitle.
 * Nothing happens when the layout has no R.id.toolbar.
 */
package io.ixvovel.mycrafty.ui.base.fragment.standard;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import de.mycrafty.mycrafty.R;

import mvp.ActivityHost;
import mvp.MvpView;

public abstract class BaseToolbarView<P extends ActivityHost> implements MvpView<P> {

    /**
     * Gives access to the hosting activity, where the toolbar and action bar are looked up on
     * every call.
     */
    protected final P presenter;

    protected BaseToolbarView(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setupToolbar(String title) {
        configureToolbar(title, null);
    }

    public void configureToolbar(String title, View.OnClickListener listener) {
        Toolbar t = presenter.getAppCompatActivity().findViewById(R.id.toolbar);
        if (t == null) {
            return;
        }
        t.setVisibility(View.VISIBLE);
        // Only the first child is used; if it is not a TextView, the toolbar is only made visible.
        View v = t.getChildAt(0);
        if (v instanceof TextView) {
            TextView tb = (TextView) v;
            tb.setText(title);
            tb.setOnClickListener(listener);
            if (listener == null) {
                // Without a listener the title fills the toolbar and any arrow drawable is
                // removed, which undoes an earlier call that passed a listener.
                tb.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));

                // Remove compound drawable
                tb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Clear the action bar title and subtitle
                ActionBar toolbar = presenter.getAppCompatActivity().getSupportActionBar();
                // Without a support action bar the method stops here: text and listener are set,
                // but no arrow is added and the layout params stay unchanged.
                if (toolbar == null) {
                    return;
                }
                toolbar.setTitle(null);
                toolbar.setSubtitle(null);

                Drawable toolbarSpinnerArrow = presenter.getAppCompatActivity().getDrawable(R.drawable.ic_spinner_arrow);
                // SRC_ATOP tints the arrow's visible pixels with the grey resource colour.
                toolbarSpinnerArrow.setColorFilter(presenter.getAppCompatActivity().getResources().getColor(R.color.grey), PorterDuff.Mode.SRC_ATOP);
                tb.setCompoundDrawablesWithIntrinsicBounds(null, null, toolbarSpinnerArrow, null);
                // Wrap-content width keeps the arrow directly after the title text instead of at
                // the far edge.
                tb.setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.MATCH_PARENT));
            }
        }
    }
}
