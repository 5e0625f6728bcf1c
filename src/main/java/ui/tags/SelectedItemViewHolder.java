/*
 * Binds one selected tag name, wires its remove button to the adapter's listener, and changes the
 * text padding with the editable state. Non-editable rows get zero top and bottom padding and a
 * right padding equal to the left. Editable rows get back the top, right and bottom padding
 * captured at construction.
 */
package ui.tags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TaggingSelectedTagItemBinding;

public class SelectedItemViewHolder extends RecyclerView.ViewHolder
{
    private final TaggingSelectedTagItemBinding binding;
    private final SelectedItemAdapter.ItemClickListener listener;
    /**
     * Captured before any bind changes them, so a reused holder can restore the layout values.
     */
    private final int initialPaddingTop;
    private final int initialPaddingRight;
    private final int initialPaddingBottom;

    public SelectedItemViewHolder( TaggingSelectedTagItemBinding binding, SelectedItemAdapter.ItemClickListener listener )
    {
        super( binding.getRoot() );
        this.listener = listener;
        this.binding = binding;
        this.initialPaddingTop = binding.tagText.getPaddingTop();
        this.initialPaddingRight = binding.tagText.getPaddingRight();
        this.initialPaddingBottom = binding.tagText.getPaddingBottom();
    }

    private void onItemClick( String name, View view )
    {
        listener.onItemClicked( name );
    }

    public void bind( String name, boolean editable )
    {
        // The listener is set again on each bind, so a recycled holder reports its current name.
        binding.removeButton.setOnClickListener( v->onItemClick( name, v ) );
        binding.tagText.setText( name );
        if ( !editable )
        {
            // For example, a left padding of 8 gives padding 8, 0, 8, 0.
            int padding = binding.tagText.getPaddingLeft();
            binding.tagText.setPadding( padding, 0, padding, 0 );
        }
        else
        {
            binding.tagText.setPadding( binding.tagText.getPaddingLeft(), initialPaddingTop, initialPaddingRight, initialPaddingBottom );
        }
        binding.removeButton.setVisibility( editable ? View.VISIBLE : View.GONE );
    }
}
