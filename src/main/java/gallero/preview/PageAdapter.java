/*
 * Adapts a list of scanned pages, each pairing a Page with a Uri, to pager items whose inflated
 * PolygonEditBinding receives the Uri. Item ids come from the Page. The list is held by reference
 * through setData, so a caller must call a notify method afterwards for the change to show.
 */
package gallero.preview;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import io.gallero.sdk.persistence.Page;

import java.util.List;

import kotlin.Pair;

import app.ui.binding.PolygonEditBinding;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder>
{
	private List<Pair<Page,Uri>> pages;

	@Override
	public int getItemCount ()
	{
		// Before setData, or after it is given null, the adapter reports zero items, so binding
		// and id lookups never index the missing list.
		return pages != null ? pages.size () : 0;
	}

	@Override
	public long getItemId (int position)
	{
		// The id is the Page's hashCode, so with stable ids turned on, two pages with equal hashes
		// would share one id.
		return pages.get (position).getFirst ().hashCode ();
	}

	@Override
	public void onBindViewHolder (@NonNull PageViewHolder holder, int position)
	{
		holder.binding.setUri (pages.get (position).getSecond ());
	}

	@NonNull
	@Override
	public PageViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType)
	{
		return new PageViewHolder ((PolygonEditBinding) DataBindingUtil.inflate (LayoutInflater.from (parent.getContext ()),
																													 R.layout.item_gallero_image,
																													 parent,
																													 false));
	}

	public void setData (List<Pair<Page,Uri>> list)
	{
		// The caller's list is kept as given, not copied, so later changes to it show through once
		// a notify call is made.
		pages = list;
	}

	static class PageViewHolder extends RecyclerView.ViewHolder
	{
		final PolygonEditBinding binding;

		PageViewHolder (@NonNull PolygonEditBinding binding)
		{
			super (binding.getRoot ());
			this.binding = binding;
		}
	}

}
