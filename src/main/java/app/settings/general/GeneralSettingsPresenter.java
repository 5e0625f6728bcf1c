/*
 * Calls the settings fragment makes on its presenter during view setup.
 */
package app.settings.general;

import mvp.MvpView;

public interface GeneralSettingsPresenter extends MvpView<GeneralSettingsFragmentView> {
	void initPreferences();

	void updateSummaries();

	@Override
	void setupToolbar(String title);
}
