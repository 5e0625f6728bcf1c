/*
 * Holds one project's live state for the UI. load subscribes once through the repository and sends
 * each emitted Project through updateProject. updateProject republishes the accepted members as an
 * id-to-name map, recomputes the lowest last-opened timestamp when a role was given, and then sets
 * projectData. The edit methods act on the subscription's current entity or on the last emitted
 * project. onCleared releases the subscription.
 */
package app.project;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseAuth;

import app.firestore.Subscription;

import app.session.SessionStore;

import data.repository.ProjectDataRepository;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.project.Project;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class ProjectViewModel extends ViewModel {
    private final ProjectDataRepository projectRepository;
    private final SessionStore userSession;
    /**
     * Starts at 0. Any later value is at most the current time in seconds, which is where
     * updateLowestTimestamp starts its minimum.
     */
    private final MutableLiveData<Long> lowestLastOpened = new MutableLiveData<>(0L);

    private final MutableLiveData<Map<String, String>> projectMembers = new MutableLiveData<>();

    private final MediatorLiveData<Project> projectData = new MediatorLiveData<>();
    private Subscription<Project> projectLiveResource;
    /**
     * Hash of the last published member map, starting at 0. setMembers publishes only when a new
     * map's hash differs, so an empty map, whose hash is 0, is not published while this is still
     * 0.
     */
    private int membersHash;
    private boolean initialized;

    /**
     * True for OWNER, SUPERVISOR and EXTERNAL_SUPERVISOR; null or any other string gives false.
     */
    public static boolean isAdminRole(String role) {
        return "OWNER".equals(role) || "SUPERVISOR".equals(role) || "EXTERNAL_SUPERVISOR".equals(role);
    }

    private Contact findContact(@Nullable String userId) {
        if (projectData.getValue() != null) {
            return projectData.getValue().getContact(userId);
        }
        return null;
    }

    public ProjectViewModel(ProjectDataRepository projectRepository, SessionStore userSession) {
        this.projectRepository = projectRepository;
        this.userSession = userSession;
    }

    private void onProjectLoaded(
            final String role,
            @Nullable Project project) {
        updateProject(project, role);
    }

    private static boolean isAccepted(Contact v) {
        // A contact with no invite state counts as accepted.
        return "ACCEPTED".equals(v.getInviteState()) || v.getInviteState() == null;
    }

    private void updateProject(Project project, String role) {
        setMembers(project);
        if (role != null) {
            updateLowestTimestamp(project, role);
        }
        projectData.setValue(project);
    }

    private void updateLowestTimestamp(Project v, String role) {
        if (v == null) {
            return;
        }
        long lowest = System.currentTimeMillis() / 1000;
        // The entry whose key equals role is skipped, and a null value counts as 0. Example: with
        // now 1000, map {a: 900, b: null} and role x, the result is min(1000, 900, 0) = 0.
        for (String id : v.getMembersLastOpened().keySet()) {
            if (!role.equals(id)) {
                lowest = Math.min(lowest, (v.getMembersLastOpened().get(id) == null ? 0 : v.getMembersLastOpened().get(id)));
            }
        }
        // getValue() is unboxed here, so the values compare numerically, and an unchanged minimum
        // does not notify observers again.
        if (lowestLastOpened.getValue() == null || lowestLastOpened.getValue() != lowest) {
            lowestLastOpened.setValue(lowest);
        }
    }

    /**
     * Merge rule for duplicate contact ids: the later full name wins.
     */
    private static String mergeKeepLast(String s, String s2) {
        return s2;
    }

    private void setMembers(Project project) {
        if (project == null) {
            return;
        }
        // Keys are contact ids and values are full names, taken from accepted contacts only.
        HashMap<String, String> contacts = project.getMembers().values().stream().filter(ProjectViewModel::isAccepted).collect(Collectors.toMap(k -> k.getId(), k -> k.getFullName(), ProjectViewModel::mergeKeepLast, HashMap::new));
        if (contacts.hashCode() != membersHash) {
            projectMembers.setValue(contacts);
            membersHash = contacts.hashCode();
        }
    }

    public void load(String projectId, String role) {
        initialized = true;
        // Only the first call subscribes. Later calls, with any projectId or role, only set
        // initialized, and the role captured by the first call stays in use.
        if (projectLiveResource == null) {
            projectLiveResource = projectRepository.subscribeToProject(projectId, null);
            projectData.addSource(projectLiveResource.getEntityLiveData(), v -> onProjectLoaded(role, v));
        }
    }

    public String getContactRole() {
        Contact contact = findContact(FirebaseAuth.getInstance().getUid());
        // Falls back to EXTERNAL when no project has loaded or when the signed-in user is not
        // among its contacts.
        return contact != null ? contact.getRoleOrDefault() : "EXTERNAL";
    }

    @NonNull
    public LiveData<Long> getLowestLastOpenedTimeStamp() {
        return lowestLastOpened;
    }

    @NonNull
    public LiveData<Project> getProjectData() {
        return projectData;
    }

    @NonNull
    public LiveData<Map<String, String>> getProjectMembers() {
        return projectMembers;
    }


    public boolean isInitialized() {
        return initialized;
    }

    public void setNote(String note) {
        // Acts on the subscription's latest entity, so nothing happens before load or before the
        // first emission; a null note is ignored.
        if (projectLiveResource != null && projectLiveResource.getEntity() != null && note != null) {
            projectRepository.renameProject(projectLiveResource.getEntity(), note);
        }
    }

    public void updateStatus(String state) {
        Project project = projectData.getValue();
        if (project == null) {
            return;
        }
        // Uses the last emitted project rather than the subscription entity, and passes the
        // session's user name along with the project id and state.
        projectRepository.updateProjectMember(project.getId(), state, userSession.getUserName());
    }

    public void setDescription(String description) {
        // Calls renameProject with the description, the same call setNote makes with a note.
        if (description != null && projectLiveResource != null && projectLiveResource.getEntity() != null) {
            projectRepository.renameProject(projectLiveResource.getEntity(), description);
        }
    }

    @Override
    protected void onCleared() {
        // Releases the subscription before dropping the reference, then sets projectData to null
        // so that observers see no project.
        if (projectLiveResource != null) {
            projectLiveResource.release();
        }
        projectLiveResource = null;
        projectData.setValue(null);
        super.onCleared();
    }

    public void setLabel(String currentcontact) {
        if (currentcontact != null && projectLiveResource != null && projectLiveResource.getEntity() != null) {
            // Removes the given member from the subscribed project. A null argument, or no loaded
            // entity, does nothing.
            projectRepository.removeProjectMember(projectLiveResource.getEntity(), currentcontact);
        }
    }
}
