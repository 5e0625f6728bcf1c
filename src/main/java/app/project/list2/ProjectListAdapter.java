/*
 * RecyclerView adapter over a replaceable list of projects. It creates one ProjectViewHolder per
 * row from a FolderListItemBinding and gives each holder the same click listener. setFolderList
 * swaps the whole list and refreshes all rows.
 */
package app.project.list2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.StringUtilsKt;

import io.ixvovel.mycrafty.data.model.project.Project;

import java.util.List;

import app.ui.binding.FolderListItemBinding;

public class ProjectListAdapter extends RecyclerView.Adapter<ProjectViewHolder> {

    public interface OnProjectClickListener {
        void onProjectClick(Project project);
    }

    private List<Project> projects;
    private final OnProjectClickListener listener;

    public ProjectListAdapter(OnProjectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setFolderList call, counts as zero rows.
        return (projects == null) ? 0 : projects.size();
    }

    @Override
    public long getItemId(final int position) {
        Project project = projects.get(position);
        // The row id comes from the project's string id through getNameUuidLong rather than from
        // the position.
        return StringUtilsKt.getNameUuidLong(project.getId());
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, final int position) {
        holder.setProject(projects.get(position));
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ProjectViewHolder(FolderListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }



    public void setFolderList(final List<Project> projects) {
        // The reference is kept as passed, not copied; notifyDataSetChanged redraws every row
        // because no diff is computed.
        this.projects = projects;
        notifyDataSetChanged();
    }

}
