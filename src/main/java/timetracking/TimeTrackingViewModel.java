package timetracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.auth.FirebaseAuth;

import app.files.UuidUtils;
import app.files.ResultCallback;

import app.company.CompanySettingsRepository;
import app.session.SessionStore;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.company.WorkType;
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;
import io.ixvovel.mycrafty.utils.views.ClockAngleMath;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Holds the draft of a time entry while it is edited. applyDefaults fills the draft only once all
 * inputs are set: company settings, contacts, and a default start and end from loadState or
 * loadFromTrackedTime. Whichever of these arrives last triggers it.
 */
public class TimeTrackingViewModel extends ViewModel {
    private final MutableLiveData<Long> breakTime = new MutableLiveData<>(0L);
    private final MutableLiveData<LocalDateTime> startTime = new MutableLiveData<>();
    private final MutableLiveData<LocalDateTime> endTime = new MutableLiveData<>();
    private final MutableLiveData<List<WorkType>> workTypes = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<Pair<String, String>> selectedWorkType = new MutableLiveData<>(null);
    private final MutableLiveData<List<Pair<String, String>>> selectedMembers = new MutableLiveData<>(new ArrayList<>());
    private final SessionStore userRepository;
    private final CompanySettingsRepository workTypeRepository;
    private final SharedPreferences preferences;
    private final ZoneOffset zoneOffset = ZoneId.systemDefault().getRules().getOffset(Instant.now());
    private CompanySettings companySettings;
    private String projectId;
    private LocalDateTime defaultStart;
    private LocalDateTime defaultEnd;
    private String workTypeId;
    private String workTypeName;
    private int defaultBreakMinutes;
    private Map<String, Contact> contactsById;
    private boolean editingExisting;
    private boolean loaded;
    private int currentScreen = -1;
    private String currentUserId;
    private String userName;
    private String notes;
    private String originalNotes = "";

    @Inject
    public TimeTrackingViewModel(
            Application application,
            SessionStore userRepository,
            CompanySettingsRepository workTypeRepository
    ) {
        // Can be null when no user is signed in. createRunningTime then returns null and
        // buildTrackedTimes returns an empty list.
        currentUserId = FirebaseAuth.getInstance().getUid();
        notes = "";
        this.userRepository = userRepository;
        this.workTypeRepository = workTypeRepository;
        preferences = application.getSharedPreferences("track_pref", Context.MODE_PRIVATE);
    }

    /**
     * Times become epoch seconds in the system zone. workDuration is in minutes and is passed on
     * in seconds, so 45 becomes 2700.
     */
    private TrackedTime buildTrackedTime(LocalDateTime start, long workDuration, LocalDateTime end, Pair<String, String> workType) {
        return TrackedTime.Companion.createLiveTracking(UuidUtils.randomUuid(), currentUserId, projectId, currentUserId,
                start.atZone(ZoneId.systemDefault()).toEpochSecond(),
                System.currentTimeMillis() / 1000,
                workDuration * 60,
                workType.first,
                workType.second,
                "stopped",
                end.atZone(ZoneId.systemDefault()).toEpochSecond(),
                notes
        );
    }

    /**
     * Keeps the break within the current range, and never above 24 * 60 minutes even when the
     * range is longer.
     */
    private void clampBreakTime() {
        int range = getRangeInMinutes();
        if (breakTime.getValue() != null && breakTime.getValue() > range) {
            if (range > 24 * 60 )
                setBreakTimeTo(24 * 60);
            else
                setBreakTimeTo(getRangeInMinutes());
        }
    }

    /**
     * Only minute-of-day is stored, so the date is dropped: 07:30 is saved as 450. A null time is
     * saved as 0, not -1.
     */
    private void saveState() {
        preferences.edit()
                .putString("time_work_type", selectedWorkType.getValue() != null ? selectedWorkType.getValue().first : null)
                .putInt("time_break", breakTime.getValue() != null ? breakTime.getValue().intValue() : 0)
                .putInt("time_start", startTime.getValue() != null ? startTime.getValue().getHour()*60 + startTime.getValue().getMinute() : 0)
                .putInt("time_end", endTime.getValue() != null ? endTime.getValue().getHour()*60 + endTime.getValue().getMinute() : 0)
                .apply();
    }

