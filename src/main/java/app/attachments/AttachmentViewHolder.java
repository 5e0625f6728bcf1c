/*
 * Keeps an item's inflated binding so the adapter can reach the thumbnail view without looking it
 * up again on every bind.
 */
package app.attachments;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemEditBinding;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {
    public final ItemEditBinding binding;

    public AttachmentViewHolder(ItemEditBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
