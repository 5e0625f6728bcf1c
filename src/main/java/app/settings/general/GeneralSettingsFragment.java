/*
 * Shows the general settings preferences from XML and keeps list summaries in step with stored
 * values. While resumed, it listens to the default SharedPreferences. A change to a list
 * preference updates its summary, and a theme change reapplies the theme and restarts the settings
 * activity. Preference and toolbar setup is handed to the presenter in onViewCreated.
 */
package app.settings.general;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.settings.activity.SettingsActivity;

import app.dialog.ActivityUtilsKt;

import base.BasePreferenceFragment;

public class GeneralSettingsFragment extends BasePreferenceFragment<GeneralSettingsScreen, GeneralSettingsPresenter> implements GeneralSettingsFragmentView, SharedPreferences.OnSharedPreferenceChangeListener {
    private SharedPreferences datPref;

	public static GeneralSettingsFragment newInstance() {
		return new GeneralSettingsFragment();
	}

    /**
     * Satisfies the view interface so the presenter can look up preferences by key.
     */
    @Override
    public Preference findPreference(String key) {
        return findPreferenceByKey(key);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        datPref = PreferenceManager.getDefaultSharedPreferences(requireContext());
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
                // The toolbar's home button pops this screen off the fragment back stack.
                getAppCompatActivity().getSupportFragmentManager().popBackStack();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onPause() {
        super.onPause();
        // Registration is paired with onResume, so changes are only handled while the screen is in
        // the foreground.
        datPref.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        datPref.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences p, String key) {
        // Other preference types, and keys not on this screen, are ignored.
        if (!(findPreference(key) instanceof ListPreference)) {
            return;
        }

        ListPreference listPref = (ListPreference) findPreference(key);
        listPref.setSummary(listPref.getEntry());

        if (TextUtils.equals(key, getString(R.string.preference_key_theme))) {
            // The restart only happens when the host is SettingsActivity. In other hosts only the
            // theme is applied.
            ActivityUtilsKt.setThemeFromPreferences(this);
            if (getActivity() instanceof SettingsActivity)
                ((SettingsActivity) getActivity()).restartWithGeneralSettings();
        }
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		presenter.onViewReady(view, savedInstanceState);

		// initPreferences must run before updateSummaries, since it fills the fields that
		// updateSummaries reads. In the reverse order those fields would still be null.
		presenter.initPreferences();
		presenter.updateSummaries();

        presenter.setupToolbar(getString(R.string.settings_item_general_settings));
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences_general);
    }
}
