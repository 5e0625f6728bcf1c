/*
 * Holds the bound item layout so the adapter can set the work type, edit and selection flags and
 * the click listeners.
 */
package worktype;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemWorkTypeBinding;

public class WorkTypeViewHolder extends RecyclerView.ViewHolder {

    final ItemWorkTypeBinding binding;

    public WorkTypeViewHolder(ItemWorkTypeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
