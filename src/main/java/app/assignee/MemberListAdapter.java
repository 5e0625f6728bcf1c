package app.assignee;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.files.UiUtility;

import app.ui.binding.AssigneeItemBinding;

import java.util.ArrayList;
import java.util.List;

/** Adapter for list of assignees for a project * */
public class MemberListAdapter extends RecyclerView.Adapter<MemberViewHolder> {
  // list of members to set by parent fragment
  private List<Pair<String, String>> members = new ArrayList<>();
  /**
   * Never null, because the setter replaces null with an empty list.
   */
  private List<Pair<String, String>> selectedContacts = new ArrayList<>();
  private final MemberSelectionListener listener;

  /** An interface for interacting with member selection events. */
  public interface MemberSelectionListener {
    void onMemberSelected(Pair<String, String> member);

    void onMemberDeselected(Pair<String, String> member);
  }

  public MemberListAdapter(MemberSelectionListener listener) {
    this.listener = listener;
  }

  @Override
  public MemberViewHolder onCreateViewHolder(
      final ViewGroup viewGroup, final int viewType) {
    // inflate layout with data binding and return view holder class
    LayoutInflater inflater = UiUtility.createThemedLayoutInflater(viewGroup.getContext());
    AssigneeItemBinding binding = AssigneeItemBinding.inflate(inflater, viewGroup, false);

    return new MemberViewHolder(binding);
  }

  @Override
  public void onBindViewHolder( final MemberViewHolder holder, final int position) {
    // bind name member in layout of assignee item.
    AssigneeItemBinding binding = holder.binding;
    if (members != null) {
      binding.setName(members.get(position).second);
      // contains uses Pair.equals, so a member counts as selected only if both its id and its name
      // match.
      binding.setIsSelected(selectedContacts.contains(members.get(position)));
      // The click handler does not change the selection itself. The row only updates when the
      // owner calls setSelectedContacts.
      holder.itemView.setOnClickListener(v -> onItemClick(position, v));
    }
  }

  private void onItemClick(int position, View view) {
    // Selected rows report a deselection and unselected rows report a selection. The decision uses
    // the adapter's current selection list.
    if (selectedContacts.contains(members.get(position))) {
      listener.onMemberDeselected(members.get(position));
    } else {
      listener.onMemberSelected(members.get(position));
    }
  }

  @Override
  public int getItemCount() {
    // members can become null through setMembersList(null). The count is then zero and nothing is
    // bound.
    return members != null ? members.size() : 0;
  }

  /**
   * Sets values for data binding on adapter items.
   */
  public void setMembersList(final List<Pair<String, String>> membersData) {
    members = membersData;
    // The whole list is rebound, because no item-level diff is computed.
    notifyDataSetChanged();
  }

  public void setSelectedContacts(List<Pair<String, String>> selectedContacts) {
    this.selectedContacts =
        selectedContacts == null ? new ArrayList<Pair<String, String>>() : selectedContacts;
    notifyDataSetChanged();
  }
}
