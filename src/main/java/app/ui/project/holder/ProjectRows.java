package app.ui.project.holder;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;

import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.utils.views.ProjectIdentifierView;
import io.ixvovel.mycrafty.utils.views.ProjectStatusView;

import java.util.Date;

/**
 * What the two project rows show alike: the folder identifier or the project status, the address,
 * the order number, the last change and the user's unread count.
 */
final class ProjectRows {

    private ProjectRows() {
    }

    /**
     * Folders show their identifier, projects their status among the company's statuses.
     */
    static void bindIdentifier(Project project, CompanySettings settings, ProjectIdentifierView identifierView,
                               ProjectStatusView statusView) {
        if (project.isFolder()) {
            identifierView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            identifierView.setIdentifier(project.extractIdentifier(), project.getColorTagEnum().getColor(),
                    project.getColorTagEnum().getBorderColor(), project.isFolder());
        } else {
            identifierView.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            int statusCount = -1;
            int positionIndex = -1;
            if (settings != null && settings.getStatus() != null) {
                statusCount = settings.getStatus().size();
                positionIndex = settings.getStatusIndex(project.getStatusId());
            }
            statusView.setStatus(project.extractIdentifier(),
                    ContextCompat.getColor(statusView.getContext(), project.getColorTagEnum().getColor()),
                    statusCount, positionIndex);
        }
    }

    /**
     * "city, street", hidden when both are empty.
     */
    static void bindAddress(Project project, TextView view) {
        String city = project.getCity();
        String street = project.getStreet();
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
        bindText(view, result.toString());
    }

    static void bindText(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    /**
     * The last change, or the creation when the project was never changed: a time for today, a
     * date otherwise.
     */
    static void bindDate(Project project, TextView view) {
        long seconds = project.getLastEditedDate() == 0 ? project.getCreationDate() : project.getLastEditedDate();
        Context context = view.getContext();
        Date date = new Date(seconds * 1000);
        view.setText(DateUtils.isToday(seconds * 1000)
                ? DateFormat.getTimeFormat(context).format(date)
                : DateFormat.getDateFormat(context).format(date));
    }

    /**
     * The signed-in user's unread messages, hidden when there are none.
     */
    static void bindUnread(Project project, TextView view) {
        Long unread = project.getUnreadCounts().get(FirebaseAuth.getInstance().getUid());
        bindText(view, unread != null && unread > 0 ? String.valueOf(unread) : null);
    }
}
