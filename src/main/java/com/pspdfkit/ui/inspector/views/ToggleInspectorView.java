package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.ArgumentChecks;
import com.pspdfkit.internal.InspectorTheme;
import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.PropertyInspectorViewDefaults;

import res.LayoutIds;
import res.ViewIds;

public class ToggleInspectorView extends FrameLayout implements PropertyInspectorView {

    /** Listener that receives a callback when the toggle is toggled. */
    public interface OnToggleListener {
        /**
         * Called when the toggle is toggled.
         *
         * @param toggleInspectorView The toggle inspector view.
         * @param checked {@code true} if the toggle is checked, {@code false} otherwise.
         */
        void onToggled(@NonNull ToggleInspectorView toggleInspectorView, boolean checked);
    }

    /** The toggle's status text (on value or off value). */
    @NonNull private TextView statusText;

    /** The toggle's checkbox. */
    @NonNull private CheckBox checkBox;

    /** The value to be displayed when the checkbox is checked. */
    @NonNull private final String onValue;

    /** The value to be displayed when the checkbox is unchecked. */
    @NonNull private final String offValue;

    /** The optional listener that receives an event when the toggle is toggled. */
    @Nullable private final OnToggleListener listener;

    /** {@code true} if the checkbox is currently checked, {@code false} otherwise. */
    private boolean checked = false;

    public ToggleInspectorView(@NonNull Context context, @NonNull String label, @NonNull String onValue, @NonNull String offValue, boolean checked, @Nullable OnToggleListener listener) {
        super(context);
        ArgumentChecks.checkNotNull(label, "label");
        ArgumentChecks.checkNotNull(onValue, "onValue");
        ArgumentChecks.checkNotNull(offValue, "offValue");
        this.onValue = onValue;
        this.offValue = offValue;
        this.listener = listener;
        setup(label, checked);
    }

    /**
     * Must run after onValue, offValue and listener are assigned, because updateChecked reads
     * them.
     */
    private void setup(@NonNull String label, boolean checked) {
        InspectorTheme theme = InspectorTheme.from(getContext());

        View mainView = inflate(getContext(), LayoutIds.toggle_inspector_view, this);
        mainView.setMinimumHeight(theme.getItemHeight());
        // Clicking anywhere on the view toggles the checked state.
        mainView.setOnClickListener(this::onRootClicked);

        final TextView labelTextView = findViewById(ViewIds.label);
        labelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getTextSize());
        labelTextView.setTextColor(theme.getTextColor());
        labelTextView.setText(label);

        statusText = findViewById(ViewIds.toggle_value);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getTextSize());
        statusText.setTextColor(theme.getTextColor());

        checkBox = findViewById(ViewIds.toggle_checkbox);
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);

        // Initialize the initial checked state.
        this.checked = checked;
        updateChecked(checked, false);
    }

    private void onRootClicked(@NonNull android.view.View v) {
        // Flips the checkbox's current state and notifies, so a click on the row behaves like a
        // click on the checkbox.
        updateChecked(!checkBox.isChecked(), true);
    }

    private void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        updateChecked(isChecked, true);
    }

    /**
     * Single path for every state change, whether it comes from a row click, the checkbox itself
     * or setup. The listener fires only when notify is true and the value actually differs.
     */
    private void updateChecked(boolean checked, boolean notify) {
        if (notify && this.checked != checked) {
            // Notify only if checked changed and requested to notify.
            if (listener != null) {
                // Runs before the field, checkbox and status text are updated, so at this point
                // the view still shows the old state.
                listener.onToggled(this, checked);
            }
        }
        // Update the internal checked value.
        this.checked = checked;
        // Update the checkbox to match the checked state.
        checkBox.setChecked(checked);
        // Update the status text that shows the on value / off value.
        if (checked) {
            statusText.setText(onValue);
        } else {
            statusText.setText(offValue);
        }
    }

    /**
     * All three height queries return the measured height, which is 0 until the view has been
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
     * The controller is not used; this view needs nothing from it.
     */
    @Override public void bindController(@NonNull PropertyInspectorController controller) {}

    @Override public void unbindController() {}

    @NonNull
    @Override public View getView() {
        return this;
    }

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
