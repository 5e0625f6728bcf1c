/*
 * Base activity for screens that need the stored theme, orientation and language, a current
 * offline flag, and back presses offered to visible fragments first. onCreate applies the theme
 * and orientation before super.onCreate, then gets the activity-scoped PlainContainerViewModel and
 * applies the locale. onResume starts observing that view model's network status and onPause
 * removes the observer, so the offline flag changes only while the activity is resumed. Fragments
 * read the flag through isOffline.
 */
package io.ixvovel.mycrafty.ui.base.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.base.BaseInjectActivity;
import app.dialog.ActivityUtilsKt;
import app.network.NetworkState;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.base.fragment.standard.BaseStandardFragment;

import mvp.ActivityHost;
import mvp.MvpPresenter;

import java.util.List;
import java.util.Locale;

public abstract class BaseActivity<M extends MvpPresenter, V> extends BaseInjectActivity
        implements ActivityHost<M, V> {
    /**
     * Assigned in onCreate; onPause and onResume dereference it, so they rely on onCreate having
     * run first.
     */
    private PlainContainerViewModel viewModel;
    /**
     * Starts false and stays false until the first network state arrives during a resumed period.
     */
    private boolean offline = false;

    private void applyLocale() {
        // apply the language stored in the preferences: German for "de*", English otherwise
        Context ctx = getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        String localeString = prefs.getString(getString(R.string.preference_key_locale), Locale.getDefault().toString());
        // Any stored value that starts with "de" selects German, so "de_AT" gives "de" while
        // "fr_FR" or "en_US" gives "en".
        String languageTag = localeString.startsWith("de") ? "de" : "en";
        Locale locale = Locale.forLanguageTag(languageTag);
        Configuration config = new Configuration();
        config.locale = locale;
        Resources res = getResources();
        // Updates this activity's Resources with a new Configuration in which only the locale is
        // set.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public boolean isOffline() {
        return offline;
    }

    protected void onNetworkStatusChanged(NetworkState networkState) {
        // Any state other than DisconnectedNetworkState, including one that arrives after a
        // disconnect, clears the flag.
        offline = networkState instanceof NetworkState.DisconnectedNetworkState;
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        boolean consumed = false;

        // Fragments are asked in the fragment manager's order. Only BaseStandardFragment instances
        // whose user-visible hint is true are asked, and the first one returning true ends the
        // loop.
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseStandardFragment) {
                if (fragment.getUserVisibleHint()) {
                    consumed = ((BaseStandardFragment)fragment).onBackPressed();
                    if (consumed) {
                        break;
                    }
                }
            }
        }

        // The activity's own back handling runs only when no fragment reported the press as
        // handled.
        if (!consumed) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // nothing is saved
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Theme and orientation are applied before super.onCreate so they are in place before the
        // base classes create any views.
        ActivityUtilsKt.setThemeFromPreferences(this);
        // The portrait_only flag is a resource, so its value can differ by resource qualifier.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(PlainContainerViewModel.class);
        applyLocale();
    }

    @Override
    protected void onPause() {
        viewModel.getNetworkStatus().removeObservers(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The observer is added on every resume and removed in onPause, so at most one is
        // registered at a time.
        viewModel.getNetworkStatus().observe(this, this::onNetworkStatusChanged);
    }

    /**
     * Returns true if this activity is destroyed or finishing and its lifecycle
     * is not at least resumed.
     */
    public boolean isGone() {
        boolean finishOrDestroy = isDestroyed() || isFinishing();
        boolean resumed = getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // A finishing activity that is still resumed counts as not gone.
        return finishOrDestroy && !resumed;
    }

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return this;
    }
}
