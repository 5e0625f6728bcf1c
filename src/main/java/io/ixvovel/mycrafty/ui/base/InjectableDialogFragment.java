/*
 * Full-screen dialog fragment base with Dagger injection. Fields are injected in onAttach, and
 * onCreate builds ViewModelProviders scoped to the activity and to this fragment from the injected
 * factory and applies the full-screen dialog style. The dialog sends the back key to the abstract
 * onBackRequested instead of cancelling. On each resume it calls refreshContent and colours the
 * status and navigation bars with the theme's surface colour, while onStart sets the window
 * animation and the keyboard resize mode. Helpers show colour-coded custom toasts and push child
 * fragments into containers, skipping a class that is already present.
 */
package io.ixvovel.mycrafty.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.dialog.ThemeUtilsKt;
import app.di.ViewModelFactory;
import app.files.UiUtility;
import app.ui.binding.CraftyToastBinding;
import de.mycrafty.mycrafty.R;

public abstract class InjectableDialogFragment extends DialogFragment implements dagger.android.HasAndroidInjector {

    // Toast types
    private static final int NEUTRAL = 0;
    /**
     * These values pick the toast background in showToast: ERROR uses color_error, SUCCESS uses
     * color_success and NEUTRAL uses color_primary.
     */
    private static final int ERROR = 1;
    private static final int SUCCESS = 2;

    protected DispatchingAndroidInjector<Object> androidInjector;

    public ViewModelFactory viewModelFactory;

    private ViewModelProvider activityViewModelProvider;

    private ViewModelProvider fragmentViewModelProvider;

    /**
     * Null until onCreate has run.
     */
    public ViewModelProvider getActivityScopeViewModelProvider() {
        return activityViewModelProvider;
    }

    public ViewModelProvider getFragmentScopeViewModelProvider() {
        return fragmentViewModelProvider;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection comes before super.onAttach, so viewModelFactory is set when onCreate builds
        // the providers.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityViewModelProvider = new ViewModelProvider(requireActivity(), viewModelFactory);
        fragmentViewModelProvider = new ViewModelProvider(this, viewModelFactory);
        // The style must be set here, before onCreateDialog reads getTheme for the dialog.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogBase_Dialog);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Overriding the dialog's onBackPressed replaces the default cancel on back, so the dialog
        // stays open unless onBackRequested closes it.
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                InjectableDialogFragment.this.onBackRequested();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
        // Runs after refreshContent on every resume. Both bar helpers do nothing while the dialog
        // or its window is missing.
        applyStatusBarColor();
        applyNavigationBarColor();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog exists by onStart. SOFT_INPUT_ADJUST_RESIZE shrinks the window so the content
        // stays above the keyboard.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setWindowAnimations(R.style.AppTheme_Dialog_Animation);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshContent();
    }

    /**
     * Called from onViewCreated and again from onResume, so it runs twice when the dialog first
     * appears.
     */
    protected abstract void refreshContent();

    /**
     * Called for the back key in place of the default cancel. Implementations decide whether to
     * dismiss.
     */
    protected abstract void onBackRequested();

    /**
     * Checks isAdded first, because getString throws on a detached fragment.
     */
    private void showToastWithResource(int msgResId, int msgIconResId, int type) {
        if (isAdded()) {
            showToast(getString(msgResId), msgIconResId, type);
        }
    }

