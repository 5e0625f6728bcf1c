/*
 * Shows and edits one time entry through separate start and end fields, with the same shared
 * trackDialogModel behind it as the clock screen. onResume subscribes the show* methods to the
 * model's start, break, end, work type and member values, and onPause removes them, so the views
 * track the model only while resumed. loadData wires clicks, sets the layout for "manual" or
 * "edit" mode and for personal or team tracking, and runs again on each project emission. Picker
 * and chip actions change the model, and notes reach it through a SelfInputNotesWatcher. Each
 * change returns through the observers, and the net working time is recomputed after every start,
 * end or break update.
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

import app.ui.binding.WbInputBinding;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import worktype.WorkTypeSelectionFragment;

/**
 * A date time picker view to manually enter track information, extends {@link TimeTrackingBaseFragment}
 */

public class SelfInputFragment
        extends TimeTrackingBaseFragment {

    /**
     * View binding for the input layout, set in onCreateView.
     */
    private WbInputBinding binding;

    /**
     * The watcher on the notes field, kept so loadData can remove it before adding a new one.
     */
    private SelfInputNotesWatcher notesWatcher;

    /**
     * Each chip handler passes its pair to removeSelectedMember, so tapping a chip or its close
     * icon drops that member from the selection.
     */
    private void removeSecondAssignee(Pair ph, View v) {
        trackDialogModel.removeSelectedMember(ph);
    }

    private void removeFirstAssignee(Pair ph, View v) {
        trackDialogModel.removeSelectedMember(ph);
    }

    private void selectFirstAssignee(Pair pa, View v) {
        trackDialogModel.removeSelectedMember(pa);
    }

    private void selectSecondAssignee(Pair pb, View v) {
        trackDialogModel.removeSelectedMember(pb);
    }

    /**
     * These three pass the "end", "start" or "break" key to the base class's showProgressDialog.
     */
    private void openEndTimePicker(View view) {
        showProgressDialog("end");
    }

    private void openStartTimePicker(View view) {
        showProgressDialog("start");
    }

    private void openBreakTimePicker(View view) {
        showProgressDialog("break");
    }
    
    /**
     * Increase icon: a short vibration, then the model rounds the break up; the decrease icon
     * below rounds it down.
     */
    private void setEndTimeNow(View view) {
        vibrateShort();
        trackDialogModel.roundBreakUp();
    }
    
    private void setStartTimeNow(View view) {
        vibrateShort();
        trackDialogModel.roundBreakDown();
    }
    
    private void showProjectPicker(View view) {
        passFragmentToDialog(WorkTypeSelectionFragment.newInstance(trackMode));
    }

    
    private void closeScreen(View view) {
        showDeleteConfirmation();
    }

    private void updateNotes(Editable s) {
        trackDialogModel.setNotes(s.toString());
    }

    /**
     * Hides the default prompt, shows a toast and stores the non-clock mode as preferred, so
     * loadData stops offering the prompt here.
     */
    private void switchToClockInput(View view) {
        binding.manualBottom.defaultContainer.setVisibility(View.INVISIBLE);
        showSuccessMessageResource(R.string.wb_toast_input);
        trackDialogModel.setPreferredTrackModeClock(false);
    }

    private void openMemberSelection(View view) {
        passFragmentToDialog(AssigneeSelectFragment.newInstance(trackMode, trackDialogModel.getSelectedIds()));
    }

    /**
     * Stores the mode under "track_mode"; "manual" and "edit" are the values this class checks.
     */
    public static SelfInputFragment newInstance(String ulid) {
        SelfInputFragment fragment = new SelfInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("track_mode", ulid);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 45 minutes gives the minute text, 120 gives the hour text with 2, and 135 gives the
     * hour-and-minute text with 2 and 15. breakMinutes must be non-null because the comparison
     * unboxes it. The net time is then recomputed, since it subtracts the break.
     */
    private void showBreakTime(Long breakMinutes) {

        if (breakMinutes < 60) {
            binding.manualBottom.tvBreakHours.setText(getString(R.string.wb_time_min, breakMinutes));
        } else {
            if (breakMinutes % 60 == 0) {
                binding.manualBottom.tvBreakHours.setText(getString(R.string.wb_time_hour, breakMinutes / 60));
            } else {
                binding.manualBottom.tvBreakHours.setText(getString(R.string.wb_time_hour_min, breakMinutes / 60, breakMinutes % 60));
            }
        }
        updateWorkingTime();
    }


    /**
     * A null value leaves the field as it is; otherwise the field shows the end in wb_format_1 and
     * the net time is recomputed.
     */
    private void showEndTime(LocalDateTime localDateTime) {
        if (localDateTime != null) {
            binding.inputEnd.setText(localDateTime.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_1))));
            updateWorkingTime();
        }
    }

    private void showNotes(String notes) {
        binding.manualBottom.trackingNote.setText(notes);
    }

    /**
     * Reruns the whole setup so the layout follows the project's personal or team state.
     */
    private void onProjectChanged(Project project) {
        loadData();
    }

    /**
     * Net time is the absolute range minus the break, clamped at zero: a 510-minute range with a
     * 30-minute break gives 480, shown as 8 and 0. A range of -90 counts as 90, and a break longer
     * than the range shows 0 and 0.
     */
    private void updateWorkingTime() {
        int totalMinutes = Math.max((int) (Math.abs(trackDialogModel.getRangeInMinutes()) - trackDialogModel.getBreakTimeInMinutes()), 0);
        binding.evaluation.tvTimeActual.setText(getString(R.string.wb_time_hour_min, totalMinutes / 60, totalMinutes % 60));
    }
    
    /**
     * Clears both chips and the overflow label before drawing, so a shorter list leaves nothing
     * stale; null or empty input does only that. The first two members get chips and the overflow
     * label counts the rest, so four members show two chips and 2.
     */
    private void showAssignees(List<Pair<String, String>> assignees) {
        binding.manualBottom.chipFirst.setVisibility(View.GONE);
        binding.manualBottom.chipSecond.setVisibility(View.GONE);
        binding.manualBottom.tvChipMore.setVisibility(View.GONE);
        if (assignees != null && !assignees.isEmpty()) {
            binding.manualBottom.assigneesContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < assignees.size(); i++) {
                
                if (i >= 2) {
                    binding.manualBottom.tvChipMore.setVisibility(View.VISIBLE);
                    binding.manualBottom.tvChipMore.setText(getString(R.string.wb_time_assigneecount, assignees.size() - 2));
                    break;
                }

                Pair ulidPair = assignees.get(i);

                if (i == 0) {
                    binding.manualBottom.chipFirst.setText(assignees.get(i).second);
                    binding.manualBottom.chipFirst.setVisibility(View.VISIBLE);

                    // Only non-edit modes attach handlers; edit mode disables the chip instead.
                    if (!TextUtils.equals(trackMode, "edit")) {
                        binding.manualBottom.chipFirst.setOnCloseIconClickListener(view -> removeFirstAssignee(ulidPair, view));
                        binding.manualBottom.chipFirst.setOnClickListener(view -> selectFirstAssignee(ulidPair, view));
                    } else {
                        binding.manualBottom.chipFirst.setEnabled(false);
                    }
                }
                else if (i == 1) {
                    binding.manualBottom.chipSecond.setText(assignees.get(i).second);
                    binding.manualBottom.chipSecond.setVisibility(View.VISIBLE);

                    if (!TextUtils.equals(trackMode, "edit")) {
                        binding.manualBottom.chipSecond.setOnCloseIconClickListener(view -> removeSecondAssignee(ulidPair, view));
                        binding.manualBottom.chipSecond.setOnClickListener(view -> selectSecondAssignee(ulidPair, view));
                    } else {
                        binding.manualBottom.chipSecond.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * A null work type shows an empty label.
     */
    private void showWorkType(Pair<String, String> wt) {
        binding.manualBottom.tvWorkSelected.setText(wt != null ? wt.second : "");
    }

    private void showStartTime(LocalDateTime localDateTime) {
        if (localDateTime !=null) {
            binding.inputStart.setText(localDateTime.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_1))));
            updateWorkingTime();
        }
    }


    @Override
    protected void loadData() {

        // Click listeners are replaced on each call, so reruns of loadData don't stack handlers.
        binding.inputEnd.setOnClickListener(this::openEndTimePicker);
        binding.inputStart.setOnClickListener(this::openStartTimePicker);

        binding.manualBottom.tvBreakHours.setOnClickListener(this::openBreakTimePicker);
        binding.manualBottom.increaseIcon.setOnClickListener(this::setEndTimeNow);
        binding.manualBottom.decreaseIcon.setOnClickListener(this::setStartTimeNow);
        binding.manualBottom.workLayout.setOnClickListener(this::showProjectPicker);

        binding.manualBottom.tvPreference.setText(R.string.wb_time_preferinput);
        binding.manualBottom.btnDefault.setText(R.string.wb_time_defaultinput);

        binding.manualBottom.btnDelete.setOnClickListener(this::closeScreen);

        // Text watchers accumulate on a field, so the previous one is detached first; without this
        // every project change would add another copy of the notes update.
        if (notesWatcher != null) {
            binding.manualBottom.trackingNote.removeTextChangedListener(notesWatcher);
        }
        notesWatcher = new SelfInputNotesWatcher(this);
        binding.manualBottom.trackingNote.addTextChangedListener(notesWatcher);
        binding.manualBottom.trackingNote.setOnTouchListener(createTouchListener(binding.manualBottom.trackingNote));

        // trackMode must be non-null, since switching on a null String throws; other values leave
        // these views unchanged.
        switch (trackMode) {
            case "manual":

                // The prompt to make manual input the default appears only while clock is the
                // preferred mode.
                if (trackDialogModel.isPreferClockMode()) {
                    binding.manualBottom.btnDefault.setOnClickListener(this::switchToClockInput);
                    binding.manualBottom.defaultContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.manualBottom.defaultContainer.setVisibility(View.INVISIBLE);
                }

                binding.manualBottom.btnDelete.setVisibility(View.INVISIBLE);
                binding.manualBottom.assigneesLayout.setOnClickListener(this::openMemberSelection);
                break;
            case "edit":
                binding.manualBottom.defaultContainer.setVisibility(View.INVISIBLE);
                binding.manualBottom.btnDelete.setVisibility(View.VISIBLE);
                binding.manualBottom.assigneesLayout.setAlpha((float) 0.4);
                break;
 
        }


        // Personal tracking hides assignees and shows the project name dimmed; team tracking does
        // the reverse.
        if (trackingViewModel.isPersonal()) {
            binding.manualBottom.assigneesLayout.setVisibility(View.INVISIBLE);
            binding.manualBottom.projectLayout.setVisibility(View.VISIBLE);
            binding.manualBottom.projectLayout.setAlpha((float) 0.4);
            binding.manualBottom.tvProjectSelected.setText(trackingViewModel.getProjectName());
        } else {
            binding.manualBottom.assigneesLayout.setVisibility(View.VISIBLE);
            binding.manualBottom.projectLayout.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a themed inflater rather than the given one and does not attach to the container.
        binding = WbInputBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));
        return binding.getRoot();
    }


    @Override
    public void onPause() {
        super.onPause();

        // Removes the same observers that onResume adds, keeping one observer per value across
        // pause and resume.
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
            trackingViewModel.getCurrentProjectData().observe(this.getViewLifecycleOwner(), this::onProjectChanged);
        }
        // New observers receive the current LiveData value once the owner is active, so each
        // resume refreshes every field.
        trackDialogModel.getStartTime().observe(this.getViewLifecycleOwner(), this::showStartTime);
        trackDialogModel.getBreakTime().observe(this.getViewLifecycleOwner(), this::showBreakTime);
        trackDialogModel.getEndTime().observe(this.getViewLifecycleOwner(), this::showEndTime);
        trackDialogModel.getSelectedWorkType().observe(this.getViewLifecycleOwner(), this::showWorkType);
        trackDialogModel.getSelectedMembers().observe(this.getViewLifecycleOwner(), this::showAssignees);
        // Notes are read once here; later edits go to the model through the watcher.
        showNotes(trackDialogModel.getNotes());
    }

    /**
     * Static bridge so SelfInputNotesWatcher can call the private updateNotes.
     */
    public static void onNotesChanged(SelfInputFragment fragment, Editable editable) {
        fragment.updateNotes(editable);
    }
}
