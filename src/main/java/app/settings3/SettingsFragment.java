/*
 * Main settings screen built from a preference XML. Tapping an item opens a sub-screen, a web page
 * or a confirmation dialog, and a few items read or write shared preferences. The cache item's
 * summary follows a size value observed from an activity-scoped view model between onStart and
 * onStop. A shared-preference listener, registered between onResume and onPause, restarts the
 * settings activity when the locale key changes. Sub-screens replace the main content container
 * and go on the back stack; a confirmed logout returns a flagged result to whoever started the
 * activity and then finishes it.
 */
package app.settings3;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.AuthProvider;
import app.auth.CompanyManager;
import app.auth.ProjectListController;
import app.company2.EmployeesFragment;
import app.company3.CompanyProfileFragment;
import app.dialog.AppUtilsKt;
import app.dialog.DialogsKt;
import app.dialog.FormatKt;
import app.filehandling.FileViewModel;
import app.files.IntentUtility;
import app.files.UiUtility;
import app.settings.general.GeneralSettingsFragment;

import de.mycrafty.mycrafty.R;

import injection.InjectedPreferenceFragment;

import io.ixvovel.mycrafty.ui.settings.activity.SettingsActivity;

import profile.ProfileFragment;

import kotlin.Unit;

import zendesk.support.guide.HelpCenterActivity;

