/*
 * Adapter that keeps a full tag list and a filtered list, and shows rows only from the filtered
 * one. updateItems replaces the source list, filters it and refreshes. setDisplayList only
 * rebuilds the filtered list with a case-insensitive substring match. Each row gets the shared
 * deletable flag and reports clicks to the listener.
 */
package ui.tags;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.ui.binding.TagSuggestedItemBinding;

public class TagListAdapter extends RecyclerView.Adapter<TagViewHolder>
{
    private final TagActionListener listener;
    /**
     * Starts empty, so filtering works before the first updateItems call.
     */
    private List<String> items = new ArrayList<>();
    /**
     * Rebuilt in place by setDisplayList and is the only source for row count and binding.
     */
    private final List<String> displayedItems = new ArrayList<>();
    private boolean deletable = false;

    public TagListAdapter( TagActionListener listener )
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        return displayedItems.size();
    }

    @Override
    public void onBindViewHolder( TagViewHolder holder, int position )
    {
        holder.bind( displayedItems.get( position ), deletable );
    }

    @Override
    public TagViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        TagSuggestedItemBinding binding = TagSuggestedItemBinding.inflate(
                LayoutInflater.from( parent.getContext() ), parent, false );
        return new TagViewHolder( binding, listener );
    }

    /**
     * Does not notify, so visible rows update only when they are rebound.
     */
    public void setTagsDeletable( boolean flag )
    {
        deletable = flag;
    }

    public void updateItems( List<String> tags, String filter )
    {
        // Stored by reference and filtered at once, before the single refresh.
        items = tags;
        setDisplayList( filter );
        notifyDataSetChanged();
    }

    /**
     * Does not notify. A caller using it directly must refresh the adapter itself.
     */
    public void setDisplayList( String filter )
    {
        displayedItems.clear();
        // A null or empty filter shows every tag.
        if ( TextUtils.isEmpty( filter ) )
        {
            displayedItems.addAll( items );
        }
        else
        {
            // Both sides are lowercased with Locale.ROOT, so the filter "Red" matches "bored"
            // because "red" is contained in "bored".
            filter = filter.toLowerCase(Locale.ROOT);
            for ( String item : items )
            {
                if ( item.toLowerCase(Locale.ROOT).contains( filter ) )
                {
                    displayedItems.add( item );
                }
            }
        }
    }

    public interface TagActionListener
    {
        void onDeleteClicked( String name );

        void onTagClicked( String name );
    }
}