    private void filterActiveWorkTypes() {
        ArrayList<WorkType> newWorktypes = new ArrayList<>();
        if (companySettings != null && companySettings.getWorkTypes() != null) {
            for (WorkType wt : companySettings.getWorkTypes()) {
                if (!wt.getDeleted()) {
                    newWorktypes.add(wt);
                }
            }
        }
        workTypes.setValue(newWorktypes);
        applyDefaults();
    }

    /**
     * start and end take the old defaults before the defaults are cleared. currentScreen -1 makes
     * getCurrentScreen read the preference again.
     */
    public void reset() {
        selectedMembers.setValue(null);
        selectedWorkType.setValue(null);
        breakTime.setValue(0L);
        startTime.setValue(defaultStart);
        endTime.setValue(defaultEnd);
        loaded = false;
        currentScreen = -1;
        defaultStart = null;
        defaultEnd = null;
        defaultBreakMinutes = 0;
        workTypeId = null;
        workTypeName = null;
        userName = null;
        projectId = null;
        contactsById = null;
        notes = "";
        originalNotes = "";
    }

    /**
     * Starts a live entry at the current second with zero pause. It returns null without a
     * project, a work type or a user.
     */
    public TrackedTime createRunningTime() {
        if (projectId != null && selectedWorkType.getValue() != null
                && currentUserId != null) {
            long currentEpochSecond = ZonedDateTime.now().toEpochSecond();

            return TrackedTime.Companion.createLiveTracking(UuidUtils.randomUuid(), currentUserId, projectId, currentUserId,
                    currentEpochSecond,
                    currentEpochSecond,
                    0,
                    selectedWorkType.getValue().first,
                    selectedWorkType.getValue().second,
                    "running"
            );
        } else {
            return null;
        }
    }

    /**
     * Builds one entry per selected member from a single base. It returns an empty list when any
     * required field is missing. Defaults are saved only on success.
     */
    public ArrayList<TrackedTime> buildTrackedTimes() {
        ArrayList<TrackedTime> trackedTimes = new ArrayList<>();
        if (startTime.getValue() != null && endTime.getValue() != null && breakTime.getValue() != null &&
                selectedWorkType.getValue() != null && selectedWorkType.getValue().first != null &&
                selectedMembers.getValue() != null && !selectedMembers.getValue().isEmpty() && currentUserId != null) {

            TrackedTime baseTrackedTime = buildTrackedTime(startTime.getValue(), breakTime.getValue(), endTime.getValue(), selectedWorkType.getValue());

            // Only bookings for more than one member get a group id. It is set on the base before
            // the clone loop.
            if (selectedMembers.getValue().size() > 1) {
                baseTrackedTime.setGroupId(UuidUtils.randomUuid());
            }

            for (Pair<String, String> member : selectedMembers.getValue()) {
                TrackedTime trackedTime = TrackedTime.Companion.clone(baseTrackedTime, member.first, member.second);
                trackedTimes.add(trackedTime);
            }
            saveState();
            return trackedTimes;
        } else {
            return trackedTimes;
        }
    }

    /**
     * The list is changed in place and then set again so that observers are notified.
     */
    public void removeSelectedMember(Pair<String, String> member) {
        List<Pair<String, String>> value = selectedMembers.getValue();
        if (value != null) {
            value.remove(member);
        }
        selectedMembers.setValue(value);
    }

    public MutableLiveData<Long> getBreakTime() {
        return breakTime;
    }

    public long getBreakTimeInMinutes() {
        Long breakTimeValue = breakTime.getValue();
        if (breakTimeValue == null || breakTimeValue < 0) {
            return 0;
        }
        return breakTimeValue;
    }

    /**
     * Reads the preference only on the first call after creation or reset: 0 when clock mode is
     * preferred, else 1.
     */
    public int getCurrentScreen() {
        if (currentScreen == -1) {
            currentScreen = isPreferClockMode() ? 0 : 1;
        }
        return currentScreen;
    }

    public MutableLiveData<LocalDateTime> getEndTime() {
        return endTime;
    }

    public String getNotes() {
        return notes;
    }

    public final String getProjectId() {
        return projectId;
    }

