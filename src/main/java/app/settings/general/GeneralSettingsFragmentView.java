/*
 * View side that the general settings presenter calls back into to reach the activity and look up
 * preferences by key.
 */
package app.settings.general;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import mvp.ActivityHost;

public interface GeneralSettingsFragmentView extends ActivityHost<GeneralSettingsScreen, GeneralSettingsPresenter> {
    @Override
    AppCompatActivity getAppCompatActivity();

    Preference findPreference(String key);
}
