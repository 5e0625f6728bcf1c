/*
 * Shows and edits one time entry on a clock-style screen, reading from and writing to the shared
 * trackDialogModel that the base class provides. onResume subscribes the show* methods to the
 * model's start, end, break, work type and member values, and onPause drops those subscriptions,
 * so the screen follows the model only while resumed. loadData wires the click handlers and sets
 * the layout for "manual" or "edit" mode and for personal versus team tracking, and it runs again
 * whenever the current project emits. User actions go back into the model through its setters, and
 * notes go back through a ClockNotesWatcher. The model's updates then return to the views through
 * the observers.
 */
package ui.workingboard.form;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.assignee.AssigneeSelectFragment;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.ui.binding.WbClockBinding;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import worktype.WorkTypeSelectionFragment;

/**
 * A date time picker view to enter track information via clock view, extends {@link TimeTrackingBaseFragment}
 */

public class ClockInputFragment
        extends TimeTrackingBaseFragment {


    /**
     * View binding for the clock layout, created in onCreateView; every view access in this class
     * goes through it.
     */
    private WbClockBinding binding;

    /**
     * The watcher currently attached to the notes field, kept so loadData can detach it before
     * attaching a fresh one.
     */
    private ClockNotesWatcher notesWatcher;

    /**
     * Opened from the date field; hands the "range" key to the base class's showProgressDialog.
     */
    private void openRangeTimePicker(View v) {
        showProgressDialog("range");
    }

    private void openBreakTimePickerClock(View v) {
        showProgressDialog("break");
    }

    /**
     * Wired to the increase icon: a short vibration, then the model rounds the break up.
     */
    private void setEndTimeNowClock(View v) {
        vibrateShort();
        trackDialogModel.roundBreakUp();
    }

    /**
     * Wired to the decrease icon: a short vibration, then the model rounds the break down.
     */
    private void setStartTimeNowClock(View v) {
        vibrateShort();
        trackDialogModel.roundBreakDown();
    }

    private void showProjectPickerClock(View v) {
        passFragmentToDialog(WorkTypeSelectionFragment.newInstance(trackMode));
    }

    /**
     * Each chip handler passes the chip's member pair to removeSelectedMember, so tapping a chip
     * or its close icon drops that member from the model's selection.
     */
    private void removeSecondAssigneeClock(Pair ec, View v) {
        trackDialogModel.removeSelectedMember(ec);
    }

    private void removeFirstAssigneeClock(Pair ed, View v) {
        trackDialogModel.removeSelectedMember(ed);
    }

    private void selectFirstAssigneeClock(Pair pe, View v) {
        trackDialogModel.removeSelectedMember(pe);
    }

    private void selectSecondAssigneeClock(Pair pf, View v) {
        trackDialogModel.removeSelectedMember(pf);
    }


    private void closeClockScreen(View v) {
        showDeleteConfirmation();
    }

    /**
     * Copies the whole notes text into the model on every edit, so the model always holds the
     * current text.
     */
    private void updateClockNotes(Editable s) {
        trackDialogModel.setNotes(s.toString());
    }

    /**
     * Hides the default prompt, confirms with a toast and stores clock as the preferred track
     * mode, so loadData stops offering the prompt on this screen.
     */
    private void switchToManualInput(View v) {
        binding.includeManualBottom.defaultContainer.setVisibility(View.INVISIBLE);
        showSuccessMessageResource(R.string.wb_toast_input);
        trackDialogModel.setPreferredTrackModeClock(true);
    }

    /**
     * Opens the member picker with the current mode and the ids already selected.
     */
    private void openMemberSelectionClock(View v) {
        passFragmentToDialog(AssigneeSelectFragment.newInstance(trackMode, trackDialogModel.getSelectedIds()));
    }

    /**
     * Called by the clock view's listener with the range the user set; the model then emits new
     * start and end values, which come back through the observers.
     */
    private void setRange(LocalDateTime start, LocalDateTime end) {
        trackDialogModel.setTimeRange(start, end);
    }

    /**
     * The argument is stored under "track_mode"; this class checks for the values "manual" and
     * "edit".
     */
    public static ClockInputFragment newInstance(String ulid) {
        ClockInputFragment fragment = new ClockInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("track_mode", ulid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Picks one of three formats: 45 gives the minute text with 45, 120 gives the hour text with
     * 2, and 135 gives the hour-and-minute text with 2 and 15. The comparison unboxes
     * breakMinutes, so it must be non-null. The method ends by refreshing the clock view, which
     * also takes the break.
     */
    private void showClockBreakTime(Long breakMinutes) {

        if (breakMinutes < 60) {
            binding.includeManualBottom.tvBreakHours.setText(getString(R.string.wb_time_min, breakMinutes));
        } else {
            if (breakMinutes % 60 == 0) {
                binding.includeManualBottom.tvBreakHours.setText(getString(R.string.wb_time_hour, breakMinutes / 60));
            } else {
                binding.includeManualBottom.tvBreakHours.setText(getString(R.string.wb_time_hour_min, breakMinutes / 60, breakMinutes % 60));
            }
        }
        updateClockWorkingTime();

    }
    
    /**
     * Pushes start, end and break minutes to the clock view only once both start and end are set;
     * until then the clock keeps what it shows.
     */
    private void updateClockWorkingTime() {

        if (trackDialogModel.getStartTime().getValue() != null && trackDialogModel.getEndTime().getValue() != null) {
            binding.tsvClockView.setTimes(trackDialogModel.getStartTime().getValue(),
                    trackDialogModel.getEndTime().getValue(), trackDialogModel.getBreakTimeInMinutes());
        }
    }

    /**
     * Shows one date when start and end fall on the same calendar day, otherwise both dates joined
     * through the wb_format_dates string; if either is null the field is left unchanged.
     */
    private void showDateRange(LocalDateTime start, LocalDateTime end) {
        if (start != null && end != null) {

            if (start.toLocalDate().compareTo(end.toLocalDate()) != 0) {
                String s = start.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_2)));
                String e = end.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_2)));
                binding.etClockDate.setText(getString(R.string.wb_format_dates, s, e));
            } else {
                binding.etClockDate.setText(start.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_2))));
            }
        }
    }

    /**
     * Shows the hour text of the new end, then rebuilds the date field with the model's current
     * start, since a change of end can change the day range.
     */
    private void showClockEndTime(LocalDateTime localDateTime) {
        if (localDateTime != null) {
            String s = localDateTime.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_3)));
            binding.tvClockEndHour.setText(s);

            showDateRange(trackDialogModel.getStartTime().getValue(), localDateTime);
            updateClockWorkingTime();
        }
    }


    private void showClockNotes(String notes) {
        binding.includeManualBottom.trackingNote.setText(notes);
    }
    
    private void onClockProjectChanged(Project project) {
        loadData();
    }

    /**
     * Hides both chips and the "more" label first so a shorter list leaves no stale chips; on null
     * or empty input only that hiding happens. Up to two members get chips and the rest are
     * counted: with five members the chips show the first two and the label gets 3.
     */
    private void showClockAssignees(List<Pair<String, String>> assignees) {
        binding.includeManualBottom.chipFirst.setVisibility(View.GONE);
        binding.includeManualBottom.chipSecond.setVisibility(View.GONE);
        binding.includeManualBottom.tvChipMore.setVisibility(View.GONE);
        if (assignees != null && !assignees.isEmpty()) {
            binding.includeManualBottom.assigneesContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < assignees.size(); i++) {

                // Stops the loop at the third member; the count covers every member beyond the two
                // chips.
                if (i >= 2) {
                    binding.includeManualBottom.tvChipMore.setVisibility(View.VISIBLE);
                    binding.includeManualBottom.tvChipMore.setText(getString(R.string.wb_time_assigneecount, assignees.size() - 2));
                    break;
                }

                Pair ulidPair = assignees.get(i);

                if (i == 0) {
                    binding.includeManualBottom.chipFirst.setText(assignees.get(i).second);
                    binding.includeManualBottom.chipFirst.setVisibility(View.VISIBLE);

                    // Only non-edit modes get handlers; in "edit" the chip is disabled so the
                    // members can't be changed.
                    if (!TextUtils.equals(trackMode, "edit")) {
                        binding.includeManualBottom.chipFirst.setOnCloseIconClickListener(v -> removeFirstAssigneeClock(ulidPair, v));
                        binding.includeManualBottom.chipFirst.setOnClickListener(v -> selectFirstAssigneeClock(ulidPair, v));
                    } else {
                        binding.includeManualBottom.chipFirst.setEnabled(false);
                    }
                }
                else if (i == 1) {
                    binding.includeManualBottom.chipSecond.setText(assignees.get(i).second);
                    binding.includeManualBottom.chipSecond.setVisibility(View.VISIBLE);

                    if (!TextUtils.equals(trackMode, "edit")) {
                        binding.includeManualBottom.chipSecond.setOnCloseIconClickListener(v -> selectSecondAssigneeClock(ulidPair, v));
                        binding.includeManualBottom.chipSecond.setOnClickListener(v -> removeSecondAssigneeClock(ulidPair, v));
                    } else {
                        binding.includeManualBottom.chipSecond.setEnabled(false);
                    }
                }
            }

        }
    }

    /**
     * A null work type clears the label.
     */
    private void showClockWorkType(Pair<String, String> selectedWorkType) {
        binding.includeManualBottom.tvWorkSelected.setText(selectedWorkType != null ? selectedWorkType.second : "");
    }

    /**
     * Mirrors showClockEndTime, pairing the new start with the model's current end.
     */
    private void showClockStartTime(LocalDateTime localDateTime) {
        if (localDateTime != null) {
            String s = localDateTime.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_3)));
            binding.tvClockStartHour.setText(s);

            showDateRange(localDateTime, trackDialogModel.getEndTime().getValue());
            updateClockWorkingTime();
        }
    }


    @Override
    protected void loadData() {

        // Setting a view's click listener replaces the previous one, so the repeated calls of
        // loadData don't stack click handlers.
        binding.tsvClockView.setListener(this::setRange);

        binding.etClockDate.setOnClickListener(this::openRangeTimePicker);
        binding.includeManualBottom.tvBreakHours.setOnClickListener(this::openBreakTimePickerClock);
        binding.includeManualBottom.increaseIcon.setOnClickListener(this::setEndTimeNowClock);
        binding.includeManualBottom.decreaseIcon.setOnClickListener(this::setStartTimeNowClock);
        binding.includeManualBottom.workLayout.setOnClickListener(this::showProjectPickerClock);

        binding.includeManualBottom.tvPreference.setText(R.string.wb_time_preferclock);
        binding.includeManualBottom.btnDefault.setText(R.string.wb_time_defaultclock);

        binding.includeManualBottom.btnDelete.setOnClickListener(this::closeClockScreen);

        // A text field keeps every watcher added to it, so the old one is removed first; otherwise
        // each project change would add another watcher and each keystroke would write the notes
        // once more per watcher.
        if (notesWatcher != null) {
            binding.includeManualBottom.trackingNote.removeTextChangedListener(notesWatcher);
        }
        notesWatcher = new ClockNotesWatcher(this);
        binding.includeManualBottom.trackingNote.addTextChangedListener(notesWatcher);
        binding.includeManualBottom.trackingNote.setOnTouchListener(createTouchListener(binding.includeManualBottom.trackingNote));

        // trackMode must be non-null here, because a switch on a null String throws; any value
        // other than "manual" or "edit" leaves these views as they are.
        switch (trackMode) {
            case "manual":

                // The prompt to make clock the default is offered only while clock is not already
                // preferred.
                if (!trackDialogModel.isPreferClockMode()) {
                    binding.includeManualBottom.btnDefault.setOnClickListener(this::switchToManualInput);
                    binding.includeManualBottom.defaultContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.includeManualBottom.defaultContainer.setVisibility(View.INVISIBLE);
                }

                binding.includeManualBottom.btnDelete.setVisibility(View.INVISIBLE);
                binding.includeManualBottom.assigneesLayout.setOnClickListener(this::openMemberSelectionClock);
                break;
            case "edit":
                binding.includeManualBottom.defaultContainer.setVisibility(View.INVISIBLE);
                binding.includeManualBottom.btnDelete.setVisibility(View.VISIBLE);
                // In edit mode the assignees row is dimmed and gets no click handler, matching the
                // disabled chips.
                binding.includeManualBottom.assigneesLayout.setAlpha((float) 0.4);
                break;

        }


        // Personal tracking hides assignees and shows the project name dimmed as a fixed value;
        // team tracking shows assignees and hides the project row.
        if (trackingViewModel.isPersonal()) {
            binding.includeManualBottom.assigneesLayout.setVisibility(View.INVISIBLE);
            binding.includeManualBottom.projectLayout.setVisibility(View.VISIBLE);
            binding.includeManualBottom.projectLayout.setAlpha((float) 0.4);
            binding.includeManualBottom.tvProjectSelected.setText(trackingViewModel.getProjectName());
        } else {
            binding.includeManualBottom.assigneesLayout.setVisibility(View.VISIBLE);
            binding.includeManualBottom.projectLayout.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a themed inflater instead of the given one and without attaching to the
        // container; the root is returned for the fragment to use.
        binding = WbClockBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));
        return binding.getRoot();
    }


    @Override
    public void onPause() {
        super.onPause();

        // Removes exactly the observers that onResume adds, so a pause and resume never leaves two
        // observers on the same value.
        if (trackingViewModel != null && trackingViewModel.getCurrentProjectData() != null) {
            trackingViewModel.getCurrentProjectData().removeObservers(getViewLifecycleOwner());
        }

        trackDialogModel.getStartTime().removeObservers(this.getViewLifecycleOwner());
        trackDialogModel.getEndTime().removeObservers(this.getViewLifecycleOwner());
        trackDialogModel.getBreakTime().removeObservers(this.getViewLifecycleOwner());
        trackDialogModel.getSelectedWorkType().removeObservers(this.getViewLifecycleOwner());
        trackDialogModel.getSelectedMembers().removeObservers(this.getViewLifecycleOwner());
    }


    @Override
    public void onResume() {
        super.onResume();
        if (trackingViewModel != null && trackingViewModel.getCurrentProjectData() != null) {
            // Each project emission reruns loadData so the layout follows the project's personal
            // or team state.
            trackingViewModel.getCurrentProjectData().observe(this.getViewLifecycleOwner(), this::onClockProjectChanged);
        }

        // LiveData delivers its latest value to a new observer once the owner is active, so these
        // calls also refill the views after every resume.
        trackDialogModel.getStartTime().observe(this.getViewLifecycleOwner(), this::showClockStartTime);
        trackDialogModel.getEndTime().observe(this.getViewLifecycleOwner(), this::showClockEndTime);
        trackDialogModel.getBreakTime().observe(this.getViewLifecycleOwner(), this::showClockBreakTime);
        trackDialogModel.getSelectedWorkType().observe(this.getViewLifecycleOwner(), this::showClockWorkType);
        trackDialogModel.getSelectedMembers().observe(this.getViewLifecycleOwner(), this::showClockAssignees);
        // Notes are read once rather than observed; edits flow back to the model through the notes
        // watcher.
        showClockNotes(trackDialogModel.getNotes());
    }

    /**
     * Static entry point that lets ClockNotesWatcher reach the private updateClockNotes.
     */
    public static void onNotesChanged(ClockInputFragment fragment, Editable editable) {
        fragment.updateClockNotes(editable);
    }
}
