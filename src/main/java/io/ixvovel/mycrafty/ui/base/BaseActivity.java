/*
 * Base activity for screens. On creation it applies the theme from preferences, decides the screen
 * orientation, obtains a PlainContainerViewModel and forces the locale from a stored preference.
 * While the activity is resumed it observes that view model's network status and copies it into
 * the offline flag, and it drops the observer again in onPause. Fragment swaps go through
 * replaceFragment or showFragment, which tag each entry with the fragment's class name and log a
 * commit IllegalStateException instead of throwing it. A back press is offered first to visible
 * BaseStandardFragment children and only then to the default handling.
 */
package io.ixvovel.mycrafty.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.textview.MaterialTextView;

import app.dialog.ActivityUtilsKt;
import io.ixvovel.mycrafty.utils.logging.Logger;
import app.network.NetworkState;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.ui.base.activity.PlainContainerViewModel;
import io.ixvovel.mycrafty.ui.base.fragment.standard.BaseStandardFragment;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Activity-scoped view model set in onCreate. onPause and onResume dereference it, so
     * subclasses must call super.onCreate.
     */
    private PlainContainerViewModel networkViewModel;

    /**
     * Written only by onNetworkStatusChanged. It starts false, so the activity counts as online
     * until the first status arrives.
     */
    private boolean offline = false;

    public boolean isOffline() {
        return offline;
    }


    /**
     * Replaces whatever sits in containerId and uses the fragment class's toString as both the tag
     * and the back-stack name, so two fragments of the same class share a tag. Unlike showFragment
     * it makes no lifecycle checks. A commit that throws IllegalStateException, for example after
     * state is saved, is logged and the transaction is lost.
     */
    protected void replaceFragment(Fragment fragment, @IdRes int containerId, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(containerId, fragment,
                fragment.getClass().toString());
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().toString());
        }
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            Logger.logException(e);
        }
    }

    /**
     * Puts a LoadingFragment into R.id.content_main without a back-stack entry, so back does not
     * return to the content it replaced.
     */
    protected void showHomeFragment() {
        replaceFragment(LoadingFragment.newInstance(), R.id.content_main, false);
    }


    /**
     * Reads the stored locale preference, falling back to the device locale string, and maps it
     * onto two languages only. Any value that begins with "de", such as "de_AT", becomes German.
     * Anything else, such as "fr_FR", becomes English. The new Configuration carries only the
     * locale and is written into this activity's resources.
     */
    private void applyLocalePreference() {
        Context context = getApplicationContext();
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString(getString(R.string.preference_key_locale), Locale.getDefault().toString());
        Configuration config = new Configuration();
        config.locale = Locale.forLanguageTag(language.startsWith("de") ? "de" : "en");
        Resources resources = getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Walks the attached fragments in the manager's order. The first visible BaseStandardFragment
     * whose onBackPressed returns true consumes the press and ends the loop. If none does, the
     * activity's default back handling runs.
     */
    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean backPressConsumed = false;
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            Fragment fragment = (Fragment) iterator.next();
            if (fragment instanceof BaseStandardFragment && fragment.getUserVisibleHint()) {
                backPressConsumed = ((BaseStandardFragment) fragment).onBackPressed();
                if (backPressConsumed) {
                    break;
                }
            }
        }

        if (!backPressConsumed) {
            super.onBackPressed();
        }
    }

    /**
     * Subclasses return false to allow rotation. The portrait lock also needs the portrait_only
     * resource flag to be true.
     */
    protected boolean isPortraitOnly() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme and the requested orientation are set before super.onCreate, so they are in
        // place before the framework builds the window.
        ActivityUtilsKt.setThemeFromPreferences(this);
        // Portrait is locked only when the resource flag and isPortraitOnly both say so. Otherwise
        // the system chooses the orientation.
        if (getResources().getBoolean(R.bool.portrait_only) && isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        networkViewModel = new ViewModelProvider(this).get(PlainContainerViewModel.class);
        // Runs after super.onCreate, so subclasses that inflate their layout after calling super
        // get the chosen locale's strings.
        applyLocalePreference();
    }

    @Override
    protected void onPause() {
        // Pairs with the observe call in onResume: status changes reach this activity only while
        // it is resumed, and each resume adds a single observer.
        networkViewModel.getNetworkStatus().removeObservers(this);
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        networkViewModel.getNetworkStatus().observe(this, this::onNetworkStatusChanged);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Adds a fixed key/value pair to the outgoing bundle before the framework writes its own
        // state into it.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    protected void onNetworkStatusChanged(NetworkState networkState) {
        // Only DisconnectedNetworkState counts as offline. Any other state clears the flag.
        offline = networkState instanceof NetworkState.DisconnectedNetworkState;
    }

    /**
     * Replaces rather than adds, and adds no back-stack entry. It is showFragment with
     * addToBackStack false.
     */
    protected void addFragment(@IdRes int containerViewId, @NonNull Fragment fragment) {
        showFragment(containerViewId, fragment, false);
    }


    protected void showFragment(@IdRes int containerViewId, @NonNull Fragment fragment, boolean addToBackStack) {
        // Skips the transaction while the activity is going away, as decided by
        // isFragmentTransactionUnsafe.
        if (isFragmentTransactionUnsafe()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        // From API 26 on, a manager whose state is already saved makes the call return without
        // doing anything. On older versions a failed commit is caught by the try block below
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && fm.isStateSaved()) {
            return;
        }

        String tag = fragment.getClass().toString();

        FragmentTransaction transaction = fm.beginTransaction().replace(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        try {
            transaction.commit();
        } catch (IllegalStateException e) {
            Logger.logException(e);
        }
    }

    /**
     * True only when the activity is destroyed or finishing and is also below RESUMED. A finishing
     * activity that is still resumed gives false.
     */
    public boolean isFragmentTransactionUnsafe() {
        return (isDestroyed() || isFinishing()) && !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }


    /**
     * Writes the title and an end-side drawable into the layout's toolbar_title view and clears
     * the action bar's own title and subtitle, so only the custom view shows text. Does nothing
     * while finishing, without an action bar, or when the layout has no toolbar_title.
     * iconResNavigation 0 hides the up button, and any other id becomes the up indicator.
     * iconResTitle 0 shows no title drawable.
     */
    public void setToolbar(@DrawableRes int iconResNavigation, @DrawableRes int iconResTitle, @Nullable String title) {
        ActionBar actionBar = getSupportActionBar();
        if (!this.isFinishing() && actionBar != null && findViewById(R.id.toolbar_title) != null) {
            ((MaterialTextView) findViewById(R.id.toolbar_title)).setText(title);
            ((MaterialTextView) findViewById(R.id.toolbar_title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResTitle, 0);
            actionBar.setSubtitle(null);
            actionBar.setTitle(null);
            if (iconResNavigation != 0) {
                actionBar.setHomeAsUpIndicator(iconResNavigation);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeButtonEnabled(true);
            } else {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(false);
            }

        }
    }

    /**
     * Same as setToolbar without a title icon.
     */
    public void setToolbarTitle(@DrawableRes int iconResNavigation, @Nullable String title) {
        setToolbar(iconResNavigation, 0, title);
    }


}
