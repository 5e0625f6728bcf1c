package app.project.list;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import projects.ProjectAdapter;

import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;

import java.util.Date;

import app.ui.binding.ArchiveListItemBinding;

/**
 * Holder for project items.
 */
public class ProjectItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * View binding object for this row view.
     */
    private final ArchiveListItemBinding binding;

    /**
     * Global action listener reference, to react to holder actions.
     */
    private final ProjectAdapter.ProjectActionListener listener;

    public ProjectItemViewHolder(ArchiveListItemBinding binding, ProjectAdapter.ProjectActionListener listener) {
        super(binding.getRoot());
        this.listener = listener;
        this.binding = binding;
    }

    /**
     * Return readable string with timestamp.
     *
     * @param timestamp timestamp in seconds
     * @return time if the timestamp is today, else date
     */
    private String formatDate(long timestamp) {

        // Timestamps arrive in seconds, but Date and DateUtils work in milliseconds, so
        // 1,700,000,000 s becomes 1,700,000,000,000 ms. The product is a long, so it does not
        // overflow.
        Date date = new Date(timestamp * 1000);
        java.text.DateFormat dateFormat;

        // The same millisecond value picks the format. Today's items show only a time and older
        // ones only a date.
        if (DateUtils.isToday(timestamp * 1000)) {
            dateFormat = DateFormat.getTimeFormat(itemView.getContext());
        } else {
            dateFormat = DateFormat.getDateFormat(itemView.getContext());
        }

        return dateFormat.format(date);
    }

    /**
     * Check if the user is listed in the archived members of the project.
     *
     * @param user    current user id
     * @param project document object
     * @return true, if user is member of this project
     */

    private boolean isCurrentUserMember(String user, Project project) {
        // Returns false when the archived-members map is empty or has no entry for this user.
        return !project.getMembersCreatedArchived().isEmpty() && project.getMembersCreatedArchived().containsKey(user);
    }

    /**
     * Both listeners are set again on every bind because holders are recycled. Each lambda
     * captures this project, so an old listener would act on the previous row.
     */
    public void bind(final Project project, CompanySettings companySettings) {

        // The restore button reports through onProjectClick, while a tap on the row reports
        // through onProjectLongClick.
        binding.restoreButton.setOnClickListener(view -> onActionClick(project, view));

        binding.getRoot().setOnClickListener(view -> onItemClick(project, view));

        if (project.isFolder()) {
            binding.nameView.setVisibility(View.VISIBLE);
            binding.statusView.setVisibility(View.GONE);

            binding.nameView.setIdentifier(project.extractIdentifier(), project.getColorTagEnum().getColor(),
                    project.getColorTagEnum().getBorderColor(), project.isFolder());

        } else {
            binding.nameView.setVisibility(View.GONE);
            binding.statusView.setVisibility(View.VISIBLE);

            // no company settings, ignore
            int statusCount = -1;
            int positionIndex = -1;

            // Both values stay -1 unless the settings and their status list exist, and
            // setStatus then receives -1 for count and position.
            if (companySettings != null && companySettings.getStatus() != null) {
                statusCount = companySettings.getStatus().size();
                positionIndex = companySettings.getStatusIndex(project.getStatusId());
            }

            binding.statusView.setStatus(
                    project.extractIdentifier(),
                    ContextCompat.getColor(binding.getRoot().getContext(), project.getColorTagEnum().getColor()),
                    statusCount,
                    positionIndex
            );
        }

        binding.titleView.setText(project.getName());

        String city = project.getCity();
        String street = project.getStreet();
        // A last-edited date of exactly 0 falls back to the creation date.
        String dateText = formatDate(project.getLastEditedDate() == 0.0 ? project.getCreationDate() : project.getLastEditedDate());

        // Builds "city, street date". For example, "Berlin", "Main St 1" and "3/12/24" give
        // "Berlin, Main St 1 3/12/24". The comma is added only when both parts exist, and the
        // space only when at least one does.
        StringBuilder result = new StringBuilder();

        if (!TextUtils.isEmpty(city)) {
            result.append(city);
        }

        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(street)) {
            result.append(", ");
        }

        if (!TextUtils.isEmpty(street)) {
            result.append(street);
        }

        if (!TextUtils.isEmpty(city) || !TextUtils.isEmpty(street)) {
            result.append(" ");
        }

        if (!TextUtils.isEmpty(dateText)) {
            result.append(dateText);
        }

        binding.addressView.setText(result.toString());

        // Each branch sets both views because a recycled row keeps the previous row's visibility.
        // Only listed archived members get the restore button.
        if (isCurrentUserMember(FirebaseAuth.getInstance().getUid(), project)) {
            binding.restoreButton.setVisibility(View.VISIBLE);
            binding.moveInImage.setVisibility(View.GONE);
        } else {
            binding.restoreButton.setVisibility(View.GONE);
            binding.moveInImage.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Delegates action button click events to global action listener.
     *
     * @param project project
     */
    private void onActionClick(Project project, View view) {
        listener.onProjectClick(project);
    }

    /**
     * Delegates item click events to global action listener.
     *
     * @param project project
     */
    private void onItemClick(Project project, View view) {
        listener.onProjectLongClick(project);
    }
}
