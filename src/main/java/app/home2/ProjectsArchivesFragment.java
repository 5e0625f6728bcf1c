/*
 * Hosts a two-page ViewPager2, with the project list at position 0 and the archive list at
 * position 1. Swiping is disabled, so only the two header buttons switch pages. The header strip
 * llSwitch slides in and out through toggleHeader. The current title is pushed to the activity
 * through showActivityMessage, together with an icon that reflects the header state. Theme colors
 * are resolved in onCreateView, and setupTabs runs on every onResume, reusing the adapter and
 * title already in place.
 */
package app.home2;

import android.animation.Animator;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import archive.ArchiveListFragment;

import app.projectlist.ProjectListFragment;

import app.ui.binding.FragmentProjectsContainerBinding;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.base.BaseFragment;

public class ProjectsArchivesFragment extends BaseFragment {

    /**
     * Valid only between onCreateView and onDestroyView, where it is set back to null.
     */
    private FragmentProjectsContainerBinding binding;

    /**
     * Resolved from the theme in onCreateView. The selected tab button uses primaryColor and the
     * other uses textColor.
     */
    private int primaryColor;
    private int textColor;

    /**
     * Kept across resumes. It stays null until the first setupTabs, which sets it to the projects
     * title.
     */
    private String title;

    public static ProjectsArchivesFragment newInstance() {
        return new ProjectsArchivesFragment();
    }

    private void onProjectsClicked(View v) {
        selectTab(true);

    }

    private void onArchivesClicked(View v) {
        selectTab(false);

    }

    /**
     * Position 0 is projects and position 1 is archives. The call to toggleHeader at the end means
     * that picking a tab while the header is visible slides the header away.
     */
    private void selectTab(boolean selectProjects) {
        if (!selectProjects) {
            binding.btnSelectActive.setTextColor(textColor);
            binding.btnSelectArchives.setTextColor(primaryColor);

            title = getString(R.string.home_bar_archives);
            binding.viewPager.setCurrentItem(1);
        } else {
            binding.btnSelectActive.setTextColor(primaryColor);
            binding.btnSelectArchives.setTextColor(textColor);

            title = getString(R.string.home_bar_projects);
            binding.viewPager.setCurrentItem(0);
        }

        toggleHeader();
    }

    /**
     * Called on every onResume. The adapter is created only once, so its pages survive later
     * resumes.
     */
    private void setupTabs() {
        if (binding.viewPager.getAdapter() == null) {
            binding.viewPager.setAdapter(new ProjectsArchivesPagerAdapter(this));
            binding.viewPager.setUserInputEnabled(false);
        }

        // Runs only on the first pass. It marks the projects button as selected and leaves the
        // archives button in its layout color.
        if (title == null) {
            binding.btnSelectActive.setTextColor(primaryColor);

            title = getString(R.string.home_bar_projects);
        }

        refreshOptionsMenu();
        showActivityMessage(0, R.drawable.ic_close_down, title);

        // Listeners are re-set on each resume. This is harmless because setOnClickListener
        // replaces the previous one.
        binding.btnSelectActive.setOnClickListener(this::onProjectsClicked);
        binding.btnSelectArchives.setOnClickListener(this::onArchivesClicked);
    }

    /**
     * The current visibility of llSwitch decides the direction. A visible header is hidden with
     * the collapsed icon, and any other state shows it with the up arrow.
     */
    public void toggleHeader() {

        if (binding.llSwitch.getVisibility() == View.VISIBLE) {
            binding.shadow.setVisibility(View.GONE);
            showActivityMessage(0, R.drawable.ic_close_down, title);

            // Slides the strip up by its own height while fading it out. It is made INVISIBLE only
            // when the animation ends, so it keeps its layout space.
            binding.llSwitch.animate().translationY(-binding.llSwitch.getHeight()).alpha(0).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator arg0) {

                }

                @Override
                public void onAnimationRepeat(Animator arg0) {

                }

                @Override
                public void onAnimationEnd(Animator arg0) {
                    binding.llSwitch.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator arg0) {

                }
            });
        } else {
            binding.llSwitch.setVisibility(View.VISIBLE);
            showActivityMessage(0, R.drawable.ic_arrow_up, title);
            // Places the strip one height above the top before it slides back to translation 0.
            // The shadow appears only after the animation ends.
            binding.llSwitch.setY(-binding.llSwitch.getHeight());
            binding.llSwitch.animate().translationY(0).alpha(1).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.shadow.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentProjectsContainerBinding.inflate(layoutInflater);

        // A single TypedValue is reused, and its data is read right after each resolveAttribute.
        TypedValue typedValue = new TypedValue();

        Resources.Theme theme = requireContext().getTheme();
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        primaryColor = typedValue.data;

        theme.resolveAttribute(R.attr.textColor, typedValue, true);
        textColor = typedValue.data;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so that nothing holds the destroyed view hierarchy.
        binding = null;

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        setupTabs();
    }

    private static class ProjectsArchivesPagerAdapter extends FragmentStateAdapter {

        public ProjectsArchivesPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        public ProjectsArchivesPagerAdapter(@NonNull Fragment fragment) {
            super(fragment);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // default sits on case 0, so any position other than 1 yields the project list.
            switch (position) {
                default:
                case 0:
                    return new ProjectListFragment();
                case 1:
                    return new ArchiveListFragment();

            }

        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
