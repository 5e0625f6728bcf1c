/*
 * Binds one project to a search-result row. The shared ProjectRows helpers fill the identifier or
 * status, title, address, order number, date and unread count, and the controller resolves the
 * parent folder for an extra folder line. Taps, overflow taps and long presses go to the adapter's
 * listener with the project of the latest bind.
 */
package app.ui.project.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.auth.ProjectListController;

import app.ui.binding.ItemProjectSearchBinding;
import app.ui.project.ProjectAdapter;

import io.ixvovel.mycrafty.data.model.project.Project;

/**
 * A row of the project search. Besides what a list row shows, it names the folder the project
 * lies in when that folder is in the list.
 */
public class ProjectSearchViewHolder extends RecyclerView.ViewHolder {

    private final ItemProjectSearchBinding binding;
    private final ProjectListController repository;
    private final ProjectAdapter.ProjectListener listener;

    public ProjectSearchViewHolder(ItemProjectSearchBinding binding, ProjectListController repository,
                                   ProjectAdapter.ProjectListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.repository = repository;
        this.listener = listener;
    }

    public void setProject(Project project) {
        // Each lambda captures this call's project. Setting the listeners again on every bind
        // keeps a reused holder from reporting a project it showed earlier.
        binding.getRoot().setOnClickListener(view -> onProjectClick(project, view));
        binding.projectOverviewMenuTouchTarget.setOnClickListener(view -> onOverflowClick(project, view));
        binding.getRoot().setOnLongClickListener(view -> onEditClick(project, view));

        // Settings are read from the listener on each bind. When they or their status list are
        // null, bindIdentifier passes -1 for both the status count and the position.
        ProjectRows.bindIdentifier(project, listener.getCurrentSettings(), binding.projectFolderNameTextView,
                binding.projectNameTextView);
        binding.projectOverviewProjectTitle.setText(project.getName());
        ProjectRows.bindAddress(project, binding.projectOverviewProjectCity);
        ProjectRows.bindText(binding.projectOverviewOrderNumber, project.getOrderNumber());
        ProjectRows.bindDate(project, binding.projectOverviewDate);
        ProjectRows.bindUnread(project, binding.projectOverviewUnreadCount);

        // The folder line shows only when the parent resolves and is itself listed.
        Project parent = repository.getProjectById(project.getParentProject());
        // The else branch must hide the line explicitly, since a recycled row may still show the
        // folder of a project bound before.
        if (parent != null && repository.hasParentInList(project)) {
            binding.fragmentProjectFolderName.setText(parent.getName());
            binding.fragmentProjectFolder.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentProjectFolder.setVisibility(View.GONE);
        }
    }

    private void onProjectClick(Project project, View view) {
        listener.onProjectClick(project);
    }

    private void onOverflowClick(Project project, View view) {
        listener.onProjectOverflowClick(project);
    }

    private boolean onEditClick(Project project, View view) {
        listener.onProjectEditClick(project);
        // Returning true consumes the long press, so the row's normal click does not fire as well.
        return true;
    }
}
