/*
 * Gives fragments shared navigation, a loading overlay, dialogs, custom toasts, toolbar title
 * setup and an offline check, all routed through the host activity. Every replace-style navigation
 * call funnels into navigateToFragmentFull, which picks the child or the activity fragment
 * manager, builds a transaction with one of the numbered animation sets and hands it to
 * commitTransaction. A null transaction there means nothing is done. showLoadingScreen and
 * removeLoadingFragment work as a pair: the first adds a LoadingFragment over content_main, and
 * the second finds it again by its class tag. Most methods return early when the fragment is
 * detached, the activity is finishing, or a BaseActivity host reports isGone.
 */
package io.ixvovel.mycrafty.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.ChangeBounds;
import android.transition.Explode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.dialog.ThemeUtilsKt;
import app.files.ResultCallback;
import app.files.UiUtility;
import app.ui.binding.ConfirmationDialogBinding;
import app.ui.binding.CraftyToastBinding;
import app.ui.binding.DialogInputBinding;

import de.mycrafty.mycrafty.R;


/**
 * Common base for fragments that navigate inside an AppCompatActivity. Transaction tags are always
 * fragment.getClass().toString(), for example "class
 * io.ixvovel.mycrafty.ui.base.LoadingFragment", and lookups by tag depend on that exact form.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Looked up once in onCreate. It stays null when no activity was attached then, and
     * vibrateShort checks for that.
     */
    private Vibrator vibrator;

    public BaseFragment() {
    }

    public BaseFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    /**
     * By default, back pops the activity back stack or finishes the activity. Subclasses override
     * this to intercept back.
     */
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * The body is empty, so a subclass that does not override this ignores connectivity changes.
     */
    public void onConnectivityChanged(boolean isConnected) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The service is fetched once per fragment instance, not on every vibration.
        if (getActivity() != null)
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // Runs on every resume, so a keyboard left open by another screen is closed when this
            // one comes back.
            UiUtility.hideKeyboard(getActivity(), getView());

            // getClass() is the runtime subclass, so each screen is reported under its own fully
            // qualified class name rather than BaseFragment.
            FirebaseAnalytics
                    .getInstance(getActivity())
                    .setCurrentScreen(getActivity(), getClass().getName(), null);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Keeps the saved state bundle non-empty
        bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");

        super.onSaveInstanceState(bundle);
    }

    /**
     * Adds on top of whatever already sits in parentLayoutId, unlike the replace-based navigation
     * below. It always uses the activity's fragment manager.
     */
    protected void addFragment(
            Fragment fragment,
            @IdRes int parentLayoutId,
            boolean addToBackStack) {

        // Returns without adding anything when the fragment is detached or a BaseActivity host
        // reports isGone.
        if (getAppCompatActivity() == null) return;
        if (getAppCompatActivity() instanceof io.ixvovel.mycrafty.ui.base.activity.BaseActivity) {
            io.ixvovel.mycrafty.ui.base.activity.BaseActivity baseActivity = (io.ixvovel.mycrafty.ui.base.activity.BaseActivity) getAppCompatActivity();
            if (baseActivity.isGone()) return;
        }

        // removeLoadingFragment relies on this tag to find the overlay again.
        FragmentTransaction transaction = getAppCompatActivity().getSupportFragmentManager().beginTransaction()
            .add(
                parentLayoutId,
                fragment,
                fragment.getClass().toString()
            );

        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().toString());
        }
        // An IllegalStateException is passed to timber.log.Timber.e and swallowed, so the caller gets no
        // signal that the fragment was not added.
        try {
            // commit() only schedules the add, so the fragment cannot be found by tag until the
            // manager runs its pending transactions.
            transaction.commit();
        } catch (IllegalStateException e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * No back stack entry is added, so the back key does not remove the overlay; only
     * removeLoadingFragment takes it away. Each call adds a new instance, so two calls stack two
     * overlays.
     */
    protected void showLoadingScreen() {
        addFragment(
                LoadingFragment.newInstance(),
                R.id.content_main,
            false

        );
    }

    /**
     * Setup toolbar title
     */
    public void setupToolbar(String toolbarTitle) {
        // A null listener gives a full-width title with no dropdown arrow.
        setupToolbarTitle(toolbarTitle, null);
    }

    /**
     * Finish activity
     */
    public void finishActivity() {
        if (getActivity() != null) getActivity().finish();
    }

    /**
     * Navigate back to the previous fragment, where we'd close the activity if there are no more
     * fragments to go back to
     */
    protected void navigateBack() {
        // Only the activity's back stack is consulted; entries on this fragment's child manager
        // are not popped here.
        if (getActivity() == null) return;
        if (getActivity() instanceof io.ixvovel.mycrafty.ui.base.activity.BaseActivity) {
            io.ixvovel.mycrafty.ui.base.activity.BaseActivity baseActivity = (io.ixvovel.mycrafty.ui.base.activity.BaseActivity) getActivity();
            if (baseActivity.isGone()) return;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // With an empty back stack there is nothing to pop, so the activity finishes instead.
        if (fragmentManager.getBackStackEntryCount() == 0) {
            finishActivity();
        } else {
            // Pops synchronously, so the previous fragment is back before this returns. It throws
            // IllegalStateException if state is already saved, and that exception is not caught
            // here.
            fragmentManager.popBackStackImmediate();
        }
    }

    protected void refreshOptionsMenu() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after state is saved. If the
     * activity is later recreated from that saved state, the fragment may come back.
     */
    public void removeFragment(Fragment fragment) {
        final AppCompatActivity activity = getAppCompatActivity();

        if (activity == null) return;
        if (activity instanceof io.ixvovel.mycrafty.ui.base.activity.BaseActivity) {
            io.ixvovel.mycrafty.ui.base.activity.BaseActivity baseActivity = (io.ixvovel.mycrafty.ui.base.activity.BaseActivity) activity;
            if (baseActivity.isGone()) return;
        }

        try {
            getAppCompatActivity().getSupportFragmentManager()
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            timber.log.Timber.e(e);
        }
    }

    public void removeLoadingFragment() {
        if (getAppCompatActivity() == null) return;
        // Running pending transactions executes the asynchronous commit from showLoadingScreen, so
        // findFragmentByTag can see a just-added overlay. This step is skipped once state is
        // saved.
        if (!getAppCompatActivity().getSupportFragmentManager().isStateSaved()) {
            try {
                getAppCompatActivity().getSupportFragmentManager().executePendingTransactions();
            } catch (IllegalStateException e) {
                // Called while the manager runs its own transactions (e.g. from onResume).
                timber.log.Timber.d(e);
            }
        }
        // findFragmentByTag returns one fragment, so each call removes a single overlay even if
        // several were stacked.
        final Fragment loadingFragment = getAppCompatActivity()
            .getSupportFragmentManager()
            .findFragmentByTag(LoadingFragment.class.toString());
        // Without an overlay nothing happens, so a repeated call is a no-op.
        if (loadingFragment != null) {
            removeFragment(loadingFragment);
        }
    }

    /**
     * Replace fragment without add to back stack
     */
    public void replaceFragment(Fragment fragment, @IdRes int layoutResId) {
        // Transition 0 falls to the switch default, so this replaces with no animation, no back
        // stack entry and a plain commit, using the activity's manager.
        navigateToFragmentAnimated(
            false,
            fragment,
            layoutResId,
            0,
            false
        );
    }

    /**
     * Replace fragment without add to back stack
     */
    public void replaceFragmentWithAnimation(Fragment fragment,
                                             @IdRes int layoutResId,
                                             int transition) {
        // Uses the activity's manager with no back stack entry. The transition code selects the
        // animation set in buildActivityTransaction.
        navigateToFragmentAnimated(false, fragment, layoutResId, transition, false);
    }

    public void replaceFragmentWithTransition(Fragment fragment,
                                              @IdRes int layoutResId,
                                              int transition,
                                              boolean addToBackStack) {
        // The only replace shortcut here that can add a back stack entry. It still commits
        // asynchronously and does not allow state loss.
        navigateToFragmentFull(
            false,
            fragment,
            layoutResId,
            transition,
            addToBackStack,
            false,
            false
        );
    }

    /**
     * Navigates to the specified fragment
     *
     * @param isChildFragment Flag for child fragment transaction
     * @param fragment   Fragment to navigate
     * @param layoutResId Layout id to place the fragment on
     */
    public void navigateToFragment(boolean isChildFragment, Fragment fragment, @IdRes int layoutResId) {
        // No animation and no back stack entry. isChildFragment decides between this fragment's
        // child manager and the activity's manager.
        navigateToFragmentAnimated(
            isChildFragment,
            fragment,
            layoutResId,
            0,
            false
        );
    }

    /**
     * Navigates to the specified fragment
     *
     * @param isChildFragment Flag for child fragment transaction
     * @param fragment   Fragment to navigate
     * @param layoutResId Layout id to place the fragment on
     * @param transition Fragment transition type
     * @param addToBackStack Add to back stack
     */
    public void navigateToFragmentAnimated(boolean isChildFragment,
                                           Fragment fragment,
                                           @IdRes int layoutResId,
                                           int transition,
                                           boolean addToBackStack) {

        // commitImmediately and allowLoss are both false here, so the transaction goes through
        // plain commit().
        navigateToFragmentFull(
            isChildFragment,
            fragment,
            layoutResId,
            transition,
            addToBackStack,
            false,
            false
        );
    }

    /**
     * Navigates to the specified fragment
     *
     * @param isChildFragment Flag for child fragment transaction
     * @param fragment   Fragment to navigate
     * @param layoutResId Layout id to place the fragment on
     * @param transition Fragment transition type
     * @param addToBackStack Add to back stack
     * @param commitImmediately Commit fragment transaction immediately
     * @param allowLoss Allow commit fragment with state loss
     */
    public void navigateToFragmentFull(boolean isChildFragment,
                                       Fragment fragment,
                                       @IdRes int layoutResId,
                                       int transition,
                                       boolean addToBackStack,
                                       boolean commitImmediately,
                                       boolean allowLoss) {

        // Both builders are only ever called with a null shared view. Transition 5 therefore sets
        // Explode and ChangeBounds on the fragment but never adds a shared element.
        FragmentTransaction transaction = isChildFragment
            ? createFragmentTransaction(fragment, layoutResId, transition, addToBackStack)
            : createActivityTransaction(fragment, layoutResId, transition, addToBackStack);

        commitTransaction(transaction, commitImmediately, allowLoss);
    }

    /**
     * Commit fragment transaction with customization
     *
     * @param transaction Transaction to commit
     * @param commitImmediately Commit fragment transaction immediately
     * @param allowLoss Allow commit fragment with state loss
     */
    private void commitTransaction(FragmentTransaction transaction,
                                   boolean commitImmediately,
                                   boolean allowLoss) {
        // A builder returns null when there is no usable host, or when the container already holds
        // the same fragment class. In that case navigation is skipped without any signal.
        if (transaction == null) return;

        try {
            // Example: commitImmediately true and allowLoss false selects commitNow, which runs
            // synchronously. If the transaction was added to the back stack, commitNow throws
            // IllegalStateException, which the catch below logs, and the navigation does not
            // happen.
            if (commitImmediately && allowLoss) {
                transaction.commitNowAllowingStateLoss();
            } else if (commitImmediately) {
                transaction.commitNow();
            } else if (allowLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        } catch (IllegalStateException ex) {
            // Commit failures, such as a plain commit after state is saved, are logged and
            // swallowed, and callers get no result.
            timber.log.Timber.e(ex);
        }
    }

    /**
     * Create fragment transaction to navigate to a location
     */
    private FragmentTransaction createFragmentTransaction(final Fragment fragment,
                                                     @IdRes int layoutResId,
                                                     int transition,
                                                     boolean addToBackStack) {
        // Child-manager variant: layoutResId must be a container inside this fragment's own view.
        return buildFragmentTransaction(
            fragment,
            layoutResId,
            transition,
            addToBackStack,
            null
        );
    }

    /**
     * Build fragment transaction to navigate to a location
     */
    private FragmentTransaction buildFragmentTransaction(final Fragment fragment,
                                                    @IdRes int layoutResId,
                                                    int transition,
                                                    boolean addToBackStack,
                                                    View sharedView) {

        // If the container already holds a fragment of the same class, this returns null. A second
        // instance of that class with different arguments is therefore ignored.
        final Fragment existingFragment = getChildFragmentManager().findFragmentById(layoutResId);
        if (existingFragment != null && TextUtils.equals(
            fragment.getClass().toString(),
            existingFragment.getClass().toString()
        )) { return null; }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // Codes 1 and 2 are mirrored horizontal slides, and 6 and 7 are vertical slides in both
        // directions. Codes 8 and 9 animate only the incoming fragment and the pop exit, 5 uses
        // Explode and ChangeBounds, and 4 fades. Code 0, 3 and any other value use no animation.
        switch (transition) {
            default:
                break;
            case 1:
                // setCustomAnimations takes enter, exit, popEnter and popExit in that order. Here
                // the new fragment enters from the right, and popping reverses the motion.
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                );
                break;
            case 2:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                );
                break;
            case 6:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom,
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                );
                break;
            case 7:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_top,
                    R.anim.exit_to_top,
                    R.anim.enter_from_top,
                    R.anim.exit_to_top
                );
                break;
            case 8:
                // The zeros leave the outgoing fragment, and the fragment that returns on pop,
                // without animation.
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_bottom,
                    0,
                    0,
                    R.anim.exit_to_bottom
                );
                break;
            case 9:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_top,
                    0,
                    0,
                    R.anim.exit_to_top
                );
                break;
            case 5:
                // These transitions are set on the incoming fragment itself, not on the
                // transaction, so they stay on that fragment after this call.
                fragment.setEnterTransition(new Explode());
                fragment.setSharedElementEnterTransition(new ChangeBounds());
                fragment.setSharedElementReturnTransition(new ChangeBounds());
                if (sharedView != null) {
                    transaction = transaction.addSharedElement(
                        sharedView,
                        sharedView.getTransitionName()
                    );
                }
                break;
            case 4:
                // The two-argument form leaves popEnter and popExit unanimated, so back navigation
                // does not fade.
                transaction = transaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out
                );
                break;
        }

        // replace removes every fragment this manager holds in layoutResId before adding the new
        // one.
        transaction = transaction.replace(
            layoutResId,
            fragment
        );

        if (addToBackStack) {
            // Only the back stack entry is named with the class string. replace gets no tag here,
            // so fragments placed through this path cannot be found with findFragmentByTag.
            transaction = transaction.addToBackStack(fragment.getClass().toString());
        }

        return transaction;
    }

    @Nullable
    private FragmentTransaction createActivityTransaction(final Fragment fragment,
                                                     @IdRes int layoutResId,
                                                     int transition,
                                                     boolean addToBackStack) {

        return buildActivityTransaction(
            fragment,
            layoutResId,
            transition,
            addToBackStack,
            null
        );
    }

    @Nullable
    private FragmentTransaction buildActivityTransaction(final Fragment fragment,
                                                    @IdRes int layoutResId,
                                                    int transition,
                                                    boolean addToBackStack,
                                                    View sharedView) {

        final FragmentActivity activity = getActivity();

        // instanceof is false for null, so this returns null both for a detached fragment and for
        // a BaseActivity host that reports isGone.
        if ((activity instanceof io.ixvovel.mycrafty.ui.base.activity.BaseActivity && ((io.ixvovel.mycrafty.ui.base.activity.BaseActivity) activity).isGone())
            || activity == null) { return null; }

        // The same-class check as in the child builder, made against the activity's manager.
        final Fragment existingFragment = activity.getSupportFragmentManager().findFragmentById(layoutResId);
        if (existingFragment != null && TextUtils.equals(
            fragment.getClass().toString(),
            existingFragment.getClass().toString()
        )) { return null; }

        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        // The same code-to-animation mapping as in buildFragmentTransaction. Changing one switch
        // needs the same change in the other to keep child and activity navigation consistent.
        switch (transition) {
            default:
                break;
            case 1:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right
                );
                break;
            case 2:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_left,
                    R.anim.exit_to_right,
                    R.anim.enter_from_right,
                    R.anim.exit_to_left
                );
                break;
            case 6:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom,
                    R.anim.enter_from_bottom,
                    R.anim.exit_to_bottom
                );
                break;
            case 7:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_top,
                    R.anim.exit_to_top,
                    R.anim.enter_from_top,
                    R.anim.exit_to_top
                );
                break;
            case 8:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_bottom,
                    0,
                    0,
                    R.anim.exit_to_bottom
                );
                break;
            case 9:
                transaction = transaction.setCustomAnimations(
                    R.anim.enter_from_top,
                    0,
                    0,
                    R.anim.exit_to_top
                );
                break;
            case 5:
                fragment.setEnterTransition(new Explode());
                fragment.setSharedElementEnterTransition(new ChangeBounds());
                fragment.setSharedElementReturnTransition(new ChangeBounds());

                if (sharedView != null) {
                    transaction = transaction.addSharedElement(
                        sharedView,
                        sharedView.getTransitionName()
                    );
                }
                break;
            case 4:
                transaction = transaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out
                );
                break;
        }

        transaction = transaction.replace(
            layoutResId,
            fragment
        );

        if (addToBackStack) {
            transaction = transaction.addToBackStack(fragment.getClass().toString());
        }

        return transaction;
    }

    /**
     * VibrationEffect only exists from Android O (API 26), so older devices, or a null vibrator,
     * get no vibration. createOneShot(100, 100) is a 100 ms pulse at amplitude 100 on the 1 to 255
     * scale.
     */
    protected void vibrateShort() {
        if (vibrator != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, 100));
        }
    }

    /**
     * Writes into the first child of the activity's R.id.toolbar, which must be the title
     * TextView. Any other first child leaves the toolbar visible but the title unchanged.
     */
    protected void setupToolbarTitle(String toolbarTitle, View.OnClickListener listener) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        if (toolbar == null) return;
        toolbar.setVisibility(View.VISIBLE);
        View view = toolbar.getChildAt(0);
        if (view instanceof TextView) {
            TextView titleText = (TextView) view;
            titleText.setText(toolbarTitle);
            titleText.setOnClickListener(listener);
            // With a null listener, the title fills the toolbar width and any arrow set by an
            // earlier call is cleared.
            if (listener == null) {
                titleText.setLayoutParams(new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.MATCH_PARENT,
                    Toolbar.LayoutParams.MATCH_PARENT
                ));
                titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Without a support action bar this returns after text and listener are already
                // set, so the title keeps its previous layout and drawable.
                ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
                if (actionBar == null) return;
                // Clears the action bar's own title so only the custom title text shows.
                actionBar.setTitle(null);
                Drawable icon = ContextCompat
                    .getDrawable(view.getContext(), R.drawable.ic_spinner_arrow);
                int colorGrey = getActivity().getResources().getColor(R.color.grey);
                if (icon != null) {
                    // SRC_ATOP keeps the arrow's shape and replaces its colour with grey.
                    icon.setColorFilter(colorGrey, PorterDuff.Mode.SRC_ATOP);
                }
                titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                // WRAP_CONTENT keeps the arrow right after the text instead of at the far end of
                // the toolbar.
                titleText.setLayoutParams(new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.WRAP_CONTENT,
                    Toolbar.LayoutParams.MATCH_PARENT
                ));
            }
        }
    }

    /**
     * Returns right after showing the dialog; the callback fires later, on a tap, with true for
     * confirm and false for cancel or close.
     */
    public void showConfirmationDialog(String message,
                                       @StringRes int confirmMessage,
                                       @StringRes int cancelMessage,
                                       ResultCallback<Boolean> callback) {

        Activity activity = getActivity();

        if (activity == null || activity.isFinishing()) { return; }

        final Dialog dialog = new Dialog(activity);

        ConfirmationDialogBinding binding = ConfirmationDialogBinding
            .inflate(UiUtility.createThemedLayoutInflater(activity));

        binding.contentText.setText(message);
        binding.confirmButton.setText(confirmMessage);
        binding.confirmButton.setOnClickListener(view -> onDialogConfirmed(callback, dialog, view));

        // Passing R.string.null_ as cancelMessage gives a single-button dialog with no cancel
        // button and no close image.
        if (cancelMessage != R.string.null_) {
            binding.closeImage.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setText(cancelMessage);
            binding.cancelButton.setOnClickListener(view -> onDialogDeclined(callback, dialog, view));
            binding.closeImage.setOnClickListener(view -> onDialogCancelled(callback, dialog, view));
        } else {
            binding.closeImage.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.GONE);
        }

        dialog.setContentView(binding.getRoot());
        // Only touches outside are blocked. A back press still cancels the dialog, and no callback
        // runs then.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Each handler reports its result before dismissing. Declining and closing both report false,
     * so callers cannot tell them apart.
     */
    private static void onDialogConfirmed(ResultCallback<Boolean> callback, Dialog dialog, View view) {
        callback.onResult(Boolean.TRUE);
        dialog.dismiss();
    }

    private static void onDialogDeclined(ResultCallback<Boolean> callback, Dialog dialog, View view) {
        callback.onResult(Boolean.FALSE);
        dialog.dismiss();
    }

    private static void onDialogCancelled(ResultCallback<Boolean> callback, Dialog dialog, View view) {
        callback.onResult(Boolean.FALSE);
        dialog.dismiss();
    }

    /**
     * Shows at most one dialog of a given class: an existing fragment under the same class tag
     * makes the call a no-op.
     */
    public void showDialogFragment(DialogFragment fragment) {

        final FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) { return; }
        final Fragment otherFragment = activity.getSupportFragmentManager()
            .findFragmentByTag(fragment.getClass().toString());

        if (otherFragment == null) {
            fragment.show(
                activity.getSupportFragmentManager(),
                fragment.getClass().toString()
            );
        }
    }

    public void showInputDialog(@StringRes int hintText,
                                @StringRes int confirmText,
                                ResultCallback<String> callback) {
        // A null default leaves the input empty.
        showInputDialogWithDefault(hintText, confirmText, null, callback);
    }

    public void showInputDialogWithDefault(@StringRes int hintText,
                                           @StringRes int confirmText,
                                           @Nullable String defaultText,
                                           ResultCallback<String> callback) {
        Activity activity = getActivity();

        if (activity == null || activity.isFinishing()) { return; }

        final Dialog dialog = new Dialog(activity);

        DialogInputBinding binding = DialogInputBinding
            .inflate(UiUtility.createThemedLayoutInflater(activity));

        // setText runs before the TextWatcher is attached, so the default text does not trigger
        // it. The confirm button keeps its layout's enabled state until the user edits.
        binding.inputEditText.setText(defaultText);
        binding.inputEditText.requestFocus();
        if (defaultText != null) {
            // Puts the cursor after the default text, for example at position 5 for a
            // five-character default.
            binding.inputEditText.setSelection(defaultText.length());
        }
        binding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After each edit, confirm is enabled only while the field is non-empty, so text
                // that was typed and then cleared cannot be confirmed.
                binding.confirmButton.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        binding.contentLayout.setHint(getString(hintText));
        binding.confirmButton.setText(confirmText);
        // The close icon reports null, which callers can tell apart from a confirmed string.
        binding.closeIcon.setOnClickListener(view -> onDialogNeutral(callback, dialog, view));
        binding.confirmButton.setOnClickListener(v -> onInputDialogConfirmed(callback, binding, dialog, v));

        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        // Requests a visible soft keyboard when the window appears, to go with the requestFocus
        // above.
        dialog.getWindow()
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    private static void onDialogNeutral(ResultCallback<String> callback, Dialog dialog, View view) {
        callback.onResult(null);
        dialog.dismiss();
    }

    private static void onInputDialogConfirmed(ResultCallback<String> callback, DialogInputBinding binding, Dialog dialog, View view) {
        // String.valueOf turns the Editable into a plain String snapshot of the current text.
        callback.onResult(String.valueOf(binding.inputEditText.getText()));
        dialog.dismiss();
    }

    /**
     * isAdded is checked first because getString needs an attached context.
     */
    private void showToastResource(@StringRes int messageResource,
                                   int messageIcon,
                                   int messageMode) {
        if (!isAdded()) return;

        showToast(getString(messageResource), messageIcon, messageMode);
    }

    // messageMode: 0 default, 1 error, 2 success
    private void showToast(String message, int messageIcon, int messageMode) {
        Context context = getContext();
        if (!isAdded() || context == null) return;

        CraftyToastBinding binding = CraftyToastBinding
            .inflate(UiUtility.createThemedLayoutInflater(context));

        // The toast width comes from a dimension resource. A value of -1 equals MATCH_PARENT and
        // selects the full-width gravity below.
        float minimumToastWidth = context
            .getResources().getDimension(R.dimen.workboard_content_width);

        binding.getRoot().setBackgroundResource(
            ThemeUtilsKt.isFragmentDarkMode(this)
                ? android.R.drawable.dialog_holo_light_frame
                : android.R.drawable.dialog_holo_dark_frame
        );
        binding.toastText.setText(message);
        binding.toastIcon.setImageResource(messageIcon);

        // Any mode outside 0 to 2 leaves bgToast with its layout's background colour.
        switch (messageMode)
        {
            case 0:
                binding.bgToast.setBackgroundColor(
                    ContextCompat.getColor(
                            context,
                            R.color.color_primary
                    )
                );
                break;
            case 1:
                binding.bgToast.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_error
                    )
                );
                break;
            case 2:
                binding.bgToast.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_success
                    )
                );
                break;
        }

        ViewGroup.LayoutParams lp = binding.bgToast.getLayoutParams();
        // The cast truncates; for example, a dimension of 320.5 px gives a width of 320.
        lp.width = (int) (minimumToastWidth);
        binding.bgToast.setLayoutParams(lp);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);

        // Example: a -1 dimension stretches the toast across the bottom of the screen. Any other
        // value uses plain BOTTOM gravity. Both are lifted from the bottom edge by
        // space_general_large.
        if (minimumToastWidth == -1) {
            toast.setGravity(
                Gravity.BOTTOM | Gravity.FILL_HORIZONTAL,
                0, (int) getResources().getDimension(R.dimen.space_general_large)
            );
        } else {
            toast.setGravity(
                Gravity.BOTTOM,
                0, (int) getResources().getDimension(R.dimen.space_general_large)
            );
        }

        toast.setView(binding.getRoot());
        toast.show();
    }

    /**
     * Error messages pair the outline error icon with mode 1, the error colour. The success
     * variants below use the check icon with mode 2.
     */
    protected void showErrorMessageResource(@StringRes int messageResId) {
        showToastResource(
            messageResId,
            R.drawable.ic_error_outline,
            1
        );
    }

    protected void showErrorMessage(String message) {
        showToast(
            message,
            R.drawable.ic_error_outline,
            1
        );
    }

    protected void showSuccessMessageResource(@StringRes int messageResId) {
        showToastResource(
            messageResId,
            R.drawable.ic_check_round,
            2
        );
    }

    protected void showSuccessMessage(String message) {
        showToast(
            message,
            R.drawable.ic_check_round,
            2
        );
    }

    /**
     * Unlike showToastResource, this has no isAdded guard, so calling it while detached throws
     * from getString.
     */
    public void showMessageResource(int poster,
                                    @StringRes int messageResId) {

        showMessageText(poster, getString(messageResId));
    }

    /**
     * The unqualified BaseActivity here is the class in this package, not the
     * activity.BaseActivity used by the navigation guards.
     */
    protected void showActivityMessage(int poster,
                                       int messageType,
                                       String message) {

        // Only BaseActivity hosts show the message; any other host ignores it.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbar(poster, messageType, message);
        }
    }

    protected void showMessageText(int poster,
                                   String message) {

        // Plain text messages are always sent with message type 0.
        showActivityMessage(poster, 0, message);
    }

    protected AppCompatActivity getAppCompatActivity() {
        // The cast throws ClassCastException if the host is not an AppCompatActivity, and gives
        // null when detached.
        return (AppCompatActivity) getActivity();
    }

    public DisplayMetrics getDisplayMetrics() {
        // Returns null when detached or finishing, so callers must check before reading sizes.
        if (getActivity() == null || getActivity().isFinishing()) { return null; }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Reports online (false) for hosts that are neither activity.BaseActivity nor ui.base.BaseActivity.
     */
    public boolean isOffline() {
        // activity.BaseActivity is tested first, then this package's BaseActivity. A host of
        // neither type falls through to false.
        if (getActivity() instanceof io.ixvovel.mycrafty.ui.base.activity.BaseActivity) {
            io.ixvovel.mycrafty.ui.base.activity.BaseActivity activity = (io.ixvovel.mycrafty.ui.base.activity.BaseActivity) getActivity();
            return activity.isOffline();
        } else
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            return activity.isOffline();
        } else {
            return false;
        }
    }
}
