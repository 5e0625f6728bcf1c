/*
 * Lets the user move one project into a folder or up to the top level. onViewCreated reads the
 * project from the fragment arguments. onResume then fills the folder list from the injected
 * ProjectListController and shows or hides the list, the empty state and the move-to-overview row.
 * Tapping a folder, or tapping the overview row (which gives a null target), opens a confirmation
 * dialog. On confirm, moveToFolder unlinks the project from its old parent, sets the new parent id
 * and links the project into the target, passing each changed project to repository.removeProject.
 */
package projectmove;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.mycrafty.mycrafty.R;

import app.auth.ProjectListController;
import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.project.list2.ProjectListAdapter;
import app.ui.binding.FragmentFolderListBinding;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.activity.BaseActivity;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;

public class ProjectMoveFragment extends InjectableFragment {

    /**
     * ProjectMoveFragmentMembersInjector.injectRepository writes this field directly. onResume
     * reads it through refreshFolderList.
     */
    @Inject
    protected ProjectListController repository;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private FragmentFolderListBinding binding;

    ProjectListAdapter adapter;

    /**
     * The project being moved. It stays null when the arguments are missing, which keeps onResume
     * from refreshing.
     */
    private Project project;

    /**
     * A folder tap passes the tapped folder to showMoveDialog as the destination.
     */
    private final ProjectListAdapter.OnProjectClickListener folderSelectListener = this::showMoveDialog;

    /**
     * A null destination makes moveToFolder clear the parent id.
     */
    private void onMoveClick(View v) {
        showMoveDialog(null);
    }

    /**
     * Only the "confirm" result performs the move, and every result, cancel included, navigates
     * back. It returns Unit.INSTANCE to satisfy the Kotlin callback type.
     */
    private Unit onDialogResult(Project toFolder, String s) {
        if ("confirm".equals(s)) {
            moveToFolder(toFolder);
        }
        navigateBack();
        return Unit.INSTANCE;
    }

    private void refreshFolderList() {
        List<Project> folderList = repository.getFolderList();
        if (folderList.isEmpty()) {
            binding.projectsList.setVisibility(View.GONE);
            binding.emptyState.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.projectsList.setVisibility(View.VISIBLE);
            binding.emptyState.getRoot().setVisibility(View.GONE);
        }

        // The overview row appears only when the project has a parent id that the repository finds
        // in its list. That parent is then removed from the choices, so it is not offered as a
        // destination.
        if (TextUtils.isEmpty(project.getParentProject()) ||
                !repository.hasParentInList(project)) {
            binding.moveToOverview.setVisibility(View.GONE);
        } else {
            folderList.remove(repository.getActiveProjectById(project.getParentProject()));
            binding.moveToOverview.setVisibility(View.VISIBLE);
        }
        adapter.setFolderList(folderList);
    }

    /**
     * Deduplicates in place through a HashSet, so the order of ids is not kept. For example, [a,
     * b, a] becomes a and b in hash order.
     */
    private void removeDuplicates(List<String> list) {
        HashSet<String> set = new HashSet<>(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * The parameter shadows the field. Here project is the destination folder or null, and the
     * lambda hands it to onDialogResult.
     */
    private void showMoveDialog(Project project) {
        DialogsKt.showFragmentChoiceDialog(this,
                R.string.fragment_project_move_dialog_message,
                R.string.fragment_project_move_dialog_title,
                R.string.fragment_project_move_dialog_confirm,
                null,
                R.string.fragment_project_move_dialog_cancel,
                (s) -> onDialogResult(project, s));
    }

    private void moveToFolder(Project toFolder) {
        // Moving into the folder that is already the parent returns without changing anything.
        if ((project.getParentProject() != null
                && toFolder != null
                && project.getParentProject().equals(toFolder.getId()))) {
            return;
        }
        // dissociate from the previous parent
        if (project.getParentProject() != null
                && repository.getActiveProjectById(project.getParentProject()) != null) {
            Project parent = repository.getActiveProjectById(project.getParentProject());
            if (parent != null) {
                // Duplicates are removed first because List.remove drops only the first match.
                // After deduplication, the id leaves the old parent completely.
                removeDuplicates(parent.getProjects());
                parent.getProjects().remove(project.getId());
                repository.removeProject(parent);
            }
        }
        // set new parent
        if (toFolder != null) {
            project.setParentProject(toFolder.getId());
        } else {
            project.setParentProject(null);
        }
        repository.removeProject(project);
        // associate with the new parent
        if (toFolder != null) {
            // Deduplicating and then checking contains leaves exactly one copy of the project id
            // in the target folder.
            removeDuplicates(toFolder.getProjects());
            if (!toFolder.getProjects().contains(project.getId())) {
                toFolder.getProjects().add(project.getId());
            }
            repository.removeProject(toFolder);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Required for onOptionsItemSelected to receive the home/up item.
        setHasOptionsMenu(true);
        binding = FragmentFolderListBinding.inflate(inflater);
        adapter = new ProjectListAdapter(folderSelectListener);
        // Stable ids must be set before onViewCreated attaches the adapter. RecyclerView rejects
        // this change once observers are registered.
        adapter.setHasStableIds(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared so that the fragment does not keep the destroyed view tree.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh the interface
        if (project != null) {
            // Skipped when no project was read from the arguments.
            refreshFolderList();
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider);
        if (drawable != null) {
            DividerItemDecoration dividerItemDecoration =
                    new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
            dividerItemDecoration.setDrawable(drawable);
            binding.projectsList.addItemDecoration(dividerItemDecoration);
        }

        binding.projectsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.projectsList.setHasFixedSize(true);
        binding.projectsList.setAdapter(adapter);

        // Tool bar
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).setToolbarTitle(R.drawable.ic_nav_colored, getString(R.string.fragment_project_move_title));
        } else if (getActivity() instanceof BaseActivity) {
            setupToolbar(getString(R.string.fragment_project_move_title));
            ActivityUtilsKt.setActionBarHomeUp(getAppCompatActivity(), true, R.drawable.ic_close_colored);
        }

        // With no arguments, the activity is finished, project stays null and no overview listener
        // is attached.
        if (getArguments() == null) {
            finishActivity();
            return;
        }
        project = getArguments().getParcelable("KEY_PROJECT_TO_MOVE");
        binding.moveToOverview.setOnClickListener(this::onMoveClick);
    }
}
