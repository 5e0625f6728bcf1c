/*
 * Shows a list of projects in a RecyclerView, choosing one of two row layouts by view type.
 * setProjects copies the given projects into its own list, treats null as empty, records whether
 * titles show, and redraws every row. Item ids are longs derived from each project id through
 * getNameUuidLong. View type 1 builds a ProjectSearchViewHolder and any other type builds a
 * ProjectViewHolder. Binding hands the project at the position to whichever of the two holders is
 * present.
 */
package app.ui.project;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.project.list.ProjectSubItemViewHolder;

import app.dialog.StringUtilsKt;

import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;

import java.util.ArrayList;
import java.util.List;

import app.auth.ProjectListController;

import app.ui.project.holder.ProjectViewHolder;
import app.ui.project.holder.ProjectSearchViewHolder;

import app.ui.binding.FragmentProjectListItemBinding;
import app.ui.binding.ItemProjectSearchBinding;

public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned by the adapter and refilled only by setProjects, so callers' lists are never held.
     */
    private final List<Project> projects = new ArrayList<>();
    private final ProjectListController repository;
    private final ProjectListener listener;
    private boolean showTitles;

    /**
     * Implemented by the host and passed to each holder, so rows can report clicks and read
     * company settings.
     */
    public interface ProjectListener {
        void onTaskClick(String taskId, boolean isParent);
        void onProjectClick(Project project);
        void onProjectOverflowClick(Project project);
        void onProjectEditClick(Project project);
        CompanySettings getCurrentSettings();
    }

    public ProjectAdapter(
            ProjectListController repository,
            ProjectListener listener
    ) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public long getItemId(int position) {
        // Projects with the same id get the same item id.
        return StringUtilsKt.getNameUuidLong(projects.get(position).getId());
    }

    @Override
    public int getItemViewType(int position) {
        // With titles on, every row gets ProjectSubItemViewHolder.defaultSpan as its type,
        // otherwise 0; onCreateViewHolder treats only type 1 specially.
        if (showTitles) {
            return ProjectSubItemViewHolder.defaultSpan;
        }
        return 0;
    }

    public void setProjects(List<Project> projects, boolean showTitles) {
        ProjectAdapter.this.projects.clear();
        if (projects != null) {
            ProjectAdapter.this.projects.addAll(projects);
        }
        ProjectAdapter.this.showTitles = showTitles;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Project p = projects.get(position);
        // A holder of any other class is left unbound.
        if (holder instanceof ProjectViewHolder) {
            ((ProjectViewHolder) holder).setProject(p);
        } else if (holder instanceof ProjectSearchViewHolder) {
            ((ProjectSearchViewHolder) holder).setProject(p);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than 1, including 0, gets the plain list-item layout.
        if (viewType == 1) {
            ItemProjectSearchBinding binding =
                    ItemProjectSearchBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProjectSearchViewHolder(binding, repository, listener);
        } else {
            FragmentProjectListItemBinding binding =
                    FragmentProjectListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProjectViewHolder(binding, repository, listener);
        }
    }
}
