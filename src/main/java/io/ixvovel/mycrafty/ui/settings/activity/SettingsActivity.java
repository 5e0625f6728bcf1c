/*
 * Chooses the first settings screen from the launching intent's extras, unless saved state exists,
 * in which case the fragment manager restores what was shown. Each deep-link extra first adds the
 * settings list as a back-stack entry, then opens its target on top, so back leads to the list.
 * KEY_EMPLOYEES without a deep link opens employees alone, and no matching extra shows just the
 * list. A configuration change routed to this activity rebuilds the task and reopens general
 * settings.
 */
package io.ixvovel.mycrafty.ui.settings.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.Fragment;

import app.company2.EmployeesFragment;
import app.company3.CompanyProfileFragment;
import app.dialog.ActivityUtilsKt;
import app.settings.general.GeneralSettingsFragment;
import app.settings3.SettingsFragment;
import profile.ProfileFragment;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.base.InjectableActivity;

import zendesk.support.guide.HelpCenterActivity;

public class SettingsActivity extends InjectableActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_toolbar);

		final Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActivityUtilsKt.setHomeUpEnabled(this, true);
		
		SettingsFragment settingsFragment = SettingsFragment.newInstance();

		if (savedInstanceState != null) {
			// The fragment manager restores the previous screens and back stack.
		} else if (getIntent().hasExtra("KEY_GENERAL") || getIntent().hasExtra("KEY_GENERAL_DEEP_LINK")) {
			// replaceFragment adds the list and records a back-stack entry rather than replacing
			// anything, so the target screen opens above it.
			replaceFragment(settingsFragment);
			showFragment(R.id.content_main, GeneralSettingsFragment.newInstance(), true);
		} else if (getIntent().hasExtra("KEY_EMPLOYEES_DEEP_LINK")) {
            replaceFragment(settingsFragment);
			showFragment(R.id.content_main, EmployeesFragment.newInstance(), true);
		} else if (getIntent().hasExtra("KEY_COMPANY_DEEP_LINK")){
			replaceFragment(settingsFragment);
			showFragment(R.id.content_main, CompanyProfileFragment.newInstance(), true);
		} else if (getIntent().hasExtra("KEY_PROFILE_DEEP_LINK")) {
			replaceFragment(settingsFragment);
			showFragment(R.id.content_main, ProfileFragment.newInstance(), true);
		} else if (getIntent().hasExtra("KEY_HELP_DEEP_LINK")) {
			replaceFragment(settingsFragment);
			// Help opens as a separate activity over the settings list, which stays in this
			// activity's container.
			HelpCenterActivity.builder().show(this);
		} else if (getIntent().hasExtra("KEY_EMPLOYEES")) {
			// Checked after KEY_EMPLOYEES_DEEP_LINK, so an intent carrying both takes the
			// deep-link branch with the list beneath it.
			showFragment(R.id.content_main, EmployeesFragment.newInstance(), true);
		} else {
			addFragment(R.id.content_main, settingsFragment);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only changes the activity handles itself arrive here, and each one restarts into general
		// settings.
		restartWithGeneralSettings();
	}

	public void restartWithGeneralSettings() {
		Intent intent = new Intent(this, SettingsActivity.class);
		intent.putExtra("KEY_GENERAL", true);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// The parent stack comes from the manifest's parent declarations, with the new settings
		// intent on top; it is started before finishAffinity closes the current activities so the
		// task is never left empty.
		TaskStackBuilder.create(this)
				.addParentStack(SettingsActivity.class)
				.addNextIntent(intent).startActivities();
		finishAffinity();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	private void replaceFragment(Fragment fragment) {
		getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.content_main, fragment, fragment.getClass().toString())
				.addToBackStack(fragment.getClass().toString())
				.commit();
	}
}
