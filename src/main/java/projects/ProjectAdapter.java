/*
 * Shows projects in a RecyclerView in one of two layouts. setProjects replaces the list and the
 * grouped flag together and rebinds everything; the flag then makes every row use the sub-item
 * layout, which also receives the list controller, or else the plain list layout. Binding passes
 * each project with the company settings to its holder, and both holder kinds get the action
 * listener.
 */
package projects;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.project.list.ProjectItemViewHolder;
import app.project.list.ProjectSubItemViewHolder;

import app.dialog.StringUtilsKt;

import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;

import java.util.ArrayList;
import java.util.List;

import app.auth.ProjectListController;

import app.ui.binding.ArchiveListItemBinding;
import app.ui.binding.ArchiveSearchItemBinding;

public class ProjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy: setProjects copies the given elements in, so later changes to the caller's list
     * do not reach the adapter.
     */
    private final List<Project> projects = new ArrayList<>();

    /**
     * Applies to every row at once and changes only through setProjects.
     */
    private boolean grouped;

    private final ProjectActionListener actionListener;

    private final CompanySettings settings;

    private final ProjectListController clickHandler;

    public ProjectAdapter(CompanySettings companySettings, ProjectListController clickHandler, ProjectActionListener actionListener) {
        this.settings = companySettings;
        this.clickHandler = clickHandler;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public long getItemId(int position) {
        return StringUtilsKt.getNameUuidLong(projects.get(position).getId());
    }

    @Override
    public int getItemViewType(int position) {
        if (grouped) {
            return ProjectSubItemViewHolder.defaultSpan;
        }
        return 0;
    }

    public void setProjects(List<Project> p, boolean grouped) {
        projects.clear();
        // A null list leaves the adapter empty instead of failing.
        if (p != null) {
            projects.addAll(p);
        }
        this.grouped = grouped;
        // A full rebind is needed because the flag can change the view type of every row.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        var project = projects.get(position);
        // Holder class, not position, picks the bind call; both receive the same project and
        // settings.
        if (holder instanceof ProjectSubItemViewHolder) {
            ((ProjectSubItemViewHolder) holder).bind(project, settings);
        } else if (holder instanceof ProjectItemViewHolder) {
            ((ProjectItemViewHolder) holder).bind(project, settings);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Must mirror getItemViewType: only the grouped type gets the search-item layout and the
        // controller.
        if (viewType == ProjectSubItemViewHolder.defaultSpan) {
            var binding = ArchiveSearchItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ProjectSubItemViewHolder(binding, clickHandler, actionListener);
        }
        var binding = ArchiveListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProjectItemViewHolder(binding, actionListener);
    }

    public interface ProjectActionListener {
        void onProjectClick(Project project);

        void onProjectLongClick(Project project);
    }
}