    /**
     * Epoch seconds at UTC give plain wall-clock minutes, so 08:00 to 17:00 gives 540 before
     * roundToMultiple with 5. The result is negative when end is before start, and 0 when either
     * time is missing.
     */
    public int getRangeInMinutes() {
        if (startTime.getValue() != null && endTime.getValue() != null) {
            return ClockAngleMath.roundToMultiple((int) ((endTime.getValue().toEpochSecond(ZoneOffset.UTC) - startTime.getValue().toEpochSecond(ZoneOffset.UTC)) / 60), 5);
        }
        return 0;
    }

    public ArrayList<String> getSelectedIds() {
        ArrayList<String> selectedIds = new ArrayList<>();
        if (selectedMembers.getValue() != null) {
            for (Pair<String, String> selected : selectedMembers.getValue()) {
                selectedIds.add(selected.first);
            }
        }
        return selectedIds;
    }

    public MutableLiveData<List<Pair<String, String>>> getSelectedMembers() {
        return selectedMembers;
    }

    public MutableLiveData<Pair<String, String>> getSelectedWorkType() {
        return selectedWorkType;
    }

    public MutableLiveData<LocalDateTime> getStartTime() {
        return startTime;
    }

    public MutableLiveData<List<WorkType>> getWorkTypes() {
        return workTypes;
    }

    /**
     * Writes the draft onto an existing entry. It returns null, and leaves the entry unchanged,
     * when a field is missing.
     */
    public TrackedTime applyToTrackedTime(TrackedTime trackedTime) {
        if (startTime.getValue() != null && endTime.getValue() != null && breakTime.getValue() != null &&
                selectedWorkType.getValue() != null && selectedWorkType.getValue().first != null &&
                trackedTime != null
        ) {
            trackedTime.setStartTime(startTime.getValue().atZone(ZoneId.systemDefault()).toEpochSecond());
            trackedTime.setPauseDuration(breakTime.getValue() * 60);
            trackedTime.setWorkTypeId(selectedWorkType.getValue().first);
            trackedTime.setWorkTypeName(selectedWorkType.getValue().second);
            trackedTime.setEndTime(endTime.getValue().atZone(ZoneId.systemDefault()).toEpochSecond());
            trackedTime.setLastEditedBy(currentUserId);
            trackedTime.setComment(notes);
            return trackedTime;
        } else {
            return null;
        }
    }

