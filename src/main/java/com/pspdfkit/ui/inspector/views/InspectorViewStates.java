/*
 * Static state hooks for a color picker detail view: whether restoration is enabled comes from the
 * shared inspector defaults, but nothing is ever saved.
 */
package com.pspdfkit.ui.inspector.views;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.ui.inspector.PropertyInspectorViewDefaults;

/**
 * Default view state handling for {@link ColorPickerInspectorView.ColorPickerDetailView}: no state is saved or restored.
 */
public final class InspectorViewStates {

    public static boolean isViewStateRestorationEnabled(@NonNull ColorPickerInspectorView.ColorPickerDetailView detailView) {
        return PropertyInspectorViewDefaults.isViewStateRestorationEnabled(detailView);
    }

    @Nullable
    public static Parcelable saveViewState(@NonNull ColorPickerInspectorView.ColorPickerDetailView detailView) {
        return null;
    }

    /**
     * Ignores the given state, matching saveViewState, which always returns null.
     */
    public static void restoreViewState(@NonNull ColorPickerInspectorView.ColorPickerDetailView detailView, @NonNull Parcelable state) {
    }
}
