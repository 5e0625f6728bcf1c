/*
 * Presenter for the general settings screen. It caches three list preferences, gives each one a
 * default value when its stored value matches no entry, and copies each selected entry into its
 * summary. It inflates no views of its own.
 */
package app.settings.general;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.ListPreference;

import io.ixvovel.mycrafty.ui.base.fragment.standard.BaseToolbarView;

public class GeneralSettingsPresenterImpl extends BaseToolbarView<GeneralSettingsFragmentView> implements GeneralSettingsPresenter {

	private ListPreference imageQualityPref, themePref, statusMessagesPref;

	public GeneralSettingsPresenterImpl(GeneralSettingsFragmentView hostView) {
		super(hostView);
	}

	/**
	 * Each key must resolve to a ListPreference in the loaded XML, or the casts and calls below
	 * fail. The defaults are entry value 0 for image quality and theme but entry value 1 for
	 * status messages, so that list needs at least two entries.
	 */
	@Override
	public void initPreferences() {
		imageQualityPref = (ListPreference) presenter.findPreference("imageQuality");
		themePref = (ListPreference) presenter.findPreference("theme");
		statusMessagesPref = (ListPreference) presenter.findPreference("showStatusMessages");

		if (TextUtils.isEmpty(imageQualityPref.getEntry())) {
			imageQualityPref.setValue((String) imageQualityPref.getEntryValues()[0]);
		}
		if (TextUtils.isEmpty(themePref.getEntry())) {
			themePref.setValue((String) themePref.getEntryValues()[0]);
		}
		if (TextUtils.isEmpty(statusMessagesPref.getEntry())) {
			statusMessagesPref.setValue((String) statusMessagesPref.getEntryValues()[1]);
		}
	}

	/**
	 * Empty entries are skipped, so a preference without a matching value keeps its existing
	 * summary.
	 */
	@Override
	public void updateSummaries() {
		if (!TextUtils.isEmpty(imageQualityPref.getEntry())) {
			imageQualityPref.setSummary(imageQualityPref.getEntry());
		}
		if (!TextUtils.isEmpty(themePref.getEntry())) {
			themePref.setSummary(themePref.getEntry());
		}
		if (!TextUtils.isEmpty(statusMessagesPref.getEntry())) {
			statusMessagesPref.setSummary(statusMessagesPref.getEntry());
		}
	}

	/**
	 * The preference screen builds its views from the preference XML, so there is nothing to
	 * inflate here.
	 */
	@Override
	public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onViewReady(View rootView, Bundle savedInstanceState) {

	}
}
