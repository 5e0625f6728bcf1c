package app.ui.project.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.ProjectListController;

import app.ui.binding.FragmentProjectListItemBinding;
import app.ui.project.ProjectAdapter;

import io.ixvovel.mycrafty.data.model.project.Project;

/**
 * A row of the project list. A tap opens the project, the overflow button its menu, a long press
 * the screen that moves it to a folder.
 */
public class ProjectViewHolder extends RecyclerView.ViewHolder {

    private final FragmentProjectListItemBinding binding;
    private final ProjectListController repository;
    private final ProjectAdapter.ProjectListener listener;

    public ProjectViewHolder(FragmentProjectListItemBinding binding, ProjectListController repository,
                             ProjectAdapter.ProjectListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.repository = repository;
        this.listener = listener;
    }

    /**
     * Listeners are set again on every bind, so a recycled row reports the project it shows now.
     */
    public void setProject(Project project) {
        binding.getRoot().setOnClickListener(view -> onProjectClick(project, view));
        binding.overviewMenuTouchTarget.setOnClickListener(view -> onOverflowClick(project, view));
        binding.getRoot().setOnLongClickListener(view -> onEditClick(project, view));

        ProjectRows.bindIdentifier(project, listener.getCurrentSettings(), binding.projectFolderName, binding.projectStatus);
        binding.projectTitle.setText(project.getName());
        ProjectRows.bindAddress(project, binding.projectCity);
        ProjectRows.bindText(binding.orderNumber, project.getOrderNumber());
        ProjectRows.bindDate(project, binding.projectOverviewDate);
        ProjectRows.bindUnread(project, binding.unreadCount);
    }

    private void onProjectClick(Project project, View view) {
        listener.onProjectClick(project);
    }

    private void onOverflowClick(Project project, View view) {
        listener.onProjectOverflowClick(project);
    }

    private boolean onEditClick(Project project, View view) {
        listener.onProjectEditClick(project);
        return true;
    }
}
