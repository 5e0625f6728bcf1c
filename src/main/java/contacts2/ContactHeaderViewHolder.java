/*
 * Holds a RecyclerView header row and wraps its generated view binding, so the adapter can set the
 * header text through setTitle.
 */
package contacts2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FragmentCompanyEmployeesHeaderItemBinding;

public class ContactHeaderViewHolder extends RecyclerView.ViewHolder {
    private final FragmentCompanyEmployeesHeaderItemBinding binding;

    public ContactHeaderViewHolder(FragmentCompanyEmployeesHeaderItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setTitle(String title) {
        binding.headerTextView.setText(title);
    }
}
