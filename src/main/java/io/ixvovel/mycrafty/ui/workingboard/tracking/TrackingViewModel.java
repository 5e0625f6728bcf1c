/*
 * Holds the time-tracking state for the workboard: one project subscription, the company settings,
 * a tracked-time list, and the user's own tracked times, which are subscribed at construction. The
 * tracked-time list holds a project's entries or, in personal mode, the user's billable ones.
 * setFilter drives loading, and getFilteredTimes merges the list with the first entry of the
 * user's own times, treated as the current one. stopTime, pauseTime and resumeTime change an entry
 * in place and save it through insert; all times are seconds since the epoch. releaseSources, also
 * run from onCleared, releases every subscription and detaches the project.
 */
package io.ixvovel.mycrafty.ui.workingboard.tracking;

import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.analytics.TimeTrackingDeleteEntryEvent;
import app.company.CompanySettingsRepository;
import app.firestore.Subscription;
import app.session.SessionStore;

import analytics.AnalyticsTracker;

import data.repository.ProjectDataRepository;
import data.timetracking.TrackedTimeRepository;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class TrackingViewModel extends ViewModel {

    private final SessionStore session;
    private final ProjectDataRepository projectRepository;
    private final TrackedTimeRepository trackedTimeRepository;
    private final CompanySettingsRepository companySettingsRepository;

    /**
     * Fed from the current project subscription; loadProject swaps the source and clearProject
     * removes it and posts null.
     */
    private final MediatorLiveData<Project> currentProject = new MediatorLiveData<>();

    private Subscription<Project> projectSource;
    /**
     * The project whose entries projectTrackedTimes holds in non-personal mode; it is also sent
     * with the delete event and used to match the user's current entry.
     */
    private String loadedProjectId;
    private Subscription<CompanySettings> companySettingsSource;
    /**
     * In personal mode this holds the user's billable entries, otherwise one project's entries;
     * the personal branch opens it only when none exists yet.
     */
    private Subscription<TrackedTime> projectTrackedTimes;
    /**
     * When false, matchesFilter keeps only entries whose user id equals the session user.
     */
    private boolean showAll = true;
    private boolean personal;
    /**
     * Subscribed only in the constructor, and only when a user id exists; its first element is
     * treated as the running or current entry.
     */
    private Subscription<TrackedTime> userTrackedTimes;
    private String currentTrackId;

    public TrackingViewModel(SessionStore session,
                             CompanySettingsRepository companySettingsRepository,
                             TrackedTimeRepository trackedTimeRepository,
                             ProjectDataRepository projectRepository) {

        this.session = session;
        this.projectRepository = projectRepository;
        this.trackedTimeRepository = trackedTimeRepository;
        this.companySettingsRepository = companySettingsRepository;
        // Without a user id this stays null, and getLiveTrackingData then returns an empty
        // LiveData.
        if (session.getUserId() != null) {
            userTrackedTimes = trackedTimeRepository.observeByAssignee(session.getUserId());
        }
    }

    private void loadCompanySettings() {
        // Subscribed at most once per view model, on the first setFilter call that finds a company
        // id.
        if (session.getCompanyId() != null && companySettingsSource == null) {
            companySettingsSource = companySettingsRepository.getSettings(session.getCompanyId());
        }
    }

    private void loadProject(@Nullable String projectId) {
        if (projectId == null) {
            return;
        }
        // The same id keeps the existing subscription and its mediator source, calling only
        // unsubscribe on it. A different id releases the old subscription, detaches it and
        // attaches a new one.
        if (projectSource != null && TextUtils.equals(projectId, projectSource.getEntityId())) {
            projectSource.unsubscribe();
        } else {
            if (projectSource != null) {
                projectSource.release();
                currentProject.removeSource(projectSource.getEntityLiveData());
            }
            projectSource = projectRepository.subscribeToProject(projectId, null);
            currentProject.addSource(projectSource.getEntityLiveData(), currentProject::setValue);
        }
    }

    private void loadTrackedTimes(@Nullable String projectId, boolean personal) {

        if (personal) {
            if (projectTrackedTimes == null && session.getUserId() != null) {
                projectTrackedTimes = trackedTimeRepository.observeBillableByAssignee(session.getUserId());
            }
        } else if (projectId != null) {
            if (projectTrackedTimes == null) {
                projectTrackedTimes = trackedTimeRepository.observeByProject(projectId);
            } else if (!TextUtils.equals(loadedProjectId, projectId)) {
                projectTrackedTimes.release();
                projectTrackedTimes = trackedTimeRepository.observeByProject(projectId);
            }
            loadedProjectId = projectId;
        }
    }

    /**
     * False until a project is subscribed and its entity has loaded; canManageTrackedTimes applies
     * the same check.
     */
    public boolean canManageProject() {
        return projectSource != null && projectSource.getEntity() != null && projectSource.getEntity()
                                                                                         .userIsOwnerOrSupervisorOrExternalSupervisor(session.getUserId());
    }

    public boolean canManageTrackedTimes() {
        return projectSource != null && projectSource.getEntity() != null && projectSource.getEntity()
                                                                                         .userIsOwnerOrSupervisorOrExternalSupervisor(session.getUserId());
    }

    public LiveData<Project> getCurrentProjectData() {
        return currentProject;
    }

    @Nullable
    public TrackedTime getCurrentTrackedTime() {

        // Looks through the project list first and then only the first of the user's own entries;
        // entry ids must be non-null because equals is called on them.
        if (projectTrackedTimes != null && projectTrackedTimes.getEntityListLiveData().getValue() != null) {
            for (TrackedTime impactItem : projectTrackedTimes.getEntityListLiveData().getValue()) {
                if (impactItem.getId().equals(currentTrackId)) {
                    return impactItem;
                }
            }
        }

        if (userTrackedTimes != null && !userTrackedTimes.getEntityList().isEmpty() && userTrackedTimes.getEntityList().get(0).getId().equals(currentTrackId)) {
            return userTrackedTimes.getEntityList().get(0);
        }
        return null;
    }

    public LiveData<List<TrackedTime>> getLiveTrackingData() {
        // A new empty LiveData is returned on each call when there is no user subscription.
        return userTrackedTimes != null ? userTrackedTimes.getEntityListLiveData() : new MutableLiveData<>();
    }

    public String getProjectID() {
        return projectSource != null ? projectSource.getEntityId() : null;
    }

    public String getProjectName() {
        // Returns an empty string until the project entity has loaded.
        return projectSource != null && projectSource.getEntity() != null ? projectSource.getEntity().getName() : "";
    }

    public LiveData<CompanySettings> getSettingsData() {
        return companySettingsSource != null ? companySettingsSource.getEntityLiveData() : new MutableLiveData<>();
    }

    public LiveData<List<TrackedTime>> getTrackedTimeListData() {
        // Dereferences projectTrackedTimes directly, so setFilter must have opened a list before
        // this is called.
        return projectTrackedTimes.getEntityListLiveData();
    }

    public String getUserId() {
        return session.getUserId();
    }

    public void clearProject() {
        if (projectSource != null) {
            currentProject.removeSource(projectSource.getEntityLiveData());
            // Posting null tells observers that no project is selected.
            currentProject.setValue(null);
            projectSource.release();
        }
        projectSource = null;
    }

    /**
     * Acts only on a paused entry. The pause span in seconds goes to addDuration and the pause
     * mark is cleared; for example, paused at 1000 and resumed at 1300 adds 300.
     */
    public void resumeTime(TrackedTime impactItem) {
        if (impactItem.getPauseStartTime() != null && impactItem.getPauseStartTime() > 0) {
            impactItem.setState("running");
            long now = (System.currentTimeMillis() / 1000);
            impactItem.addDuration(now - impactItem.getPauseStartTime());
            impactItem.setPauseStartTime(0L);
            saveTrackedTime(impactItem);
        }
    }

    public boolean isPersonal() {
        return personal;
    }

    public boolean isShowAll() {
        return showAll;
    }

    /**
     * Sends the delete event only when both a loaded project and a current track id exist.
     */
    void provideCurrentTrack(AnalyticsTracker consumer) {
        // tracking call trackdelete entry

        if (loadedProjectId != null && currentTrackId != null) {
            consumer.track(new TimeTrackingDeleteEntryEvent(loadedProjectId, currentTrackId));
        }
    }

    void deleteCurrentTrack() {
        if (currentTrackId != null) {
            // The current track id is passed to deleteByAssignee.
            trackedTimeRepository.deleteByAssignee(currentTrackId);
        }
    }

    /**
     * Filters the list with matchesFilter, then appends the user's first entry when it is not
     * already present. This happens when the mode is personal and that entry's project is in
     * activeProjects, or when the mode is not personal and its project equals loadedProjectId. The
     * result is then sorted.
     */
    public List<TrackedTime> getFilteredTimes(List<String> activeProjects) {

        List<TrackedTime> filteredEntries = new ArrayList<>();
        // Filter list
        if (projectTrackedTimes != null && projectTrackedTimes.getEntityListLiveData().getValue() != null) {
            filteredEntries = projectTrackedTimes.getEntityListLiveData().getValue().stream().filter(o -> matchesFilter(activeProjects, o)).collect(
                    Collectors.toList());
        }

        // Add current
        if (userTrackedTimes != null && !userTrackedTimes.getEntityList().isEmpty() && (personal || userTrackedTimes.getEntityList()
                                                                                        .get(0)
                                                                                        .getProjectId()
                                                                                        .equals(loadedProjectId)) && filteredEntries.stream().noneMatch(this::isCurrentTime)) {
            if (!personal || activeProjects.contains(userTrackedTimes.getEntityList().get(0).getProjectId())) {
                filteredEntries.add(userTrackedTimes.getEntityList().get(0));
            }
        }
        // The order comes from TrackedTime.compareTo.
        Collections.sort(filteredEntries, TrackedTime::compareTo);

        return filteredEntries;
    }

    public int countFilteredTimes(List<String> activeProjects) {
        // Builds the whole filtered list again just to count it.
        return getFilteredTimes(activeProjects).size();
    }

    @Override
    protected void onCleared() {

        releaseSources();
        super.onCleared();
    }

    /**
     * personal is stored first because matchesFilter and getFilteredTimes read the field, while
     * loadTrackedTimes receives it as a parameter.
     */
    public void setFilter(@Nullable String projectId, boolean personal) {

        this.personal = personal;
        loadProject(projectId);
        loadCompanySettings();
        loadTrackedTimes(projectId, personal);
    }

    public void setCurrentTrackId(String currentTrackId) {
        this.currentTrackId = currentTrackId;
    }

    /**
     * Besides changing the filter, this calls unsubscribe on the current list.
     */
    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        if (projectTrackedTimes != null) {
            projectTrackedTimes.unsubscribe();
        }
    }

    public void stopTime(TrackedTime impactItem) {

        if (impactItem.getPauseStartTime() != null && impactItem.getPauseStartTime() > 0L) {
            long now = (System.currentTimeMillis() / 1000L);
            impactItem.addDuration(now - impactItem.getPauseStartTime());
            impactItem.setPauseStartTime(0L);
        }

        // Pause duration and start time are rounded down to whole minutes; for example, a start of
        // 1000 becomes 960 and a pause of 125 becomes 120.
        impactItem.setPauseDuration((impactItem.getPauseDuration() / 60L) * 60);
        impactItem.setStartTime((impactItem.getStartTime() / 60L) * 60);
        // Current time in seconds, rounded down to the full minute
        long endTime = ((System.currentTimeMillis() / DateUtils.MINUTE_IN_MILLIS) * 60L);
        impactItem.setEndTime(endTime);
        // If start and end fall in the same minute, the end moves one minute later, so a stopped
        // entry always spans at least 60 seconds; for example, 600 and 600 become 600 and 660.
        if (impactItem.getEndTime() != null && impactItem.getStartTime() == impactItem.getEndTime()) {
            impactItem.setEndTime(impactItem.getEndTime() + 60L);
        }
        impactItem.setState("stopped");
        saveTrackedTime(impactItem);
    }

    public void pauseTime(TrackedTime impactItem) {
        impactItem.setState("paused");
        // The pause mark is stored in seconds, matching the unit that resumeTime and stopTime
        // subtract from.
        impactItem.setPauseStartTime(System.currentTimeMillis() / 1000L);
        saveTrackedTime(impactItem);
    }

    public void saveTrackedTime(TrackedTime impactItem) {
        // insert is used for new and changed entries alike.
        trackedTimeRepository.insert(impactItem);
    }

    public void prepareForSave(List<TrackedTime> impactItems) {

        if (projectSource != null && projectSource.getEntity() != null) {
            // Maps each accepted member by id so entries can get the member's full name;
            // Collectors.toMap throws IllegalStateException if two accepted members share an id.
            Map<String, Contact> orga = projectSource.getEntity().getMembers().values().stream().filter(TrackingViewModel::isAccepted).collect(Collectors.toMap(
                    Contact::getId,
                    TrackingViewModel::asContact));
            impactItems.forEach(o -> applyUserName(orga, o));
        }

        if (session.getCompanyId() != null) {
            // Every entry gets the session's company id, overwriting any existing one.
            impactItems.forEach(this::applyCompanyId);
        }

        // Saved whether or not names or company ids could be applied.
        trackedTimeRepository.insertAll(impactItems);
    }

    public void releaseSources() {

        if (companySettingsSource != null) {
            companySettingsSource.release();
        }
        if (projectTrackedTimes != null) {
            projectTrackedTimes.release();
        }
        if (userTrackedTimes != null) {
            userTrackedTimes.release();
        }

        // clearProject runs last, so the project source is detached and null is posted after the
        // other subscriptions are released.
        clearProject();
    }

    private boolean matchesFilter(List<String> activeProjects, TrackedTime o) {
        // Example: with showAll false, another user's entry is dropped; in personal mode, an entry
        // whose project is not in activeProjects is dropped.
        return (showAll || TextUtils.equals(session.getUserId(), o.getUserId())) && (!personal || activeProjects.contains(o.getProjectId()));
    }

    private boolean isCurrentTime(TrackedTime trackedTime) {
        // Requires a non-empty user list, which getFilteredTimes checks before calling this.
        return trackedTime.getId().equals(userTrackedTimes.getEntityList().get(0).getId());
    }

    private static boolean isAccepted(Contact contact) {
        return "ACCEPTED".equals(contact.getInviteState());
    }

    private static Contact asContact(Contact contact) {
        // Identity mapper, so the map values are the member objects themselves.
        return contact;
    }

    private static void applyUserName(Map<String, Contact> orga, TrackedTime impactItem) {
        Contact user = orga.get(impactItem.getUserId());
        if (user != null) {
            impactItem.setUserName(user.getFullName());
        }
    }

    private void applyCompanyId(TrackedTime impactItem) {
        impactItem.setCompanyId(session.getCompanyId());
    }
}
