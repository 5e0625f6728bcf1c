/*
 * Binds one project row in a search list. Folders show an identifier badge in their colour tag's
 * colours; other projects show a status view with the border colour and the project's position in
 * the company status list. The row also shows the title, the parent folder's name when that parent
 * is in the controller's list, a "city, street" line and the order number, hiding each line that
 * is empty. Clicks on the restore button go to onProjectClick, clicks on the row to
 * onProjectLongClick.
 */
package app.project.list;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import projects.ProjectAdapter;

import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;

import app.auth.ProjectListController;

import app.ui.binding.ArchiveSearchItemBinding;

public class ProjectSubItemViewHolder extends RecyclerView.ViewHolder {

    public static int defaultSpan = 1;

    private final ArchiveSearchItemBinding binding;
    private final ProjectListController projectListController;
    private final ProjectAdapter.ProjectActionListener listener;

    public ProjectSubItemViewHolder(ArchiveSearchItemBinding binding, ProjectListController projectListController, ProjectAdapter.ProjectActionListener listener) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
        this.projectListController = projectListController;
    }

    public void bind(final Project project, CompanySettings companySettings) {

        // Listeners are set on every bind so they capture the project now shown, not the one from
        // a recycled row.
        binding.archiveRestoreImageButton.setOnClickListener(view -> onActionClick(project, view));

        binding.getRoot().setOnClickListener(view -> onItemClick(project, view));

        if (project.isFolder()) {
            binding.projectFolderNameTextView.setVisibility(View.VISIBLE);

            binding.projectFolderNameTextView.setIdentifier(
                    project.extractIdentifier(),
                    project.getColorTagEnum().getColor(),
                    project.getColorTagEnum().getBorderColor(),
                    project.isFolder()
            );
            // INVISIBLE rather than GONE keeps the hidden status view's space in the layout.
            binding.projectStatus.setVisibility(View.INVISIBLE);
        } else {
            binding.projectFolderNameTextView.setVisibility(View.INVISIBLE);
            binding.projectStatus.setVisibility(View.VISIBLE);

            // no company settings, ignore
            int statusCount = -1;
            // Both stay -1 when there are no company settings or no status list, and setStatus
            // then receives -1 for count and position.
            int positionIndex = -1;

            if (companySettings != null && companySettings.getStatus() != null) {
                statusCount = companySettings.getStatus().size();
                positionIndex = companySettings.getStatusIndex(project.getStatusId());
            }

            // Unlike the folder badge, the status colour is resolved from the tag's border colour.
            binding.projectStatus.setStatus(project.extractIdentifier(),
                    ContextCompat.getColor(binding.getRoot().getContext(), project.getColorTagEnum().getBorderColor()),
                    statusCount,
                    positionIndex
            );
        }

        binding.projectTitle.setText(project.getName());

        // The folder line appears only when the parent project is found and hasParentInList also
        // agrees.
        Project p = projectListController.getProjectById(project.getParentProject());
        if (p != null && projectListController.hasParentInList(project)) {
            binding.projectFolderName.setText(p.getName());
            binding.projectFolder.setVisibility(View.VISIBLE);
        } else {
            binding.projectFolder.setVisibility(View.GONE);
        }

        String city = project.getCity();
        String street = project.getStreet();

        StringBuilder result = new StringBuilder();

        // The separator is added only when both parts exist: city "Ulm" and street "Hauptstr. 1"
        // give "Ulm, Hauptstr. 1", and a street alone gives just "Hauptstr. 1".
        if (!TextUtils.isEmpty(city)) {
            result.append(city);
            if (!TextUtils.isEmpty(street)) {
                result.append(", ");
            }
        }

        if (!TextUtils.isEmpty(street)) {
            result.append(street);
        }

        // An empty address hides the line instead of leaving a blank view.
        if (!TextUtils.isEmpty(result.toString())) {
            binding.projectCity.setVisibility(View.VISIBLE);
            binding.projectCity.setText(result.toString());
        } else {
            binding.projectCity.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(project.getOrderNumber())) {
            binding.projectOrderNumber.setVisibility(View.VISIBLE);
            binding.projectOrderNumber.setText(project.getOrderNumber());
        } else {
            binding.projectOrderNumber.setVisibility(View.GONE);
        }
    }

    private void onActionClick(Project project, View view) {
        listener.onProjectClick(project);
    }

    /**
     * A plain row click is reported as onProjectLongClick.
     */
    private void onItemClick(Project project, View view) {
        listener.onProjectLongClick(project);
    }
}