    public LocalDateTime toLocalDateTime2(long timestamp) {
        return ZonedDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault()).toLocalDateTime();
    }

    public boolean isPreferClockMode() {
        return preferences.getBoolean("time_clock", true);
    }

    /**
     * Only the first member is compared with the user. Empty notes never count as a change. Times
     * are compared only while the defaults are set.
     */
    public boolean hasChanges() {
        if (selectedWorkType.getValue() != null && !TextUtils.equals(selectedWorkType.getValue().first, workTypeId)) {
            return true;
        }
        if (breakTime.getValue() != null && breakTime.getValue() != defaultBreakMinutes) {
            return true;
        }
        if (selectedMembers.getValue() != null && !selectedMembers.getValue().isEmpty() && !TextUtils.equals(selectedMembers.getValue().get(0).first, currentUserId)) {
            return true;
        }
        if (!TextUtils.isEmpty(notes) && !notes.equals(originalNotes)) {
            return true;
        }

        LocalDateTime start = startTime.getValue();
        LocalDateTime end = endTime.getValue();
        if (start != null && end != null && defaultStart != null && defaultEnd != null) {
            if (!(start.isEqual(defaultStart) && end.isEqual(defaultEnd))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Moves to the next multiple of 15, so 30 becomes 45 and 31 becomes 45. Nothing changes if the
     * result exceeds the range.
     */
    public void roundBreakUp() {
        if (startTime.getValue() != null && endTime.getValue() != null) {
            long time = breakTime.getValue() != null ? breakTime.getValue() : 0;
            int range = getRangeInMinutes();
            long newTime = time + (15 - (time % 15));
            if (newTime <= range) {
                breakTime.setValue(newTime);
            }
        }
    }

    /**
     * Runs once until reset, because loaded blocks later calls.
     */
    void applyDefaults() {
        if (loaded || companySettings == null || contactsById == null || defaultStart == null || defaultEnd == null) {
            return;
        }
        // An end before the start means the shift crosses midnight: 22:00 to 06:00 ends at 06:00
        // the next day.
        if (defaultStart.isAfter(defaultEnd)) {
            defaultEnd = defaultEnd.plusDays(1);
        }
        startTime.setValue(defaultStart);
        endTime.setValue(defaultEnd);
        setBreakTimeTo(defaultBreakMinutes);
        if (selectedWorkType.getValue() == null && workTypeName != null) {
            selectedWorkType.setValue(new Pair<>(workTypeId, workTypeName));
        }

        // A deleted work type stays selected only when editing an existing entry. A new entry
        // drops it.
        if (companySettings.getWorkTypes() != null) {
            for (WorkType wt : companySettings.getWorkTypes()) {
                if (TextUtils.equals(wt.getId(), workTypeId)) {
                    if (editingExisting || !wt.getDeleted()) {
                        selectedWorkType.setValue(new Pair<>(workTypeId, wt.getName()));
                    } else {
                        selectedWorkType.setValue(null);
                    }
                    break;
                }
            }
        }

        // Member fallback order: the matching contact's name, then the session user name when the
        // draft belongs to the signed-in user, then the name stored on the entry.
        ArrayList<Pair<String, String>> newSelectedMembers = new ArrayList<>();
        // Select the matching contact; otherwise fall back to the session's or the entry's user name
        for (Contact contact : contactsById.values()) {
            if (TextUtils.equals(currentUserId, contact.getId())) {
                newSelectedMembers.add(new Pair<>(currentUserId, contact.getFullName()));
                selectedMembers.setValue(newSelectedMembers);
                break;
            }
        }
        if (selectedMembers.getValue() == null || selectedMembers.getValue().isEmpty()) {
            if (TextUtils.equals(currentUserId, FirebaseAuth.getInstance().getUid())) {
                newSelectedMembers.add(new Pair<>(currentUserId, userRepository.getUserName()));
                selectedMembers.setValue(newSelectedMembers);
            } else if (currentUserId != null && userName != null) {
                newSelectedMembers.add(new Pair<>(currentUserId, userName));
                selectedMembers.setValue(newSelectedMembers);
            }
        }
        // Notes are reset so that hasChanges compares against the loaded comment.
        notes = originalNotes;
        loaded = true;
    }

    /**
     * Default source order: the times saved by the last booking, then the company working hours,
     * then 08:00 to 17:00. -1 marks a time that was never saved. The break defaults to 45 minutes.
     */
    public void loadState() {
        if (!loaded) {
            editingExisting = false;
            workTypeId = preferences.getString("time_work_type", null);
            defaultBreakMinutes = preferences.getInt("time_break", 45);
            int startMinutes = preferences.getInt("time_start", -1);
            int endMinutes = preferences.getInt("time_end", -1);

            if (startMinutes != -1 && endMinutes != -1) {
                defaultStart = LocalDateTime.of(LocalDate.now(), LocalTime.of(startMinutes / 60, startMinutes % 60));
                defaultEnd = LocalDateTime.of(LocalDate.now(), LocalTime.of(endMinutes / 60, endMinutes % 60));
            } else if (companySettings != null && companySettings.getWorkingHours() != null) {
                defaultStart = LocalDateTime.of(LocalDate.now(), LocalTime.of((int) (companySettings.getWorkingHours().getStartInMinutes() / 60), (int) (companySettings.getWorkingHours().getStartInMinutes() % 60)));
                defaultEnd = LocalDateTime.of(LocalDate.now(), LocalTime.of((int) (companySettings.getWorkingHours().getEndInMinutes() / 60), (int) ((companySettings.getWorkingHours().getEndInMinutes()) % 60)));
            } else {
                defaultStart = LocalDateTime.of(LocalDate.now(), LocalTime.of(8, 0));
                defaultEnd = LocalDateTime.of(LocalDate.now(), LocalTime.of(17, 0));
            }

            applyDefaults();
        }
    }

    /**
     * currentUserId becomes the entry's owner. Member selection and hasChanges then compare
     * against that user.
     */
    public void loadFromTrackedTime(TrackedTime trackedTime) {
        if (!loaded) {
            editingExisting = true;
            workTypeId = trackedTime.getWorkTypeId();
            workTypeName = trackedTime.getWorkTypeName();
            // The break is capped at 24 * 60 minutes, the same cap clampBreakTime applies.
            defaultBreakMinutes = Math.min((int) trackedTime.getPauseDuration() / 60, 24 * 60);

            long start = trackedTime.getStartTime();
            defaultStart = toLocalDateTime2(start);
            long end = trackedTime.getEndTime() != null ? trackedTime.getEndTime() : 0;
            defaultEnd = toLocalDateTime2(end);
            currentUserId = trackedTime.getUserId();
            userName = trackedTime.getUserName();
            originalNotes = trackedTime.getComment();
            applyDefaults();
        }
    }

    /**
     * Drops to the previous multiple of 15, so 37 becomes 30 and 30 becomes 15. It never goes
     * below 0.
     */
    public void roundBreakDown() {
        long time = breakTime.getValue() != null ? breakTime.getValue() : 0;
        long remainder = time % 15;
        if (remainder > 0) {
            breakTime.setValue(time - remainder);
        } else {
            breakTime.setValue(time - 15 >= 0 ? time - 15 : 0);
        }
    }

    public void setSelectedMembers(MutableLiveData<List<Pair<String, String>>> selectedMembers) {
        this.selectedMembers.setValue(selectedMembers.getValue());
    }

    /**
     * Mutates the lists it is given. Types removed here but not held locally are soft-deleted and
     * appended, so the saved list keeps them. restored is true when local types remain after
     * removing the original removal list. No call is made, and onResult is not invoked, when the
     * list equals the stored one.
     */
    public void updateWorkTypes(List<WorkType> workTypes, List<WorkType> workTypesToRemove, List<WorkType> localWorkTypes, ResultCallback<Pair<Boolean, Boolean>> onResult) {
        if (companySettings != null && !workTypes.equals(companySettings.getWorkTypes())) {
            // Copied before removeAll changes workTypesToRemove, because the restore check needs
            // the full list.
            List<WorkType> savedList = new ArrayList<>(workTypesToRemove);
            workTypesToRemove.removeAll(localWorkTypes);
            boolean deletedSuccessful = false;
            boolean restored = false;
            for (WorkType wt : workTypesToRemove) {
                deletedSuccessful = true;
                wt.setDeleted(true);
                workTypes.add(wt);
            }
            localWorkTypes.removeAll(savedList);
            if (localWorkTypes.size() > 0) {
                restored = true;
            }
            workTypeRepository.setWorkTypes(companySettings.getCompanyId(), workTypes);
            onResult.onResult(new Pair<>(deletedSuccessful, restored));
        }
    }

    /**
     * Refreshes the visible list of non-deleted types, then tries to apply defaults.
     */
    public void setCompanySettings(CompanySettings companySettings) {
        this.companySettings = companySettings;
        filterActiveWorkTypes();
    }

    /**
     * Requests above the range are capped at the range. A negative range gives 0.
     */
    public void setBreakTimeTo(int breakTime) {
        int range = getRangeInMinutes();
        if (breakTime <= range) {
            this.breakTime.setValue((long) breakTime);
        } else {
            if (range >= 0) {
                this.breakTime.setValue((long) range);
            } else {
                this.breakTime.setValue(0L);
            }
        }
    }

    public void setCurrentScreen(int currentScreen) {
        this.currentScreen = currentScreen;
    }

    public void setEndTime(LocalDateTime endTime) {
        this.endTime.setValue(endTime.atOffset(zoneOffset).toLocalDateTime());
        clampBreakTime();
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPreferredTrackModeClock(boolean preferredTrackModeClock) {
        preferences.edit().putBoolean("time_clock", preferredTrackModeClock).apply();
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSelectedWorkType(Pair<String, String> selectedWorkType) {
        this.selectedWorkType.setValue(selectedWorkType);
    }

    public void setStartTime(LocalDateTime startTime) {
        this.startTime.setValue(startTime.atOffset(zoneOffset).toLocalDateTime());
        clampBreakTime();
    }

    public void setContacts(Map<String, Contact> contacts) {
        contactsById = contacts;
        applyDefaults();
    }

    /**
     * A missing side takes the other side's value, giving a zero range that clamps the break to 0.
     */
    public void setTimeRange(LocalDateTime start, LocalDateTime end) {
        if (start != null) {
            startTime.setValue(start.atOffset(zoneOffset).toLocalDateTime());
        } else {
            startTime.setValue(end);
        }

        if (end != null) {
            endTime.setValue(end.atOffset(zoneOffset).toLocalDateTime());
        } else {
            endTime.setValue(start);
        }

        clampBreakTime();
    }
}
