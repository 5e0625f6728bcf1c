/*
 * Shows projects in a RecyclerView and forwards row clicks. updateProjects supplies the rows to
 * show, a map from folder id to its children, and a full project list. Each bind uses the full
 * list to find the parent's name and color tag, and the map to count children. setCompanySettings
 * supplies the status data drawn on non-folder rows. Both setters replace the stored references
 * and rebind every row through notifyDataSetChanged.
 */
package io.ixvovel.mycrafty.ui.project.select;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import app.ui.binding.ItemProjectBinding;

import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;

import java.util.List;
import java.util.Map;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectListAdapter.ProjectViewHolder> {

    /**
     * Receives the project that was last bound to the clicked row.
     */
    public interface OnProjectClickListener {

        void onProjectClick(Project result);
    }

    private final OnProjectClickListener clickListener;
    /**
     * These are only the rows on screen and may be a subset of allProjects; null counts as zero
     * items.
     */
    private List<Project> projects;
    private CompanySettings companySettings;
    /**
     * Only the size of each child list is used, to build the subproject count text.
     */
    private Map<String, List<Project>> childProjectsByFolderId;

    /**
     * Parent lookups scan this list, so a parent is found even when it is not among the displayed
     * rows.
     */
    private List<Project> allProjects;

    /**
     * In modes 1 and 2, bind leaves the visibility and status views as they are.
     */
    private int projectMode = 0;

    public ProjectListAdapter(OnProjectClickListener pClickListener) {
        clickListener = pClickListener;
    }

    /**
     * Linear scan over allProjects on each bind. An empty id, a null list or no match gives null,
     * and bind then skips the archive icon tint. If ids repeat, findAny may return any of the
     * matches.
     */
    private Project.ColorTag findParentColorTag(String parentId) {
        Project.ColorTag result = null;
        if (!TextUtils.isEmpty(parentId) && allProjects != null) {
            result = allProjects.stream()
                    .filter((p) -> isSameProjectId(parentId, p))
                    .map(Project::getColorTagEnum)
                    .findAny()
                    .orElse(null);
        }

        return result;
    }

    /**
     * Same scan as findParentColorTag. A null or empty result hides the bottom row of a non-folder
     * item.
     */
    private String findParentName(String parentId) {
        String result = null;
        if (!TextUtils.isEmpty(parentId) && allProjects != null) {
            result = allProjects.stream()
                    .filter((p) -> isSameProjectId(parentId, p))
                    .map(Project::getName)
                    .findAny()
                    .orElse(null);
        }

        return result;
    }

    /**
     * Non-folders and folders with no map entry count 0; a folder whose entry lists 3 projects
     * counts 3.
     */
    private int countChildren(Project p) {
        if (p.isFolder() && (childProjectsByFolderId != null)) {
            List<Project> childProjects = childProjectsByFolderId.get(p.getId());

            if (childProjects != null) {
                return childProjects.size();
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return projects == null ? 0 : projects.size();
    }


    /**
     * The id comes from Project.hashCode, so with stable ids enabled a row keeps its id only as
     * long as that hash stays the same.
     */
    @Override
    public long getItemId(int position) {
        return projects.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        final Project project = projects.get(position);

        // Each bind runs two scans over allProjects, so the cost per row grows with the full list
        // size.
        holder.bind(project, companySettings, findParentName(project.getParentProject()), findParentColorTag(project.getParentProject()), countChildren(project), projectMode);
    }

    public void setCompanySettings(CompanySettings companySettings) {
        this.companySettings = companySettings;
        notifyDataSetChanged();
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        final ItemProjectBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_project, parent, false);
        return new ProjectViewHolder(binding, clickListener);
    }

    private static boolean isSameProjectId(String id, Project p) {
        return TextUtils.equals(id, p.getId());
    }

    /**
     * The lists and map are stored as given, not copied, so later changes to them show up on the
     * next bind.
     */
    public void updateProjects(List<Project> pProjectList, Map<String, List<Project>> pChildProjectsByFolderId, List<Project> pAllProjects, int pProjectMode) {

        projects = pProjectList;
        childProjectsByFolderId = pChildProjectsByFolderId;
        allProjects = pAllProjects;
        projectMode = pProjectMode;

        notifyDataSetChanged();
    }

    static class ProjectViewHolder extends RecyclerView.ViewHolder {
        final ItemProjectBinding binding;
        /**
         * Overwritten on each bind, so the click listener set once in the constructor always
         * reports the project currently shown in a recycled holder.
         */
        Project project;


        ProjectViewHolder(ItemProjectBinding itemBinding, OnProjectClickListener pClickListener) {
            super(itemBinding.getRoot());
            binding = itemBinding;
            binding.getRoot().setOnClickListener(v -> onItemClicked(pClickListener, v));
        }

        private void onItemClicked(OnProjectClickListener pClickListener, View v) {
            pClickListener.onProjectClick(project);
        }


        public void bind(Project project, CompanySettings companySettings, String parentName, Project.ColorTag tagColor, int child, int projectMode) {
            this.project = project;

            binding.setProject(project);
            // The plural form follows the count; for example, child 1 and child 3 choose different
            // quantity strings, each formatted with that number.
            binding.setSubProjectCount(binding.getRoot().getResources().getQuantityString(R.plurals.project_count, child, child));

            // The archive icon is tinted only when a parent color tag was found.
            if (tagColor != null) {
                binding.archiveIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), tagColor.getBorderColor()), PorterDuff.Mode.SRC_IN);
            }
            binding.favoriteIcon.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), project.getColorTagEnum().getBorderColor()), PorterDuff.Mode.SRC_IN);

            // Visibility is changed only for modes other than 1 and 2. Folders show the favorite
            // and share icons; other projects show status and their parent name instead.
            if ((projectMode != 1) && (projectMode != 2)) {
                if (project.isFolder()) {
                    binding.bottomRow.setVisibility(View.GONE);
                    binding.statusView.setVisibility(View.GONE);
                    binding.favoriteIcon.setVisibility(View.VISIBLE);
                    binding.shareIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.statusView.setVisibility(View.VISIBLE);
                    binding.favoriteIcon.setVisibility(View.GONE);
                    binding.shareIcon.setVisibility(View.GONE);
                    binding.bottomRow.setVisibility(TextUtils.isEmpty(parentName) ? View.GONE : View.VISIBLE);
                    binding.titleText.setText(parentName);

                    // -1 is passed for both values when there are no company settings or no status
                    // list. For example, 4 statuses with the project's status at index 2 give
                    // amount 4 and position 2.
                    int statusPosition = -1;
                    int statusAmount = -1;

                    if (companySettings != null && companySettings.getStatus() != null) {
                        statusAmount = companySettings.getStatus().size();
                        statusPosition = companySettings.getStatusIndex(project.getStatusId());
                    }

                    binding.statusView.setStatus(project.extractIdentifier(), binding.statusView.getResources().getColor(project.getColorTagEnum().getBorderColor()), statusAmount, statusPosition);
                }
            }
        }
    }


}
