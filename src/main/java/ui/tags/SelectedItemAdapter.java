/*
 * RecyclerView adapter for a list of selected tag names. Each row is bound with the shared
 * editable flag, which controls the remove button, and a click on remove reports the row's name to
 * the listener.
 */
package ui.tags;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.binding.TaggingSelectedTagItemBinding;

public class SelectedItemAdapter extends RecyclerView.Adapter<SelectedItemViewHolder>
{
    private List<String> items;
    private boolean editable = false;
    private final ItemClickListener listener;

    public SelectedItemAdapter( ItemClickListener listener )
    {
        this.listener = listener;
    }

    @Override
    public int getItemCount()
    {
        // A null list yields zero rows, so the adapter works before setSelectedList is first
        // called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder( SelectedItemViewHolder holder, int position )
    {
        holder.bind( items.get( position ), editable );
    }

    @Override
    public SelectedItemViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        TaggingSelectedTagItemBinding binding = TaggingSelectedTagItemBinding.inflate(
                LayoutInflater.from( parent.getContext() ), parent, false );
        return new SelectedItemViewHolder( binding, listener );
    }

    /**
     * Does not notify. Rows already shown keep their old state until they are rebound.
     */
    public void setEditable( boolean flag )
    {
        editable = flag;
    }

    public void setSelectedList( List<String> selectedList )
    {
        // Keeps the caller's list by reference, so later changes to it show up at the next bind.
        items = selectedList;
        notifyDataSetChanged();
    }

    public interface ItemClickListener
    {
        void onItemClicked( String name );
    }
}
