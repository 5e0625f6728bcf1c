/*
 * Supplies the three pages of a project screen and their tab titles, in the fixed order chat,
 * workboard, files. Each page fragment is created on its first getItem and cached in a field, so
 * later calls return the same instance. saveFragments and restoreFragments write these cached
 * instances to a saved-state Bundle and read them back through the FragmentManager. This keeps the
 * cache pointing at the fragments the manager re-creates.
 */
package app.project.detail;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.mycrafty.mycrafty.R;

import app.auth.AuthProvider;
import app.chat2.ProjectChatFragment;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.project.files.ProjectFilesFragment;

import ui.workboard.WorkboardFragment;

public class ProjectPagerAdapter extends FragmentPagerAdapter {

    private final Resources resources;

    private final AuthProvider authProvider;

    private final Bundle arguments;

    private Project project;

    private ProjectChatFragment taChatFragment;

    private WorkboardFragment workboardFragment;

    private ProjectFilesFragment filesFragment;

    public ProjectPagerAdapter(FragmentManager fragmentManager, AuthProvider authProvider, ProjectDetailFragment fragment) {
        // With this behavior only the page on screen is resumed; the other pages stay at most
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.authProvider = authProvider;
        resources = fragment.getResources();
        // The host's argument bundle (the project and any shared text) is later handed to the chat
        // page.
        arguments = fragment.getArguments();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions match getItem: any index other than 1 or 2 is titled as chat, just as getItem
        // falls back to the chat page.
        switch (position) {
            case 0:
                return resources.getString(R.string.fragment_project_chat_title);
            case 1:
                return resources.getString(R.string.wb_label_workboard);
            case 2:
                return resources.getString(R.string.fragment_project_files_title);
            default:
                return resources.getString(R.string.fragment_project_chat_title);
        }
    }

    /**
     * Must be called before the first getItem, since every page is built from project.getId().
     */
    public void setProject(Project project) {
        this.project = project;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                if (workboardFragment == null) {
                    workboardFragment = WorkboardFragment.newInstance(project.getId(), false);
                }
                return workboardFragment;
            case 2:
                if (filesFragment == null) {
                    // The files page gets the project id as both its first and third argument, the
                    // fixed string "files", and the result of authProvider.isEmailAllowed for the
                    // access management feature key.
                    filesFragment = ProjectFilesFragment.newInstance(project.getId(),
                            "files",
                            project.getId(),
                            authProvider.isEmailAllowed("feature_accessmanagement"));
                }
                return filesFragment;
            // Position 0 and any out-of-range position return the chat page.
            default:
                if (taChatFragment == null) {
                    taChatFragment = ProjectChatFragment.newInstance(project.getId(), arguments);
                }
                return taChatFragment;
        }
    }

    public void restoreFragments(FragmentManager fragmentManager, Bundle savedState) {
        // A key is absent for each page that was not added at save time; that cache field then
        // stays as it is, and getItem creates the page when first asked.
        if (savedState.containsKey("INSTANCE_KEY_CHAT_FRAGMENT")) {
            taChatFragment = (ProjectChatFragment) fragmentManager.getFragment(savedState, "INSTANCE_KEY_CHAT_FRAGMENT");
        }
        if (savedState.containsKey("INSTANCE_KEY_WB_FRAGMENT")) {
            workboardFragment = (WorkboardFragment) fragmentManager.getFragment(savedState, "INSTANCE_KEY_WB_FRAGMENT");
        }
        if (savedState.containsKey("INSTANCE_KEY_FILES_FRAGMENT")) {
            filesFragment = (ProjectFilesFragment) fragmentManager.getFragment(savedState, "INSTANCE_KEY_FILES_FRAGMENT");
        }
    }

    public void saveFragments(FragmentManager fragmentManager, Bundle outState) {

        // putFragment needs a fragment that is currently in the manager, so pages never added are
        // skipped and are re-created on demand.
        if (taChatFragment != null && taChatFragment.isAdded()) {
            fragmentManager.putFragment(outState, "INSTANCE_KEY_CHAT_FRAGMENT", taChatFragment);
        }

        if (workboardFragment != null && workboardFragment.isAdded()) {
            fragmentManager.putFragment(outState, "INSTANCE_KEY_WB_FRAGMENT", workboardFragment);
        }

        if (filesFragment != null && filesFragment.isAdded()) {
            fragmentManager.putFragment(outState, "INSTANCE_KEY_FILES_FRAGMENT", filesFragment);
        }
    }

    @Override
    public int getCount() {
        // Must match the positions handled by getItem and getPageTitle.
        return 3;
    }
}
