/*
 * Renders a labelled row of four buttons that request moving an item to the front, forward,
 * backward or to the back of the stacking order. The constructor inflates the layout, styles the
 * label from the inspector theme and registers this view as the click listener of every button.
 * onClick maps the clicked button to a ZOrderMove and passes it to the optional listener. Callers
 * dim and disable buttons with the two disable methods and restore them with enableAllButtons.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.ZOrderMove;
import com.pspdfkit.internal.InspectorTheme;
import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.PropertyInspectorViewDefaults;

import res.LayoutIds;
import res.ViewIds;

public class ZOrderInspectorView extends FrameLayout implements PropertyInspectorView, View.OnClickListener {

    /**
     * Receives the requested move; the view itself changes no order and keeps no state about it.
     */
    public interface OnZOrderChangeListener {
        void onZOrderChanged(@NonNull ZOrderInspectorView zOrderInspectorView, @NonNull ZOrderMove newZOrder);
    }

    @Nullable private final OnZOrderChangeListener listener;

    @NonNull private final ImageButton moveToFrontButton;
    @NonNull private final ImageButton moveForwardButton;
    @NonNull private final ImageButton moveBackwardButton;
    @NonNull private final ImageButton moveToBackButton;

    public ZOrderInspectorView(@NonNull Context context, @NonNull String label, @Nullable OnZOrderChangeListener listener) {
        super(context);

        this.listener = listener;
        InspectorTheme theme = InspectorTheme.from(getContext());

        // Inflating with this view as the root attaches the layout's views here, which is why the
        // findViewById calls below can find the label and buttons.
        View mainView = inflate(getContext(), LayoutIds.z_order_inspector_view, this);
        mainView.setMinimumHeight(theme.getItemHeight());

        final TextView labelTextView = findViewById(ViewIds.label);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getTextSize());
        labelTextView.setTextColor(theme.getTextColor());
        labelTextView.setText(label);

        moveToFrontButton = findViewById(ViewIds.move_to_front);
        moveToFrontButton.setOnClickListener(this);

        moveForwardButton = findViewById(ViewIds.move_forward);
        moveForwardButton.setOnClickListener(this);

        moveBackwardButton = findViewById(ViewIds.move_backward);
        moveBackwardButton.setOnClickListener(this);

        moveToBackButton = findViewById(ViewIds.move_to_back);
        moveToBackButton.setOnClickListener(this);
    }

    /**
     * Disabled buttons are also drawn at half opacity. Neither disable method re-enables the
     * opposite pair, so switching from one edge state to the other needs enableAllButtons first.
     */
    public void disableBackwardButtons() {
        moveToBackButton.setEnabled(false);
        moveToBackButton.setAlpha(0.5f);
        moveBackwardButton.setEnabled(false);
        moveBackwardButton.setAlpha(0.5f);
    }

    public void disableForwardButtons() {
        moveToFrontButton.setEnabled(false);
        moveToFrontButton.setAlpha(0.5f);
        moveForwardButton.setEnabled(false);
        moveForwardButton.setAlpha(0.5f);
    }

    public void enableAllButtons() {
        moveToFrontButton.setEnabled(true);
        moveToFrontButton.setAlpha(1f);
        moveForwardButton.setEnabled(true);
        moveForwardButton.setAlpha(1f);
        moveToBackButton.setEnabled(true);
        moveToBackButton.setAlpha(1f);
        moveBackwardButton.setEnabled(true);
        moveBackwardButton.setAlpha(1f);
    }

    /**
     * Every height query returns the measured height, which stays 0 until the view has been
     * measured.
     */
    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    /**
     * Buttons are matched by identity through equals. A null listener drops the click, and a view
     * that is none of the four buttons is ignored.
     */
    @Override
    public void onClick(View v) {
        // Return if there is no listener.
        if (listener == null) return;

        if (moveToFrontButton.equals(v)) {
            listener.onZOrderChanged(this, ZOrderMove.MOVE_TO_FRONT);
        } else if (moveForwardButton.equals(v)) {
            listener.onZOrderChanged(this, ZOrderMove.MOVE_FORWARD);
        } else if (moveBackwardButton.equals(v)) {
            listener.onZOrderChanged(this, ZOrderMove.MOVE_BACKWARD);
        } else if (moveToBackButton.equals(v)) {
            listener.onZOrderChanged(this, ZOrderMove.MOVE_TO_BACK);
        }
    }

    /**
     * No controller is used, so binding and unbinding do nothing.
     */
    @Override public void bindController(@NonNull PropertyInspectorController controller) {}

    @Override public void unbindController() {}

    @NonNull
    @Override public View getView() {
        return this;
    }

    /**
     * Restoration and show/hide handling are delegated to the shared inspector defaults.
     */
    @Override public boolean isViewStateRestorationEnabled() {
        return PropertyInspectorViewDefaults.isViewStateRestorationEnabled(this);
    }

    @Override public void onHidden() {
        PropertyInspectorViewDefaults.onHidden(this);
    }

    @Override public void onShown() {
        PropertyInspectorViewDefaults.onShown(this);
    }
}
