package app.assignee;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AssigneeItemBinding;

/** View holder for data binding of member item. */
public class MemberViewHolder extends RecyclerView.ViewHolder {
  /**
   * Kept so that onBindViewHolder can set the binding's variables on a recycled row.
   */
  final AssigneeItemBinding binding;

  /**
   * Creates a view holder for the given item binding.
   */
  public MemberViewHolder(AssigneeItemBinding binding) {
    // The binding's root view becomes this holder's itemView.
    super(binding.getRoot());
    this.binding = binding;
  }
}
