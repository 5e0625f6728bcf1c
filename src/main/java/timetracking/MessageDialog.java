package timetracking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import app.files.UiUtility;

import app.ui.binding.FragmentWbTrackingBinding;

import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableDialogFragment;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TrackingViewModel;

import ui.workingboard.form.TrackedTimeFormFragment;

import worktype.WorkTypeSelectionFragment;

/**
 * Full-screen dialog of one tracking job. The mode picks its first screen: "manual" and "edit" the
 * time form, "live_me" and "live_switch" the work type selection. The screens set the header through
 * setTrackOptions and open further screens through setParentFragment.
 */
public class MessageDialog extends InjectableDialogFragment {

    private FragmentWbTrackingBinding binding;
    private TrackingViewModel trackingViewModel;
    private TimeTrackingViewModel trackDialogModel;

    private String trackMode;
    private String trackId;

    public static MessageDialog newInstance(String trackMode, String trackId) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("track_mode", trackMode);
        args.putString("track_id", trackId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            trackMode = getArguments().getString("track_mode");
            trackId = getArguments().getString("track_id");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWbTrackingBinding.inflate(UiUtility.createThemedLayoutInflater(inflater.getContext()));
        // Activity scope: the screens in this dialog share both models with the workboard.
        trackingViewModel = getActivityScopeViewModelProvider().get(TrackingViewModel.class);
        trackDialogModel = getActivityScopeViewModelProvider().get(TimeTrackingViewModel.class);
        trackingViewModel.setCurrentTrackId(trackId);
        trackDialogModel.setProjectId(trackingViewModel.getProjectID());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackingViewModel.getSettingsData().observe(getViewLifecycleOwner(), trackDialogModel::setCompanySettings);
        trackingViewModel.getCurrentProjectData().observe(getViewLifecycleOwner(), this::onProjectLoaded);
    }

    @Override
    public void onPause() {
        trackingViewModel.getSettingsData().removeObservers(getViewLifecycleOwner());
        trackingViewModel.getCurrentProjectData().removeObservers(getViewLifecycleOwner());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    private void onProjectLoaded(Project project) {
        if (project != null) {
            trackDialogModel.setProjectId(project.getId());
            trackDialogModel.setContacts(project.getMembers());
        }
    }

    @Override
    protected void refreshContent() {
        // The draft starts from the edited entry, or from the saved defaults for a new entry.
        if ("edit".equals(trackMode)) {
            TrackedTime trackedTime = trackingViewModel.getCurrentTrackedTime();
            if (trackedTime != null) {
                trackDialogModel.loadFromTrackedTime(trackedTime);
            }
        } else if ("manual".equals(trackMode)) {
            trackDialogModel.loadState();
        }

        if (getChildFragmentManager().findFragmentById(binding.container.getId()) == null) {
            Fragment first = "manual".equals(trackMode) || "edit".equals(trackMode)
                    ? TrackedTimeFormFragment.newInstance(trackMode)
                    : WorkTypeSelectionFragment.newInstance(trackMode);
            addChildFragment(first, binding.container.getId());
        }
    }

    /**
     * Back leaves a further screen for the one below it; on the first screen it closes the dialog.
     */
    @Override
    protected void onBackRequested() {
        refresh();
    }

    /**
     * Returns to the screen below the current one, or closes the dialog from the first screen.
     */
    public void refresh() {
        if (getChildFragmentManager().getBackStackEntryCount() > 1) {
            getChildFragmentManager().popBackStack();
        } else {
            trackDialogModel.reset();
            dismissAllowingStateLoss();
        }
    }

    /**
     * Opens the given screen above the current one.
     */
    public void setParentFragment(Fragment fragment) {
        addChildFragmentWithAnimation(fragment, binding.container.getId());
    }

    /**
     * Sets the header: the title, the icon of the back button and of the action button. Without an
     * action listener the action button is hidden; without a back listener back returns a screen.
     */
    public void setTrackOptions(@StringRes int title, int backIcon, int actionIcon,
                                @Nullable View.OnClickListener actionListener,
                                @Nullable View.OnClickListener backListener) {
        if (binding == null) return;
        binding.tvTitle.setText(title);
        binding.ivBack.setImageResource(backIcon);
        binding.ivConfirm.setImageResource(actionIcon);
        binding.ivConfirm.setVisibility(actionListener != null ? View.VISIBLE : View.GONE);
        binding.ivConfirm.setOnClickListener(actionListener);
        binding.ivBack.setOnClickListener(backListener != null ? backListener : this::onBackClicked);
    }

    private void onBackClicked(View view) {
        onBackRequested();
    }
}
