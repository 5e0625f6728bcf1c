/*
 * Runs the signed-in home screen and ties its helpers together. onCreate sends a user without a
 * uid to sign-in. Otherwise it adds HomeFragment on first creation, lets HomeModelImpl join any
 * project invitation in the intent and stores a pushed projectId in DeepLinkHolder. Profile
 * updates start the company and settings subscriptions on navigator, whose companyListener calls
 * onCompanyChanged to pick at most one terms dialog. The bottom navigation and the HomeFragment
 * pager follow each other by index into NAVIGATION_ITEMS: item taps call selectPage, and the pager
 * calls selectBottomNavItem.
 */
package io.ixvovel.mycrafty.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.auth.AuthProvider;
import app.auth.CompanyManager;
import app.auth.DeepLinkHolder;
import app.auth.ProjectListController;
import app.auth.RemoteConfigValues;
import app.di3.AccountSuspendedDialog;
import app.di3.DeadlineWarningDialog;
import app.di3.TocUpdateFragment;
import app.dialog.DialogsKt;
import app.home.HomeViewModel;
import app.home.TocDialogState;
import app.ui.binding.HomeBinding;
import de.mycrafty.mycrafty.R;
import home.HomeFragment;
import io.ixvovel.mycrafty.data.api.client.JoinProjectApiClient;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.model.profile.Profile;
import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.base.InjectableActivity;
import io.ixvovel.mycrafty.utils.logging.Logger;
import kotlin.Unit;
import profile.ProfileViewModel;
import ui.home.callbacks.HomeActivityCallback;

/**
 * The signed-in start screen: a toolbar, the HomeFragment pager (projects, workboard, partners)
 * and a bottom navigation that follows the pager. It also loads the user's company, shows the
 * terms dialogs HomeViewModel asks for, checks the minimum app version and joins a project from
 * an invitation link.
 */
public class HomeActivity extends InjectableActivity {

    /**
     * The position in this array is the pager page index (projects 0, workboard 1, partners 2),
     * and both onNavigationItemSelected and selectBottomNavItem rely on this order.
     */
    private static final int[] NAVIGATION_ITEMS = {R.id.home_navigation_projects,
            R.id.home_navigation_workboard, R.id.home_navigation_partners};

    /**
     * These fields are package-visible so HomeActivityMembersInjector, in the same package, can
     * set them.
     */
    protected AuthProvider authProvider;
    protected RemoteConfigValues remoteConfigValues;
    protected ProjectListController projectListController;
    protected DeepLinkHolder deepLinkHolder;
    protected JoinProjectApiClient joinProjectApiClient;

    private HomeBinding binding;
    private HomeViewModel homeViewModel;
    private ProfileViewModel profileViewModel;
    private HomeModelImpl homeModel;
    /**
     * Holds the company id already passed to navigator's observe calls; it stays null until a
     * profile names a company and is used to skip repeats.
     */
    private String observedCompanyId;

    /**
     * Kept in a field so onDestroy removes the same listener instance that onCreate added; a first
     * load and a later change are handled alike.
     */
    private final CompanyManager.CompanyListener companyListener = new CompanyManager.CompanyListener() {
        @Override
        public void onLoaded() {
            onCompanyChanged();
        }

        @Override
        public void onChanged() {
            onCompanyChanged();
        }
    };

    /**
     * Asks for an update when the remote config names a newer minimum version than the installed
     * one. Only a HomeActivity that is not finishing can show the dialog.
     */
    public static void triggerMinVersionCheck(Activity activity) {
        // The method takes any Activity, so the type check guards the cast below, and a finishing
        // activity is skipped too.
        if (!(activity instanceof HomeActivity) || activity.isFinishing()) {
            return;
        }
        long minVersionCode = ((HomeActivity) activity).remoteConfigValues.getMinVersionCode();
        // For example, a remote minimum of 120 against an installed 118 shows the dialog, while
        // 120 against 120 shows nothing.
        if (minVersionCode > installedVersionCode(activity)) {
            DialogsKt.showChoiceDialog(activity, R.string.home_update_required_message, R.string.home_update_required_title,
                    R.string.home_update_required_button, null, null, choice -> {
                        openStorePage(activity);
                        return Unit.INSTANCE;
                    });
        }
    }

