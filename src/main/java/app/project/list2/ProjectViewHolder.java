/*
 * Holds one project row's binding and fills it from a Project on each bind, passing row taps on to
 * the adapter's listener together with that project.
 */
package app.project.list2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.ixvovel.mycrafty.data.model.project.Project;

import app.ui.binding.FolderListItemBinding;

public class ProjectViewHolder extends RecyclerView.ViewHolder {

    private final ProjectListAdapter.OnProjectClickListener listener;
    private final FolderListItemBinding binding;

    ProjectViewHolder(FolderListItemBinding binding, ProjectListAdapter.OnProjectClickListener listener) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }

    private void onItemClick(Project project, View view) {
        this.listener.onProjectClick(project);
    }

    public void setProject(Project project) {



        // A new click lambda is set on every bind, so a recycled row reports the project it now
        // shows rather than an earlier one.
        binding.getRoot().setOnClickListener((view) -> onItemClick(project, view));

        // The fill and border colours both come from the project's color tag enum, and the folder
        // flag goes along with the identifier.
        binding.folderNameView.setIdentifier(project.extractIdentifier(), project.getColorTagEnum().getColor(),project.getColorTagEnum().getBorderColor(),
                                              project.isFolder());

        binding.titleText.setText(project.getName());
        binding.addressText.setText(project.getAddress());

    }

}