public class SettingsFragment extends InjectedPreferenceFragment
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  private SharedPreferences preferences;
  private FileViewModel cacheViewModel;

  /**
   * Set from outside by SettingsFragmentInjector, like the two fields below.
   */
  protected ProjectListController projectRepository;

  protected AuthProvider accountRepository;

  protected CompanyManager configRepository;

  /**
   * Swaps the main content for the sub-screen and records the transaction on the back stack under
   * the class name, so Back returns here.
   */
  private void replaceFragment(Fragment fragment) {
    requireActivity().getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.content_main, fragment)
        .addToBackStack(fragment.getClass().toString())
        .commit();
  }

  /**
   * Called on a locale change. Starts the settings activity in a new task with its declared parent
   * stack, then closes every activity of the current affinity; the fade replaces the default
   * transition.
   */
  public void restartSettings(Activity parentActivity) {
    Intent intent = new Intent(parentActivity, SettingsActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(parentActivity);
    taskStackBuilder.addParentStack(SettingsActivity.class);
    taskStackBuilder.addNextIntent(intent);
    taskStackBuilder.startActivities();
    parentActivity.finishAffinity();
    parentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  public boolean onPreferenceTreeClick(Preference preference) {
    // Every key returns true, which marks the click as handled; unknown keys do nothing.
    switch (preference.getKey()) {
      case "general" -> replaceFragment(GeneralSettingsFragment.newInstance());
      case "profile" -> replaceFragment(ProfileFragment.newInstance());

      case "cache" -> {
        DialogsKt.showFragmentChoiceDialog(this, R.string.setting_cache_content,
            R.string.setting_cache_title,
            android.R.string.yes, null, android.R.string.no,
            this::onClearCacheConfirmed);
      }
      case "video" -> IntentUtility.openTutorialVideo(requireContext());

      case "dataProtection" ->
          AppUtilsKt.openCustomTab(preference.getContext(), "https://www.company.example/datenschutz");
      case "imprint" -> AppUtilsKt.openCustomTab(preference.getContext(),
          "https://www.company.example/legal/legalnotice.php");

      case "logout" -> {
        DialogsKt.showFragmentChoiceDialog(this, R.string.settings_item_logout_dialog_content,
            R.string.settings_item_logout,
            R.string.settings_item_logout, null, R.string.settings_item_logout_dialog_no,
            this::onLogoutConfirmed);
      }
      // Copies the switch's new state into the auto-upload key; onViewCreated reads the same key,
      // with default false, to restore the switch.
      case "autoUpload" -> {
        SwitchPreference autoUploadSwitch = ((SwitchPreference) getPreferenceManager().findPreference("autoUpload"));
        if (autoUploadSwitch != null) {
          preferences.edit()
              .putBoolean(getString(R.string.preference_auto_upload), autoUploadSwitch.isChecked())
              .apply();
        }
      }

      case "companySettings" -> openCompanySettings();
      case "companyEmployees" -> openEmployees();
      case "avv" -> AppUtilsKt.openCustomTab(preference.getContext(),
          "https://www.company.example/legal/avv.php");
      case "agb" -> AppUtilsKt.openCustomTab(preference.getContext(),
          "https://www.company.example/legal/agb.php");
      default -> {
      }
    }

    return true;
  }

  private void openCompanySettings() {
    replaceFragment(CompanyProfileFragment.newInstance());
  }

  private void openEmployees() {
    replaceFragment(EmployeesFragment.newInstance());
  }

  /**
   * Acts only on "confirm"; any other action just closes the dialog. Queues cache cleaning with a
   * null argument and then shows a confirmation message.
   */
  private Unit onClearCacheConfirmed(String dialogAction) {
    if ("confirm".equals(dialogAction)) {
      cacheViewModel.enqueueCacheCleaning(null);

      DialogsKt.showFragmentTitledMessageWithButton(this, R.string.setting_cache_content, null,
          R.string.setting_cache_confirmation);
    }

    return Unit.INSTANCE;
  }

  /**
   * On "confirm", sets RESULT_OK with extra_log_out set to true for whoever started this activity,
   * then finishes the activity.
   */
  private Unit onLogoutConfirmed(String dialogAction) {
    if ("confirm".equals(dialogAction)) {
      Intent intent = new Intent();
      intent.putExtra("extra_log_out", true);
      getActivity().setResult(Activity.RESULT_OK, intent);

      getActivity().finishActivity(Activity.RESULT_OK);
      getActivity().finish();
    }

    return Unit.INSTANCE;
  }

  public static SettingsFragment newInstance() {
    return new SettingsFragment();
  }

  /**
   * Builds the version item's summary from the version name, a space and the build number in
   * parentheses, adding more text in debug environments.
   */
  private String getAppVersion() {
    StringBuilder version = new StringBuilder();
    version.append("1.33.0");
    version.append(" ");
    version.append("(")
        .append(7816)
        .append(")");

    if (AppUtilsKt.isDebugEnvironment()) {
      version.append(" ").append("release");
    }

    return version.toString();
  }

  /**
   * A missing value shows as a zero size. The item may be absent from the XML, so it is
   * null-checked before the summary is set.
   */
  private void setCacheSize(Long value) {
    if (value == null) {
      value = 0L;
    }

    Preference cacheSettingItem = findPreference("cache");
    if (cacheSettingItem != null) {
      cacheSettingItem.setSummary(FormatKt.formatFileSize(value));
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // The default shared preferences hold both the auto-upload flag and the locale key that the
    // listener watches.
    preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

  }

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    addPreferencesFromResource(R.xml.preferences_main);

    // Scoped to the host activity, so other fragments of that activity share the same instance; it
    // must exist before onStart observes it.
    cacheViewModel = new ViewModelProvider(requireActivity(),
        viewModelFactory).get(FileViewModel.class);
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
    // Clears items added by the activity or by other fragments, so only the settings menu shows.
    menu.clear();
    inflater.inflate(R.menu.menu_settings, menu);

    MenuItem menuItem = menu.findItem(R.id.settings_menu_help);
    Drawable drawable = menuItem.getIcon();

    if (drawable != null && getContext() != null) {
      // mutate keeps the tint from spreading to other users of the same drawable state.
      drawable.mutate();
      drawable.setColorFilter(UiUtility.getToolbarForegroundColor(getContext()),
          PorterDuff.Mode.SRC_ATOP);
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // The help item opens the help center; any other item closes the activity.
    if (item.getItemId() == R.id.settings_menu_help) {
      HelpCenterActivity.builder().show(requireContext());
    } else {
      requireActivity().finish();
    }

    return true;
  }

  @Override
  public void onPause() {
    // Unregistered while paused, so a locale restart only comes from a visible screen.
    preferences.unregisterOnSharedPreferenceChangeListener(this);

    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    preferences.registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

    // Only the locale key triggers a restart; other changes, such as auto-upload, are ignored
    // here.
    if ("locale".equals(key)) {
      restartSettings(requireActivity());
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Observed with the view's lifecycle owner; onStop removes the observers, so summary updates
    // stop while the screen is stopped.
    cacheViewModel.getProjectSizeLiveData(null)
        .observe(getViewLifecycleOwner(), this::setCacheSize);
  }

  @Override
  public void onStop() {
    cacheViewModel.getProjectSizeLiveData(null).removeObservers(getViewLifecycleOwner());

    super.onStop();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The toolbar title is set only when the divider drawable loads, because both steps are inside
    // this block.
    Drawable divider = ContextCompat.getDrawable(view.getContext(), R.drawable.list_divider);
    if (divider != null) {
      DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(view.getContext(),
          DividerItemDecoration.VERTICAL);
      dividerItemDecoration.setDrawable(divider);
      RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
      recyclerView.addItemDecoration(dividerItemDecoration);

      Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
      // Only a TextView in the toolbar's first child slot gets the title.
      if (toolbar.getChildAt(0) != null && toolbar.getChildAt(0) instanceof TextView) {
        ((TextView) toolbar.getChildAt(0)).setText(R.string.fragment_settings_list_title);
      }
    }

    Preference appVersionSettingItem = findPreference("version");
    if (appVersionSettingItem != null) {
      appVersionSettingItem.setSummary(getAppVersion());
    }

    // Restores the switch from the stored flag, default false, which onPreferenceTreeClick writes
    // back on each tap.
    SwitchPreference autoUploadSwitch = ((SwitchPreference) getPreferenceManager().findPreference("autoUpload"));
    if (autoUploadSwitch != null) {
      autoUploadSwitch.setChecked(
          preferences.getBoolean(getString(R.string.preference_auto_upload), false));
    }
  }
}