    /**
     * When the package lookup fails, the result is Long.MAX_VALUE, which no minimum can exceed, so
     * the update dialog stays hidden.
     */
    private static long installedVersionCode(Activity activity) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            return Long.MAX_VALUE;
        }
    }

    private static void openStorePage(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // The intent is started only when some installed app handles the market link, so without
        // such an app nothing happens instead of an ActivityNotFoundException.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        setToolbarTitle(0, getString(R.string.app_name));

        homeViewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);
        profileViewModel = new ViewModelProvider(this, viewModelFactory).get(ProfileViewModel.class);

        // The menu is inflated only when the layout brought none, so its items are not added
        // twice.
        if (binding.bottomNavigation.getMenu().size() == 0) {
            binding.bottomNavigation.inflateMenu(R.menu.menu_home_navigation);
        }
        binding.bottomNavigation.setOnItemSelectedListener(this::onNavigationItemSelected);

        // Without a signed-in user everything below is skipped, so homeModel stays null and
        // companyListener is never added; onNewIntent checks for that null.
        if (homeViewModel.getCurrentUid() == null) {
            redirectToAuthentication();
            return;
        }
        // On recreation the fragment manager restores HomeFragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            showFragment(R.id.content_main, HomeFragment.newInstance(getIntent()), false);
        }

        homeModel = new HomeModelImpl(this, authProvider, joinProjectApiClient, deepLinkHolder);
        // The link and the projectId extra are handled only on first creation, so a configuration
        // change does not join the same project again.
        if (savedInstanceState == null) {
            homeModel.handleLink(getIntent().getData());
            // A project push names its project; the project list opens it once it has loaded.
            if (getIntent().hasExtra("projectId")) {
                deepLinkHolder.setProjectDeepLink(getIntent().getStringExtra("projectId"));
            }
        }
        remoteConfigValues.fetchConfig(new HomeActivityCallback(this));
        homeViewModel.updateDeviceInfo();
        homeViewModel.updateLocationStatus();
        homeViewModel.refreshUserData();

        navigator.addListener(companyListener);
        profileViewModel.getProfileLiveData().observe(this, this::onProfileChanged);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (homeModel != null) {
            homeModel.handleLink(intent.getData());
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the HomeFragment, which hands it to its visible page.
        HomeFragment homeFragment = findHomeFragment();
        if (homeFragment != null) {
            homeFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (navigator != null) {
            navigator.removeListener(companyListener);
        }
        super.onDestroy();
    }

    /**
     * The company document is followed once the profile names it; a new company id replaces the
     * previous subscription.
     */
    private void onProfileChanged(Profile profile) {
        // Nothing happens until the profile names a company, and the same id again is ignored:
        // emissions naming A, A, then B subscribe to A once and then to B.
        if (profile == null || profile.getCompany() == null || profile.getCompany().equals(observedCompanyId)) {
            return;
        }
        observedCompanyId = profile.getCompany();
        navigator.observeCompany(observedCompanyId);
        navigator.observeSettings(observedCompanyId);
    }

    private void onCompanyChanged() {
        Company company = navigator.getCompany();
        String uid = homeViewModel.getCurrentUid();
        // Picking the dialog state needs both the company and the user id, and a finishing
        // activity shows no dialog.
        if (company == null || uid == null || isFinishing()) {
            return;
        }
        TocDialogState state = homeViewModel.getTocDialogState(uid, company);
        String tag = TocDialogState.class.getName();
        // DialogFragment.show commits a transaction, which throws once the state is saved; the
        // shared tag also keeps a second terms dialog from opening while one is shown.
        if (getSupportFragmentManager().isStateSaved() || getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        // Any other state shows nothing.
        switch (state) {
            case TocUpdate:
                TocUpdateFragment.Companion.newInstance(profileViewModel.getUserName2(), remoteConfigValues.getTocDeadline())
                        .show(getSupportFragmentManager(), tag);
                break;
            case SuspensionWarning:
                DeadlineWarningDialog.Companion.newInstance(remoteConfigValues.getTocDeadline())
                        .show(getSupportFragmentManager(), tag);
                break;
            case Suspension:
                // The dialog is told whether the current user owns the company.
                AccountSuspendedDialog.Companion.newInstance(company.isOwner(uid))
                        .show(getSupportFragmentManager(), tag);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the user's answer to the terms with the current terms version. Iterable follows the
     * answer.
     */
    public void onTocAccepted(boolean accepted) {
        profileViewModel.setTocStatus(accepted, remoteConfigValues.getTocVersion());
        homeViewModel.updateIterableState(accepted);
    }

    /**
     * Signs out (clearing the session and caches) and opens the login screen in a new task.
     */
    public void redirectToAuthentication() {
        homeViewModel.logout(authProvider, navigator, projectListController);
        Intent intent = new Intent(this, AuthenticationActivity.class);
        intent.putExtra("extra_ff", "log_f");
        // NEW_TASK with CLEAR_TASK empties the task, so back from login cannot return here; finish
        // ends this activity at once.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Called by the pager when its page changes, so the bottom navigation follows it.
     */
    public void selectBottomNavItem(int index) {
        // Out-of-range indexes are ignored. The selected-item check skips setSelectedItemId for
        // the item already shown, because that call runs onNavigationItemSelected and selects the
        // page again.
        if (index >= 0 && index < NAVIGATION_ITEMS.length
                && binding.bottomNavigation.getSelectedItemId() != NAVIGATION_ITEMS[index]) {
            binding.bottomNavigation.setSelectedItemId(NAVIGATION_ITEMS[index]);
        }
    }

    /**
     * After a project was joined, the project list opens it from the deep link holder.
     */
    void showProjects() {
        HomeFragment homeFragment = findHomeFragment();
        if (homeFragment != null) {
            homeFragment.selectPage(0);
        }
    }

    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // A linear search turns the menu id into the page index; for example, the workboard item
        // gives 1. True marks the item as selected even when HomeFragment is missing, while
        // unknown ids return false and leave the selection as it was.
        for (int i = 0; i < NAVIGATION_ITEMS.length; i++) {
            if (NAVIGATION_ITEMS[i] == item.getItemId()) {
                HomeFragment homeFragment = findHomeFragment();
                if (homeFragment != null) {
                    homeFragment.selectPage(i);
                }
                return true;
            }
        }
        return false;
    }

    @Nullable
    private HomeFragment findHomeFragment() {
        // Returns null when the container is empty or holds another fragment type.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_main);
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }
}
