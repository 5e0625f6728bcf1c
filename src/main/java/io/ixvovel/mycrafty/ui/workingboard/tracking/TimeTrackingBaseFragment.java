/*
 * Serves as the shared base for workboard time-tracking fragments. It takes TrackingViewModel and
 * TimeTrackingViewModel from the activity scope, so sibling fragments share one instance of each,
 * and keeps trackMode across recreation. The MessageDialog is found by its class-string tag in the
 * activity's fragment manager, and refresh, dismissal, parent and option-button calls go to it
 * only when it is present. It also offers a delete confirmation that reports the delete to
 * analytics, deletes the current track and closes the dialogs. It adds a single progress dialog in
 * the child fragment manager and a touch listener for text fields inside scrolling parents.
 */
package io.ixvovel.mycrafty.ui.workingboard.tracking;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.mycrafty.mycrafty.R;

import analytics.AnalyticsTracker;

import app.ui.binding.ConfirmationDialogBinding;

import app.files.UiUtility;

import timetracking.MessageDialog;
import timetracking.TimeTrackingViewModel;

import progress.ProgressDialogFragment;

import ui.workboard.AbstractWorkboardFragment;

public abstract class TimeTrackingBaseFragment extends AbstractWorkboardFragment {

    /**
     * Injected by TimeTrackingBaseFragment_MembersInjector; deleteTimeEntry hands it to the view
     * model to record the delete event.
     */
    AnalyticsTracker trackingKeyConsumer;

    protected TrackingViewModel trackingViewModel;
    protected TimeTrackingViewModel trackDialogModel;

    protected String trackMode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity scope means every fragment of the same activity gets this same view model
        // instance.
        trackingViewModel = getActivityScopeViewModelProvider().get(TrackingViewModel.class);
        trackDialogModel = getActivityScopeViewModelProvider().get(TimeTrackingViewModel.class);

        // Saved state takes precedence over arguments; with neither, trackMode stays null.
        if (savedInstanceState != null) {
            trackMode = savedInstanceState.getString("track_mode");
        } else if (getArguments() != null) {
            trackMode = getArguments().getString("track_mode");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("track_mode", trackMode);
        super.onSaveInstanceState(outState);
    }

    @Nullable
    protected Fragment getTimeTrackDialog() {
        // Returns null once the activity is gone or finishing; the tag is
        // MessageDialog.class.toString(), so whoever shows the dialog must use that same tag.
        return getActivity() != null && !getActivity().isFinishing() ? getActivity().getSupportFragmentManager().findFragmentByTag(MessageDialog.class.toString()) : null;
    }

    protected void dismissTimeTrackDialog() {

        Fragment fragment = getTimeTrackDialog();
        if (fragment instanceof MessageDialog) {
            // The shared dialog model is reset before dismissal; dismissAllowingStateLoss lets
            // this run even after state has been saved.
            trackDialogModel.reset();
            ((MessageDialog) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * The returned listener keeps a reference to input and checks its focus on every touch.
     */
    protected View.OnTouchListener createTouchListener(EditText input) {
        return (v, event) -> handleTextTouch(input, v, event);
    }

    protected void refreshTimeTrackDialog() {
        Fragment fragment = getTimeTrackDialog();
        if (fragment instanceof MessageDialog) {
            ((MessageDialog) fragment).refresh();
        }
    }

    protected void showDeleteConfirmation() {

        if (getActivity() != null && !getActivity().isFinishing()) {

            // A plain Dialog is built on the confirmation layout, inflated with a themed inflater.
            final Dialog alertDialog = new Dialog(requireContext());

            ConfirmationDialogBinding confirmationDialogBinding = ConfirmationDialogBinding.inflate(UiUtility.createThemedLayoutInflater(requireContext()), null, false);
            confirmationDialogBinding.contentText.setText(R.string.wb_time_deleteentry);
            confirmationDialogBinding.confirmButton.setText(R.string.wb_time_deleteconfirmation);
            confirmationDialogBinding.cancelButton.setText(R.string.wb_time_deletecancel);
            // Cancel and the close image only dismiss; the confirm button alone deletes the entry.
            confirmationDialogBinding.cancelButton.setOnClickListener(view -> dismissOnCancel(alertDialog, view));
            confirmationDialogBinding.closeImage.setOnClickListener(view -> dismissOnConfirm(alertDialog, view));
            confirmationDialogBinding.confirmButton.setOnClickListener(view -> deleteTimeEntry(alertDialog, view));
            alertDialog.setContentView(confirmationDialogBinding.getRoot());
            // Touches outside do not close it, so only the three controls end the dialog.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    protected void showProgressDialog(String message) {

        // The tag lookup in the child fragment manager keeps at most one progress dialog showing.
        if (getChildFragmentManager().findFragmentByTag(ProgressDialogFragment.class.toString()) == null) {
            DialogFragment progressDialogFragment = ProgressDialogFragment.newInstance(message);
            progressDialogFragment.setCancelable(false);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            progressDialogFragment.show(transaction, ProgressDialogFragment.class.toString());
        }
    }

    protected void passFragmentToDialog(Fragment parent) {

        Fragment msgFragment = getTimeTrackDialog();
        // isAdded keeps the parent from being set on a dialog that is not attached.
        if (msgFragment instanceof MessageDialog && msgFragment.isAdded()) {
            ((MessageDialog) msgFragment).setParentFragment(parent);
        }
    }

    /**
     * Same as the full variant, but with no listener for the options button.
     */
    protected void showTrackOptions(@StringRes int actionButtonText, @StringRes int closeButtonText, @StringRes int optionsButtonText, @Nullable View.OnClickListener actionButtonListener) {
        showTrackOptionsWithListeners(actionButtonText, closeButtonText, optionsButtonText, actionButtonListener, null);
    }

    protected void showTrackOptionsWithListeners(@StringRes int actionButtonText, @StringRes int closeButtonText, @StringRes int optionsButtonText, @Nullable View.OnClickListener actionButtonListener, @Nullable View.OnClickListener optionsButtonListener) {
        Fragment messageDialog = getTimeTrackDialog();
        if (messageDialog instanceof MessageDialog && messageDialog.isAdded()) {
            ((MessageDialog) messageDialog).setTrackOptions(actionButtonText, closeButtonText, optionsButtonText, actionButtonListener, optionsButtonListener);
        }
    }

    private void deleteTimeEntry(Dialog alertDialog, View view) {
        // The analytics event goes out before the delete request; both use the view model's
        // currentTrackId.
        trackingViewModel.provideCurrentTrack(trackingKeyConsumer);
        trackingViewModel.deleteCurrentTrack();
        showSuccessMessageResource(R.string.wb_toast_timedelete);
        dismissTimeTrackDialog();
        alertDialog.dismiss();
        dismissTimeTrackDialog();
    }

    private static void dismissOnCancel(Dialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    private static void dismissOnConfirm(Dialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * While input is focused, the parent is told not to intercept, so the field scrolls its own
     * text, and false is returned so the field still handles the event. For ACTION_SCROLL the
     * interception is allowed again and the event is consumed. Masking with ACTION_MASK removes
     * the pointer-index bits before the compare.
     */
    private static boolean handleTextTouch(EditText input, View v, MotionEvent event) {
        if (input.hasFocus()) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            }
        }
        return false;
    }
}
