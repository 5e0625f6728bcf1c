/*
 * Hosts a ViewPager and, from the Intent it was created with, chooses the first page to show. On
 * each page change it rebuilds the options menu and keeps the activity's bottom navigation in
 * step. While the fragment is resumed it observes the tracking LiveData and shows a live banner
 * only on page 0; a one-second CountDownTimer refreshes the banner while the first entry is
 * "running". Menu actions open settings, a sort dialog, help, or a planning board that is launched
 * with a token fetched through HomeViewModel. A settings result flagged "extra_log_out" sends a
 * HomeActivity back to authentication.
 */
package home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import app.auth.RemoteConfigValues;
import app.home.HomeViewModel;
import app.home2.ProjectsArchivesFragment;
import app.tracking.list.LiveTimeViewHolder;
import app.ui.binding.HomePagerBinding;

import com.google.gson.Gson;

import de.mycrafty.mycrafty.R;

import chat.storage.StorageResult;

import homepager.HomePagerAdapter;

import io.ixvovel.mycrafty.data.model.CustomToken;
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime;
import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.planning.BoardToolbarActivity;
import io.ixvovel.mycrafty.ui.settings.activity.SettingsActivity;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TrackingViewModel;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;

import sort.SortSettingsDialog;

import kotlin.Unit;

import io.ixvovel.mycrafty.utils.logging.Logger;

import zendesk.support.guide.HelpCenterActivity;

public class HomeFragment extends InjectableFragment {

