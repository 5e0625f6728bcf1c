// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal.views.inspector.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.InspectorTheme;
import com.pspdfkit.ui.inspector.PropertyInspectorController;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.PropertyInspectorViewDefaults;

import java.util.List;

/** Inspector row: a label and one icon per item; tapping an icon picks its item. */
public abstract class PickerInspectorView<T> extends LinearLayout implements PropertyInspectorView {
    public static class PickerItem<T> {
        @NonNull public final Drawable drawable;
        @NonNull public final T item;

        public PickerItem(@NonNull Drawable drawable, @NonNull T item) {
            this.drawable = drawable;
            this.item = item;
        }
    }

    private T selectedItem;

    protected PickerInspectorView(@NonNull Context context, @NonNull String label, @NonNull List<PickerItem<T>> items, @NonNull T selectedItem) {
        super(context);
        this.selectedItem = selectedItem;
        InspectorTheme theme = InspectorTheme.from(context);
        setOrientation(HORIZONTAL);
        setMinimumHeight(theme.getItemHeight());
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextColor(theme.getTextColor());
        addView(labelView);
        for (PickerItem<T> pickerItem : items) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(pickerItem.drawable);
            icon.setMinimumWidth(theme.getItemHeight());
            icon.setSelected(pickerItem.item.equals(selectedItem));
            icon.setOnClickListener(v -> pick(pickerItem.item));
            addView(icon, new LayoutParams(theme.getItemHeight(), theme.getItemHeight()));
        }
    }

    private void pick(@NonNull T item) {
        selectedItem = item;
        onItemPicked(item);
    }

    @NonNull
    public T getSelectedItem() {
        return selectedItem;
    }

    protected abstract void onItemPicked(@NonNull T item);

    @Override
    public int getPropertyInspectorMaxHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight() {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    @Override
    public void bindController(@NonNull PropertyInspectorController controller) {
    }

    @Override
    public void unbindController() {
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled() {
        return PropertyInspectorViewDefaults.isViewStateRestorationEnabled(this);
    }

    @Override
    public void onHidden() {
        PropertyInspectorViewDefaults.onHidden(this);
    }

    @Override
    public void onShown() {
        PropertyInspectorViewDefaults.onShown(this);
    }
}
