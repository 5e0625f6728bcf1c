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
     * Set in onCreateView. Every show and listener method below uses it, so they must only run
     * while the view exists.
     */
    private WbInputBinding binding;

    private void removeSecondAssignee(Pair ph, View v) {
        trackDialogModel.removeMember(ph);
    }

    private void removeFirstAssignee(Pair ph, View v) {
        trackDialogModel.removeMember(ph);
    }

    private void selectFirstAssignee(Pair pa, View v) {
        trackDialogModel.removeMember(pa);
    }

    private void selectSecondAssignee(Pair pb, View v) {
        trackDialogModel.removeMember(pb);
    }

    private void openEndTimePicker(View view) {
        showProgressDialog("end");
    }

    private void openStartTimePicker(View view) {
        showProgressDialog("start");
    }

    private void openBreakTimePicker(View view) {
        showProgressDialog("break");
    }
    
    private void setEndTimeNow(View view) {
        vibrateShort();
        trackDialogModel.setEndToNow();
    }
    
    private void setStartTimeNow(View view) {
        vibrateShort();
        trackDialogModel.setStartToNow();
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
     * Offered only in "manual" mode while the model prefers clock input. Tapping it hides the
     * offer and records self input as the preferred mode.
     */
    private void switchToClockInput(View view) {
        binding.manualBottom.preferModeLayout.setVisibility(View.INVISIBLE);
        showSuccessMessageResource(R.string.wb_toast_input);
        trackDialogModel.setPreferredTrackModeClock(false);
    }

    private void openMemberSelection(View view) {
        passFragmentToDialog(AssigneeSelectFragment.newInstance(trackMode, trackDialogModel.getSelectedIds()));
    }

    /**
     * The argument is stored under the "track_mode" key. loadData compares trackMode against
     * "manual" and "edit".
     */
    public static SelfInputFragment newInstance(String ulid) {
        SelfInputFragment fragment = new SelfInputFragment();
        Bundle bundle = new Bundle();
        bundle.putString("track_mode", ulid);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * Shows the break as minutes, whole hours, or hours plus minutes, then refreshes the total.
     * For example 45 gives minutes 45, 120 gives hours 2, and 135 gives 2 and 15. Comparing
     * breakMinutes unboxes it, so a null value throws.
     */
    private void showBreakTime(Long breakMinutes) {

        if (breakMinutes < 60) {
            binding.manualBottom.breakTimeText.setText(getString(R.string.wb_time_min, breakMinutes));
        } else {
            if (breakMinutes % 60 == 0) {
                binding.manualBottom.breakTimeText.setText(getString(R.string.wb_time_hour, breakMinutes / 60));
            } else {
                binding.manualBottom.breakTimeText.setText(getString(R.string.wb_time_hour_min, breakMinutes / 60, breakMinutes % 60));
            }
        }
        updateWorkingTime();
    }


    /**
     * A null time leaves both the field and the total unchanged.
     */
    private void showEndTime(LocalDateTime localDateTime) {
        if (localDateTime != null) {
            binding.inputEnd.setText(localDateTime.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_1))));
            updateWorkingTime();
        }
    }

    private void showNotes(String notes) {
        binding.manualBottom.notesInput.setText(notes);
    }

    private void onProjectChanged(Project project) {
        loadData();
    }

    /**
     * Working time is the absolute range minus the break, never below zero. A range of 480 or -480
     * with a 30-minute break gives 450, shown as 7 and 30. A 600-minute break on the same range
     * shows 0 and 0.
     */
    private void updateWorkingTime() {
        int totalMinutes = Math.max((int) (Math.abs(trackDialogModel.getRangeInMinutes()) - trackDialogModel.getBreakTimeInMinutes()), 0);
        binding.evaluation.workingTimeText.setText(getString(R.string.wb_time_hour_min, totalMinutes / 60, totalMinutes % 60));
    }
    
    /**
     * Shows at most two assignee chips and a count for the rest. Five assignees show the first two
     * chips and the count 3.
     */
    private void showAssignees(List<Pair<String, String>> assignees) {
        // Everything is hidden first so a shorter list than last time leaves no stale chips. On
        // null or empty input, assigneesLayout keeps its previous visibility.
        binding.manualBottom.firstAssigneeChip.setVisibility(View.GONE);
        binding.manualBottom.secondAssigneeChip.setVisibility(View.GONE);
        binding.manualBottom.moreAssigneesText.setVisibility(View.GONE);
        if (assignees != null && !assignees.isEmpty()) {
            binding.manualBottom.assigneesLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < assignees.size(); i++) {
                
                if (i >= 2) {
                    binding.manualBottom.moreAssigneesText.setVisibility(View.VISIBLE);
                    binding.manualBottom.moreAssigneesText.setText(getString(R.string.wb_time_assigneecount, assignees.size() - 2));
                    break;
                }

                // Captured per iteration so each chip's listeners act on their own pair.
                Pair ulidPair = assignees.get(i);

                if (i == 0) {
                    binding.manualBottom.firstAssigneeChip.setText(assignees.get(i).second);
                    binding.manualBottom.firstAssigneeChip.setVisibility(View.VISIBLE);

                    // In edit mode the chips are disabled and get no listeners.
                    if (!TextUtils.equals(trackMode, "edit")) {
                        binding.manualBottom.firstAssigneeChip.setOnCloseIconClickListener(view -> removeFirstAssignee(ulidPair, view));
                        binding.manualBottom.firstAssigneeChip.setOnClickListener(view -> selectFirstAssignee(ulidPair, view));
                    } else {
                        binding.manualBottom.firstAssigneeChip.setEnabled(false);
                    }
                }
                else if (i == 1) {
                    binding.manualBottom.secondAssigneeChip.setText(assignees.get(i).second);
                    binding.manualBottom.secondAssigneeChip.setVisibility(View.VISIBLE);

                    if (!TextUtils.equals(trackMode, "edit")) {
                        binding.manualBottom.secondAssigneeChip.setOnCloseIconClickListener(view -> removeSecondAssignee(ulidPair, view));
                        binding.manualBottom.secondAssigneeChip.setOnClickListener(view -> selectSecondAssignee(ulidPair, view));
                    } else {
                        binding.manualBottom.secondAssigneeChip.setEnabled(false);
                    }
                }
            }
        }
    }

    private void showWorkType(Pair<String, String> wt) {
        binding.manualBottom.workTypeText.setText(wt != null ? wt.second : "");
    }

    private void showStartTime(LocalDateTime localDateTime) {
        if (localDateTime !=null) {
            binding.inputStart.setText(localDateTime.format(DateTimeFormatter.ofPattern(getString(R.string.wb_format_1))));
            updateWorkingTime();
        }
    }


    @Override
    protected void loadData() {

        // loadData runs again on every project change. The setOn...Listener calls replace the
        // earlier listener each time.
        binding.inputEnd.setOnClickListener(this::openEndTimePicker);
        binding.inputStart.setOnClickListener(this::openStartTimePicker);

        binding.manualBottom.breakTimeText.setOnClickListener(this::openBreakTimePicker);
        binding.manualBottom.endNowButton.setOnClickListener(this::setEndTimeNow);
        binding.manualBottom.startNowButton.setOnClickListener(this::setStartTimeNow);
        binding.manualBottom.workTypeLayout.setOnClickListener(this::showProjectPicker);

        binding.manualBottom.preferModeText.setText(R.string.wb_time_preferinput);
        binding.manualBottom.defaultModeButton.setText(R.string.wb_time_defaultinput);

        binding.manualBottom.deleteButton.setOnClickListener(this::closeScreen);

        binding.manualBottom.notesInput.addTextChangedListener(new SelfInputNotesWatcher(this));
        binding.manualBottom.notesInput.setOnTouchListener(createTouchListener(binding.manualBottom.notesInput));

        // A null trackMode throws here. Modes other than "manual" and "edit" leave these views as
        // they are.
        switch (trackMode) {
            case "manual":

                if (trackDialogModel.isPreferClockMode()) {
                    binding.manualBottom.defaultModeButton.setOnClickListener(this::switchToClockInput);
                    binding.manualBottom.preferModeLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.manualBottom.preferModeLayout.setVisibility(View.INVISIBLE);
                }

                binding.manualBottom.deleteButton.setVisibility(View.INVISIBLE);
                binding.manualBottom.membersLayout.setOnClickListener(this::openMemberSelection);
                break;
            case "edit":
                binding.manualBottom.preferModeLayout.setVisibility(View.INVISIBLE);
                binding.manualBottom.deleteButton.setVisibility(View.VISIBLE);
                binding.manualBottom.membersLayout.setAlpha((float) 0.4);
                break;
 
        }


        // Personal projects hide member selection and show the project name, dimmed, in its place.
        if (trackingViewModel.isPersonal()) {
            binding.manualBottom.membersLayout.setVisibility(View.INVISIBLE);
            binding.manualBottom.personalProjectLayout.setVisibility(View.VISIBLE);
            binding.manualBottom.personalProjectLayout.setAlpha((float) 0.4);
            binding.manualBottom.personalProjectName.setText(trackingViewModel.getProjectName());
        } else {
            binding.manualBottom.membersLayout.setVisibility(View.VISIBLE);
            binding.manualBottom.personalProjectLayout.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a themed inflater built from the context instead of the one passed in, and does not
        // attach to container.
        binding = WbInputBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()));
        return binding.getRoot();
    }


    @Override
    public void onPause() {
        super.onPause();

        // Each source that gets a handler in onResume is passed to m here; keep both lists in
        // step.
        if (trackingViewModel != null && trackingViewModel.getCurrentProjectData() != null) {
            trackingViewModel.getCurrentProjectData().m(getViewLifecycleOwner());
        }

        trackDialogModel.getStartTime().m(this.getViewLifecycleOwner());
        trackDialogModel.getEndTime().m(this.getViewLifecycleOwner());
        trackDialogModel.getBreakTime().m(this.getViewLifecycleOwner());
        trackDialogModel.getSelectedWorkType().m(this.getViewLifecycleOwner());
        trackDialogModel.getSelectedMembers().m(this.getViewLifecycleOwner());

    }


    @Override
    public void onResume() {
        super.onResume();
        
        if (trackingViewModel != null && trackingViewModel.getCurrentProjectData() != null) {
            trackingViewModel.getCurrentProjectData().g(this.getViewLifecycleOwner(), this::onProjectChanged);
        }
        trackDialogModel.getStartTime().g(this.getViewLifecycleOwner(), this::showStartTime);
        trackDialogModel.getBreakTime().g(this.getViewLifecycleOwner(), this::showBreakTime);
        trackDialogModel.getEndTime().g(this.getViewLifecycleOwner(), this::showEndTime);
        trackDialogModel.getSelectedWorkType().g(this.getViewLifecycleOwner(), this::showWorkType);
        trackDialogModel.getSelectedMembers().g(this.getViewLifecycleOwner(), this::showAssignees);
        // Notes are read once here, not through a handler. Setting the text fires
        // SelfInputNotesWatcher, which writes the same string back to the model.
        showNotes(trackDialogModel.getNotes());
    }

    public static void onNotesChanged(SelfInputFragment fragment, Editable editable) {
        fragment.updateNotes(editable);
    }
}
