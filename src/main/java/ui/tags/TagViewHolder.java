/*
 * Binds one suggested tag. A tap on the text calls onTagClicked and a tap on delete calls
 * onDeleteClicked, each with the bound name, and the delete button is shown only when deletable is
 * true.
 */
package ui.tags;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TagSuggestedItemBinding;

public class TagViewHolder extends RecyclerView.ViewHolder
{
    private final TagSuggestedItemBinding binding;
    private final TagListAdapter.TagActionListener listener;

    TagViewHolder( TagSuggestedItemBinding binding, TagListAdapter.TagActionListener listener )
    {
        super( binding.getRoot() );
        this.binding = binding;
        this.listener = listener;
    }

    private void onTagClick( String name, View view )
    {
        listener.onTagClicked( name );
    }

    private void onDeleteClick( String name, View view )
    {
        listener.onDeleteClicked( name );
    }

    public void bind( String name, boolean deletable )
    {
        binding.tagText.setText( name );
        binding.deleteButton.setVisibility( deletable ? View.VISIBLE : View.GONE );

        // Both listeners are rebuilt on each bind and capture the current name, so a recycled row
        // never reports a tag it showed earlier.
        binding.tagText.setOnClickListener( v->onTagClick( name, v ) );
        binding.deleteButton.setOnClickListener( v->onDeleteClick( name, v ) );
    }
}
