/*
 * Keeps one inflated contact item binding and, on each bind, writes a ProjectContact's name and
 * first email into its text views.
 */
package projectcontacts;

import androidx.recyclerview.widget.RecyclerView;

import io.ixvovel.mycrafty.data.model.project.ProjectContact;

import app.ui.binding.ContactItemBinding;

public class ProjectContactViewHolder extends RecyclerView.ViewHolder {

    private final ContactItemBinding binding;

    public ProjectContactViewHolder(ContactItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Only the first email is shown.
     */
    public void setContact(ProjectContact projectContact) {
        binding.nameText.setText(projectContact.getName());
        if (!projectContact.getEmails().isEmpty()) {
            binding.emailText.setText(projectContact.getEmails().get(0));
        }else{
            // Clearing the text matters because a recycled row would otherwise keep showing the
            // previous contact's email.
            binding.emailText.setText("");
        }
    }
}