    /**
     * Builds a custom toast view from CraftyToastBinding with a themed inflater, sets its text and
     * icon, colours its band by type and sizes it to the workboard_content_width dimension. Does
     * nothing when the fragment is detached or has no context.
     */
    private void showToast(String text, int msgIconResId, int type) {
        Context context = getContext();
        if (isAdded() && context != null) {
            CraftyToastBinding binding = CraftyToastBinding.inflate(UiUtility.createThemedLayoutInflater(context));
            float deviceWidth = context.getResources().getDimension(R.dimen.workboard_content_width);
            final int background = ThemeUtilsKt.isFragmentDarkMode(this) ? android.R.drawable.dialog_holo_light_frame : android.R.drawable.dialog_holo_dark_frame;
            binding.getRoot().setBackgroundResource(background);
            binding.toastText.setText(text);
            binding.toastIcon.setImageResource(msgIconResId);
            // An unknown type keeps the band's background from the layout.
            switch (type) {
                case ERROR:
                    binding.bgToast.setBackgroundColor(ContextCompat.getColor(context, R.color.color_error));
                    break;
                case SUCCESS:
                    binding.bgToast.setBackgroundColor(ContextCompat.getColor(context, R.color.color_success));
                    break;
                case NEUTRAL:
                    binding.bgToast.setBackgroundColor(ContextCompat.getColor(context, R.color.color_primary));
                    break;
            }
            ViewGroup.LayoutParams layoutParams = binding.bgToast.getLayoutParams();
            // The dimension is cut to whole pixels, for example 360.7 becomes 360.
            layoutParams.width = (int) deviceWidth;
            binding.bgToast.setLayoutParams(layoutParams);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT); // Set duration to determine in how long we want to show toast.
            // When the dimension equals MATCH_PARENT (-1), the toast fills the width along the
            // bottom. Otherwise it is centred at the bottom. In both cases it is lifted by
            // space_general_large.
            if (deviceWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
                toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, (int) getResources().getDimension(R.dimen.space_general_large));
            } else {
                toast.setGravity(Gravity.BOTTOM, 0, (int) getResources().getDimension(R.dimen.space_general_large));
            }
            toast.setView(binding.getRoot());
            toast.show();
        }
    }

    /**
     * Flushes pending child transactions first, so findFragmentByTag sees fragments that were just
     * committed. If a fragment of the same class is already present, nothing happens. Otherwise
     * the container is replaced and the step goes on the back stack under the class-name tag.
     */
    protected void addChildFragment(Fragment fragment, @IdRes int container) {
        getChildFragmentManager().executePendingTransactions();
        if (getChildFragmentManager().findFragmentByTag(fragment.getClass().toString()) == null) {
            getChildFragmentManager().beginTransaction().replace(container, fragment, fragment.getClass().toString())
                    .addToBackStack(fragment.getClass().toString()).commit();
        }
    }

    /**
     * Returns null when the container is empty or holds something other than a BaseFragment.
     */
    protected BaseFragment findChildFragment(@IdRes int container) {
        Fragment fragment = getChildFragmentManager().findFragmentById(container);
        return fragment instanceof BaseFragment ? (BaseFragment) fragment : null;
    }

    /**
     * Same as addChildFragment, but with slide animations: enter from the right and exit to the
     * left going forward, the reverse when popped.
     */
    protected void addChildFragmentWithAnimation(@NonNull Fragment fragment, @IdRes int container) {
        getChildFragmentManager().executePendingTransactions();
        if (getChildFragmentManager().findFragmentByTag(fragment.getClass().toString()) == null) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(container, fragment, fragment.getClass().toString())
                    .addToBackStack(fragment.getClass().toString()).commit();
        }
    }

    protected void showSuccessToast(String toastMessage) {
        showToast(toastMessage, R.drawable.ic_check_round, SUCCESS);
    }

    protected void showSuccessToastWithResource(int msgResId) {
        showToastWithResource(msgResId, R.drawable.ic_check_round, SUCCESS);
    }

    protected void showErrorToast(String toastMessage) {
        showToast(toastMessage, R.drawable.ic_error_outline, ERROR);
    }

    /**
     * Turns on system-bar background drawing and clears translucency so that setStatusBarColor
     * takes effect.
     */
    private void applyStatusBarColor() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dialog.getWindow().setStatusBarColor(getSurfaceColor());
    }

    private void applyNavigationBarColor() {
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // The navigation bar colour is set only from API 27 on. Earlier devices keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.getWindow().setNavigationBarColor(getSurfaceColor());
        }
    }

    @ColorInt
    protected int getSurfaceColor() {
        TypedValue typedValue = new TypedValue();
        if (getContext() != null) {
            getContext().getTheme().resolveAttribute(R.attr.colorSurface, typedValue, true);
        }
        return typedValue.data;
    }
}
