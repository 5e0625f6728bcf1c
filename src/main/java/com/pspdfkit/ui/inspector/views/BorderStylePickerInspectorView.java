/*
 * Shows border style presets as a picker row whose entries are drawn previews of each preset. The
 * constructor turns the presets into picker items and resolves which item starts selected before
 * handing both to the base picker. Later picks arrive through onItemPicked and are forwarded to
 * the optional listener.
 */
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.BorderStylePreviewDrawable;
import com.pspdfkit.internal.InspectorTheme;
import com.pspdfkit.internal.views.inspector.views.PickerInspectorView;

import java.util.ArrayList;
import java.util.List;

public class BorderStylePickerInspectorView extends PickerInspectorView<BorderStylePreset> {

    /**
     * Interface used to receive an event when the user picks an item.
     */
    public interface OnItemPickedListener {

        /**
         * Called when the user has just picked an item.
         *
         * @param borderStylePickerInspectorView The border style picker that invokes this listener.
         * @param item The newly selected item.
         */
        void onItemPicked2(@NonNull BorderStylePickerInspectorView borderStylePickerInspectorView, @NonNull BorderStylePreset item);
    }

    /**
     * Receives forwarded picks; when it is null, picks are not forwarded anywhere.
     */
    @Nullable OnItemPickedListener listener;

    public BorderStylePickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull List<BorderStylePreset> items, @NonNull BorderStylePreset selectedItem, @Nullable OnItemPickedListener listener) {
        super(context, label, createItems(context, items), findMatchingItem(items, selectedItem));
        this.listener = listener;
    }

    /**
     * The list must be non-empty, since the fallback reads index 0.
     */
    @NonNull
    private static BorderStylePreset findMatchingItem(@NonNull List<BorderStylePreset> items, @NonNull BorderStylePreset selectedItem) {
        // Exact equality wins first; the second loop then accepts any preset with the same border
        // style and effect, so a selection that differs only in other fields still maps onto a
        // listed preset.
        for (BorderStylePreset item : items) {
            if (selectedItem.equals(item)) {
                return item;
            }
        }
        for (BorderStylePreset item : items) {
            if (selectedItem.getBorderStyle() == item.getBorderStyle() && selectedItem.getBorderEffect() == item.getBorderEffect()) {
                return item;
            }
        }
        // No match found, fall back to the first item.
        return items.get(0);
    }

    @NonNull
    private static List<PickerInspectorView.PickerItem<BorderStylePreset>> createItems(@NonNull Context context, @NonNull List<BorderStylePreset> items) {
        List<PickerInspectorView.PickerItem<BorderStylePreset>> result = new ArrayList<>();
        InspectorTheme theme = InspectorTheme.from(context);

        // One density-independent pixel in raw pixels, truncated by the cast: a density of 2.0
        // gives 2, and a density of 1.5 gives 1.
        final int strokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        final int strokeColor = theme.getIconColor();

        for (BorderStylePreset item : items) {
            // Both line ends are NONE, so each preview shows only the border pattern.
            BorderStylePreviewDrawable listItemDrawable = new BorderStylePreviewDrawable(context, strokeColor, strokeWidth, item, LineEndType.NONE, LineEndType.NONE);
            result.add(new PickerInspectorView.PickerItem<>(listItemDrawable, item));
        }
        return result;
    }

    @Override
    protected void onItemPicked(@NonNull BorderStylePreset item) {
        if (listener != null) {
            listener.onItemPicked2(this, item);
        }
    }
}
