/*
 * Package-private holder that keeps a swatch row's binding so the color adapter can tint it and
 * show or hide its border.
 */
package app.attachments;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ColorItemBinding;

class ColorViewHolder extends RecyclerView.ViewHolder {
    public final ColorItemBinding binding;

    ColorViewHolder(ColorItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
