// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Colour row of the property inspector. */
public class ColorPickerInspectorView extends LinearLayout {
    public ColorPickerInspectorView(@NonNull Context context) {
        super(context);
    }

    /** The full colour grid shown when the row is opened. */
    public static class ColorPickerDetailView extends LinearLayout implements PropertyInspectorView {
        public ColorPickerDetailView(@NonNull Context context) {
            super(context);
        }

        @Override public int getPropertyInspectorMaxHeight() { return getMeasuredHeight(); }
        @Override public int getPropertyInspectorMinHeight() { return getMeasuredHeight(); }
        @Override public int getSuggestedHeight() { return getMeasuredHeight(); }
        @Override public void bindController(@NonNull PropertyInspectorController controller) { }
        @Override public void unbindController() { }
        @NonNull @Override public View getView() { return this; }
        @Override public boolean isViewStateRestorationEnabled() { return InspectorViewStates.isViewStateRestorationEnabled(this); }
        @Override public void onHidden() { }
        @Override public void onShown() { }
    }
}
