/*
 * Hosts a project's three tabs (chat, workboard, files) in a ViewPager linked to a TabLayout, with
 * pages supplied by ProjectPagerAdapter. The adapter is built in onCreate from the fragment's
 * arguments and attached in onViewCreated. Its cached pages and the selected tab are saved to and
 * restored from the instance state. A page change listener tracks the selected index, hides the
 * keyboard, drops a pending fragment and refreshes the options menu; back presses go to the
 * current page when it is a BaseFragment.
 */
package app.project.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.auth.AuthProvider;
import app.files.UiUtility;
import app.ui.binding.FragmentProjectPagerBinding;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.BaseFragment;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import javax.inject.Inject;

public class ProjectDetailFragment extends InjectableFragment {

    @Inject
    protected AuthProvider authProvider;

    private int selectedTab = -1;

    private ProjectPagerAdapter pagerAdapter;

    private FragmentProjectPagerBinding binding;

    private Fragment pendingFragment;

    /**
     * The arguments carry the project and, if the launching intent had EXTRA_TEXT, that text as
     * well; the adapter passes this whole bundle on to the chat page.
     */
    public static ProjectDetailFragment newInstance(Project project, Intent intent) {
        final ProjectDetailFragment fragment = new ProjectDetailFragment();

        final Bundle arguments = new Bundle();
        arguments.putParcelable("PROJECT_KEY", project);
        if (intent.hasExtra(Intent.EXTRA_TEXT)) {
            arguments.putString(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT));
        }
        fragment.setArguments(arguments);

        return fragment;
    }

    private void invalidateOptionsMenu2() {
        getAppCompatActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
    // The current page gets the back press if it is a BaseFragment.
    if (pagerAdapter != null && pagerAdapter.getItem(binding.viewPager.getCurrentItem()) instanceof BaseFragment) {
        ((BaseFragment) pagerAdapter.getItem(binding.viewPager.getCurrentItem())).onBackPressed();
    } else {
        super.onBackPressed();
    }
}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only if the fragment was made through newInstance. The
        // adapter uses the activity's fragment manager, and the save and restore calls below must
        // use that same manager.
        final Project project = getArguments().getParcelable("PROJECT_KEY");
        pagerAdapter = new ProjectPagerAdapter(
                requireActivity().getSupportFragmentManager(), authProvider, this);
        pagerAdapter.setProject(project);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProjectPagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the options menu so it matches the page now shown.
        invalidateOptionsMenu2();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // getSelectedTabPosition is -1 when no tab is selected; getTabAt(-1) then returns null,
        // and the restore step skips selecting.
        outState.putInt("INSTANCE_KEY_SELECTED_TAB", binding.projectTabLayout.getSelectedTabPosition());
        // Only pages currently added to the manager are stored; see saveFragments.
        pagerAdapter.saveFragments(requireActivity().getSupportFragmentManager(), outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // A limit of 2 with 3 pages keeps every other page alive beside the current one.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.projectTabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);

        if (savedInstanceState != null) {
            // Pages are restored into the adapter cache before a tab is selected, so getItem
            // returns the re-created instances instead of building new ones.
            pagerAdapter.restoreFragments(requireActivity().getSupportFragmentManager(), savedInstanceState);
            if (savedInstanceState.containsKey("INSTANCE_KEY_SELECTED_TAB")) {
                final int selectedTabIndex = savedInstanceState.getInt("INSTANCE_KEY_SELECTED_TAB");
                final TabLayout.Tab selectedTab = binding.projectTabLayout.getTabAt(selectedTabIndex);
                if (selectedTab != null) {
                    selectedTab.select();
                }
            }
        }
    }
    
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Nothing selected yet: treat the first page as selected
            if (selectedTab == -1) {
                // On the first scroll callback, runs the selection side effects for page 0,
                // whatever page is being scrolled to.
                onPageSelected(0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (position != selectedTab) {
                selectedTab = position;
            }
            // The keyboard is hidden on every selection, even when the index did not change.
            UiUtility.hideKeyboard(getAppCompatActivity(), getView());

            // The pending fragment is removed once, then cleared so later selections skip it.
            if (pendingFragment != null) {
                removeFragment(pendingFragment);
                pendingFragment = null;
            }
            invalidateOptionsMenu2();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