    /**
     * Starts from the intent's extras, or an empty Bundle when it has none, and adds the start
     * page and the data string. For example, an intent carrying "taskId" gets extra_index 1.
     * onCreateView hands this whole Bundle to the adapter only on a first creation.
     */
    public static HomeFragment newInstance(Intent intent) {
        HomeFragment fragment = new HomeFragment();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        extras.putInt("extra_index", pageForIntent(intent));
        extras.putString("extra_link", intent.getDataString());
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * "taskId" is checked first, so it wins when both extras are present; an intent with neither
     * opens page 0.
     */
    private static int pageForIntent(Intent intent) {
        if (intent.hasExtra("taskId")) {
            return 1;
        } else if (intent.hasExtra("organizationId")) {
            return 2;
        }
        return 0;
    }

    private HomePagerBinding binding;
    /**
     * Assigned from outside by HomeFragmentMembersInjector and read by onCreateOptionsMenu, so it
     * must be set before the menu is built.
     */
    protected RemoteConfigValues featureFlags;
    protected HomePagerAdapter pagerAdapter;
    /**
     * At most one live-banner ticker exists at a time; updateTrackingBanner replaces it and
     * stopRefreshTimer cancels it and clears it.
     */
    private CountDownTimer refreshTimer;
    /**
     * -1 means no page has been selected yet; the page listener uses this to report a first
     * selection.
     */
    private int currentPage = -1;
    private TrackingViewModel trackingViewModel;
    private HomeViewModel boardViewModel;
    private ActivityResultLauncher<Intent> settingsLauncher;

    public HomeFragment() {
        super(R.layout.fragment_home_pager);
    }

    /**
     * Safe to call repeatedly: once the field is null the call does nothing.
     */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to the visible page when it is a BaseFragment. Otherwise the default
        // handling runs.
        if (pagerAdapter.getItem(binding.pager.getCurrentItem()) instanceof BaseFragment) {
            ((BaseFragment) pagerAdapter.getItem(binding.pager.getCurrentItem())).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering the result launcher in onCreate follows the Activity Result API, which
        // throws if a fragment registers after it has started.
        boardViewModel = getActivityScopeViewModelProvider().get(HomeViewModel.class);
        settingsLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onSettingsResult
        );
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Clearing first makes each rebuild start empty, so a page change swaps menus instead of
        // stacking one resource on top of another.
        menu.clear();
        // The menu is chosen from the pager's current item: page 0, page 1, or any other page.
        // onPageSelected invalidates the menu so this runs again after each switch.
        if (binding.pager.getCurrentItem() == 0) {
            inflater.inflate(R.menu.menu_home_filter, menu);
            MenuItem help = menu.findItem(R.id.action_help);
            if (help != null) {
                // The null checks leave the menu unchanged if the inflated resource lacks these
                // items; otherwise the remote flags decide whether each item is visible.
                help.setVisible(featureFlags.isProjectOverviewHelpEnabled());
            }
            MenuItem planningBoard = menu.findItem(R.id.planning_board);
            if (planningBoard != null) {
                planningBoard.setVisible(featureFlags.isFlagEnabled("feature_planning_board"));
            }
        } else if (binding.pager.getCurrentItem() == 1) {
            inflater.inflate(R.menu.menu_home, menu);
        } else {
            inflater.inflate(R.menu.menu_home_partner, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // While no page has been selected, the first scroll callback stands in for a selection
            // of page 0.
            if (currentPage == -1) {
                onPageSelected(0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // A repeat selection of the same page is ignored. Otherwise the banner is recomputed
            // from the latest LiveData value; updateTrackingBanner reads the pager's current item,
            // so the banner is hidden whenever the pager is not on page 0.
            if (position != currentPage) {
                if (trackingViewModel != null) {
                    updateTrackingBanner(trackingViewModel.getLiveTrackingData().getValue());
                }

                currentPage = position;

                if (getActivity() != null) {
                    // This causes onCreateOptionsMenu to run again and inflate the menu for the
                    // new page.
                    getActivity().invalidateOptionsMenu();
                }
                // Only a HomeActivity host gets its bottom navigation moved to match the page
                // index.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).selectBottomNavItem(currentPage);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //nothing to do here
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The binding is inflated from the fragment's own layout inflater rather than the inflater
        // passed in, and its root is the view returned.
        binding = HomePagerBinding.inflate(getLayoutInflater());

        pagerAdapter = new HomePagerAdapter(
                binding.getRoot().getContext(),
                getChildFragmentManager());

        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept.
        binding.pager.setOffscreenPageLimit(0);
        binding.pager.setAdapter(pagerAdapter);
        // The listener is attached before the setCurrentItem calls below.
        binding.pager.addOnPageChangeListener(pageChangeListener);

        // Saved state takes priority over arguments. For example, recreated while on page 2, the
        // pager returns to 2 whatever the arguments say, and the adapter gets no extras on that
        // path.
        if (savedInstanceState != null) {
            binding.pager.setCurrentItem(savedInstanceState.getInt("extra_index", 0));
        } else if (getArguments() != null) {
            pagerAdapter.setExtras(getArguments());
            binding.pager.setCurrentItem(getArguments().getInt("extra_index", 0));
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.planning_board) {
            // onPlanningBoardResult removes the loading screen when the call's result arrives.
            showLoadingScreen();
            // The result arrives through onPlanningBoardResult, which takes the loading screen
            // down again.
            boardViewModel.fetchCompanyData(this::onPlanningBoardResult);
            return true;
        } else if (item.getItemId() == R.id.action_more) {
            openSettings();
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            // The dialog is shown with the activity's fragment manager, not this fragment's child
            // manager.
            new SortSettingsDialog().show(
                    requireActivity().getSupportFragmentManager(),
                    SortSettingsDialog.class.toString());
            return true;
        } else if (item.getItemId() == R.id.action_help) {
            HelpCenterActivity
                    .builder()
                    .show(requireContext());
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The activity's result is delivered to onSettingsResult through the launcher registered in
     * onCreate.
     */
    public void openSettings() {
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        settingsLauncher.launch(intent);
    }

    private void onSettingsResult(ActivityResult activityResult) {
        // A redirect needs all four conditions: RESULT_OK, a result Intent, extra_log_out set to
        // true, and a HomeActivity host. Any other result is ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK
                && activityResult.getData() != null &&
                activityResult.getData().getBooleanExtra("extra_log_out",
                        false)
                && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).redirectToAuthentication();
        }
    }

    private Unit onPlanningBoardResult(StorageResult response) {
        // Empty only marks the call as sent. Any other result ends the loading screen, also when
        // it is dropped or holds no data.
        if (!(response instanceof StorageResult.Empty)) removeLoadingFragment();
        // Results that arrive while the fragment is below RESUMED are dropped, after the loading
        // screen has already been handled above.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            if (response instanceof StorageResult.Success) {
                StorageResult.Success success = (StorageResult.Success) response;
                if (success.getData() != null) {
                    Gson gson = new Gson();
                    // The payload goes through a Gson round trip: it is written to JSON and read
                    // back as CustomToken, so any object whose serialised form has the token field
                    // can be mapped.
                    CustomToken token =
                            gson.fromJson(gson.toJson(success.getData()), CustomToken.class);
                    Intent i = new Intent(getContext(), BoardToolbarActivity.class);
                    Bundle b = new Bundle();
                    // BoardToolbarActivity gets the token nested inside a Bundle stored under
                    // "BUNDLE_KEY", not as a top-level extra.
                    b.putString("TOKEN_KEY", token.customToken);
                    i.putExtra("BUNDLE_KEY", b);
                    startActivity(i);
                }
            } else if (response instanceof StorageResult.Failure) {
                // Failures show the offline error and log the cause; a Success with null data does
                // nothing beyond closing the loader.
                showErrorMessageResource(R.string.error_maybe_offline);
                Logger.logError(((StorageResult.Failure) response).getError());
            }
        }
        // The callback has a Kotlin function type, so it must return Unit.
        return Unit.INSTANCE;
    }

    @Override
    public void onPause() {
        // This undoes the observation made in onResume, so observers do not pile up across pause
        // and resume cycles; it also stops the ticker while the fragment is not visible.
        if (trackingViewModel.getLiveTrackingData() != null) {
            trackingViewModel.getLiveTrackingData().removeObservers(getViewLifecycleOwner());
        }
        stopRefreshTimer();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view model is fetched once, on the first resume, and kept afterwards; onPause relies
        // on this having run.
        if (trackingViewModel == null) {
            trackingViewModel = getActivityScopeViewModelProvider().get(TrackingViewModel.class);
        }
        if (trackingViewModel.getLiveTrackingData() != null) {
            trackingViewModel
                    .getLiveTrackingData()
                    .observe(getViewLifecycleOwner(), this::updateTrackingBanner);
        }
    }

    /**
     * Only the first entry of a non-empty list is shown, and only while the pager is on page 0; in
     * every other case the timer stops and the banner is hidden. The start time is read as epoch
     * seconds and converted in the device's default time zone.
     */
    private void updateTrackingBanner(List<TrackedTime> completionData) {
        if (completionData != null && !completionData.isEmpty()
                && binding.pager.getCurrentItem() == 0) {
            final TrackedTime currTrackedTime = completionData.get(0);
            final LocalDateTime dateTime = ZonedDateTime
                    .ofInstant(Instant.ofEpochSecond(currTrackedTime.getStartTime()),
                            ZoneId.systemDefault())
                    .toLocalDateTime();
            // The old ticker is cancelled before a new one is made, so two timers never write to
            // the same text.
            if (refreshTimer != null) {
                refreshTimer.cancel();
            }
            refreshTimer =
                    new CountDownTimer(Long.MAX_VALUE, DateUtils.SECOND_IN_MILLIS) {
                        @Override
                        public void onTick(long l) {
                            LiveTimeViewHolder.Companion.formatElapsed(
                                    binding.liveTrackingText,
                                    getResources(),
                                    dateTime,
                                    currTrackedTime,
                                    true);
                        }

                        @Override
                        public void onFinish() {
                            start();
                        }
                    };

            // Writes the text at once. For an entry that is not "running" this is the only write,
            // because its timer is created but never started.
            LiveTimeViewHolder.Companion.formatElapsed(
                    binding.liveTrackingText,
                    getResources(),
                    dateTime,
                    currTrackedTime,
                    true);

            TypedValue color = new TypedValue();
            // A running entry gets the ticking timer and the primary colour; any other state gets
            // the secondary colour and static text.
            if ("running".equals(currTrackedTime.getState())) {
                refreshTimer.start();
                binding.getRoot().getContext().getTheme().resolveAttribute(R.attr.ccPrimary, color,
                        true);
            } else {
                binding
                        .getRoot()
                        .getContext()
                        .getTheme()
                        .resolveAttribute(R.attr.ccSecondary04, color, true);
            }
            binding.liveTrackingText.setBackgroundColor(color.data);
            binding.liveTrackingText.setVisibility(View.VISIBLE);
            // Tapping the banner switches the pager to page 1.
            binding.liveTrackingText.setOnClickListener(this::onTrackingBannerClick);
        } else {
            stopRefreshTimer();
            binding.liveTrackingText.setVisibility(View.GONE);
        }
    }

    private void onTrackingBannerClick(View view) {
        binding.pager.setCurrentItem(1);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key as the arguments, so onCreateView reads the restored page the
        // same way.
        outState.putInt("extra_index", binding.pager.getCurrentItem());
    }

    public void selectPage(int index) {
        // Goes through the pager, so the page listener updates the menu, the banner and the bottom
        // navigation.
        binding.pager.setCurrentItem(index);
    }

    /**
     * Does nothing unless the pager is on page 0 and that page is a ProjectsArchivesFragment that
     * has at least started; only then is its header toggled.
     */
    public void refreshTrackingFragment() {
        if (binding.pager.getAdapter() instanceof HomePagerAdapter &&
                binding.pager.getCurrentItem() == 0) {

            if (((HomePagerAdapter) binding.pager.getAdapter())
                    .getItem(binding.pager.getCurrentItem()) instanceof ProjectsArchivesFragment &&
                    ((HomePagerAdapter) binding.pager.getAdapter())
                            .getItem(binding.pager.getCurrentItem())
                            .getLifecycle()
                            .getCurrentState()
                            .isAtLeast(Lifecycle.State.STARTED)) {

                ((ProjectsArchivesFragment) ((HomePagerAdapter) binding.pager.getAdapter())
                        .getItem(binding.pager.getCurrentItem())).toggleHeader();
            }
        }
    }
}
