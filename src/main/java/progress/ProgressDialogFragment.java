package progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.files.UiUtility;

import app.ui.binding.BottomTimeDateBinding;

import io.ixvovel.mycrafty.ui.base.BaseBottomSheetDialogFragment;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;

import timetracking.TimeTrackingViewModel;

/**
 * Picker sheet of the time form. Its mode says what the picked value sets in the form's draft:
 * "start" and "end" the start or end time, "range" the day of start and end (their times stay),
 * "break" the break as hours and minutes.
 */
public class ProgressDialogFragment extends BaseBottomSheetDialogFragment {

    private BottomTimeDateBinding binding;
    private TimeTrackingViewModel trackDialogModel;
    private String mode;

    public static ProgressDialogFragment newInstance(String mode) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("picker_mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getArguments() != null ? getArguments().getString("picker_mode") : null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BottomTimeDateBinding.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()));
        // The form created this model in the activity scope, so the existing instance is returned.
        trackDialogModel = new ViewModelProvider(requireActivity()).get(TimeTrackingViewModel.class);
        binding.datePicker.setDefaultDate(toDate(currentValue()));
        return binding.getRoot();
    }

    @Override
    protected void refreshContent() {
        binding.closeImage.setOnClickListener(this::onCloseClicked);
        binding.confirmImage.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * The value the picker starts from; the break is shown as a time of day, 45 minutes as 00:45.
     */
    private LocalDateTime currentValue() {
        LocalDateTime value = null;
        if ("end".equals(mode)) {
            value = trackDialogModel.getEndTime().getValue();
        } else if ("break".equals(mode)) {
            value = LocalDateTime.of(LocalDate.now(), LocalTime.MIDNIGHT).plusMinutes(trackDialogModel.getBreakTimeInMinutes());
        } else {
            value = trackDialogModel.getStartTime().getValue();
        }
        return value != null ? value : LocalDateTime.now();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        LocalDateTime picked = LocalDateTime.ofInstant(binding.datePicker.getDate().toInstant(), ZoneId.systemDefault());
        if ("start".equals(mode)) {
            trackDialogModel.setStartTime(picked);
        } else if ("end".equals(mode)) {
            trackDialogModel.setEndTime(picked);
        } else if ("break".equals(mode)) {
            trackDialogModel.setBreakTimeTo(picked.getHour() * 60 + picked.getMinute());
        } else if ("range".equals(mode)) {
            LocalDateTime start = trackDialogModel.getStartTime().getValue();
            LocalDateTime end = trackDialogModel.getEndTime().getValue();
            if (start != null && end != null) {
                // Both move to the picked day by the same number of days, so the range keeps its
                // length, also across midnight.
                long days = picked.toLocalDate().toEpochDay() - start.toLocalDate().toEpochDay();
                trackDialogModel.setTimeRange(start.plusDays(days), end.plusDays(days));
            }
        }
        dismiss();
    }

    private static Date toDate(LocalDateTime value) {
        return Date.from(value.atZone(ZoneId.systemDefault()).toInstant());
    }
}
