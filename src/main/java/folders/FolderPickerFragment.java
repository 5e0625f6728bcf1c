/*
 * Shows a dialog for browsing a project's folders, choosing a target folder and creating new
 * folders in it, then reports the choice to the target fragment. newInstance packs the context
 * ids, the starting folder, the selected file ids, the role and the task type into arguments.
 * onCreate reads them back, from saved state first. onCreateView fetches the activity-scoped
 * project and folder view models and starts loading the project. Observers added in onResume and
 * removed in onPause carry the work from there: once the project arrives the file source is
 * loaded, and each file list is filtered and shown. setResult sends the current folder id, task
 * type and selected ids to the target, resets the shared folder model to its root and dismisses
 * the dialog.
 */
package folders;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.filehandling.FileViewModel;
import app.files.UiUtility;
import app.project.ProjectViewModel;
import app.ui.binding.DialogListBinding;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableDialogFragment;
import io.ixvovel.mycrafty.ui.project.files.list_fragment.FileListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A PopUp Fragment to pick a folder / subfolder structure.
 */
public class FolderPickerFragment extends InjectableDialogFragment {

	/**
	 * Intent extra key for the chosen folder id; it is public so the receiving fragment can read
	 * the extra by the same key.
	 */
	public static final String F_RESULT = "f_target";
	/**
	 * Besides its use as a bundle key, this is also the intent extra key under which the selected
	 * ids are returned.
	 */
	private static final String F_SELECTED = "f_selected";
	private static final String F_CURRENT = "f_current";
	private static final String USER_ROLE = "user_role";
	/**
	 * Besides its use as a bundle key, this is also the intent extra key for the task type in the
	 * result.
	 */
	private static final String TASK_ROLE = "task";
	/**
	 * Ids of the files the picker works on; they are hidden from the list and returned unchanged
	 * in the result.
	 */
	private ArrayList<String> selectedIds;
	private String contextId;
	private String fileContext, userRole;
	private String currentFolderId;
	/**
	 * 100 and 101 choose the copy or move label for the confirm button in refreshContent; the
	 * value is also echoed back in the result.
	 */
	private int taskType;

	protected ProjectViewModel projectViewModel;


	/**
	 * Activity-scoped, so folder navigation state outlives this dialog; setResult resets it to the
	 * root for the next use.
	 */
	FolderViewModel viewModel;
	DialogListBinding binding;
	private FileListAdapter adapter;

	/**
	 * Does something only when the input holds non-empty text. It creates the folder inside the
	 * folder currently shown, using the activity-scoped FileViewModel.
	 */
	private void createFolder() {
		if(binding.inputText.getText() != null && !TextUtils.isEmpty(binding.inputText.getText().toString())) {
			getActivityScopeViewModelProvider()
				.get(FileViewModel.class)
				.createFolder(contextId, viewModel.getFolderId(), binding.inputText.getText().toString(), null);
			UiUtility.hideKeyboard(getActivity(), getView());

			// Clearing the field means a repeated click does nothing until a new name is typed,
			// because of the emptiness check above.
			binding.inputText.setText("");
		}
	}


	/**
	 * Moves one level up and updates the path label at once, without waiting for the next file
	 * list to arrive.
	 */
	private void onPasteClick(View v){
		viewModel.navigateUp();
		updateFolderPath();
	}

	/**
	 * Confirm and cancel both go through setResult and differ only in the result code.
	 */
	private void onOkClick(View v) {
		setResult(RESULT_OK);
	}

	private void onCancelClick(View v) {
		setResult(RESULT_CANCELED);
	}

	private void onNewFolderClick(View view) {
		createFolder();
	}

	/**
	 * Only ids of the selected files are stored, because the bundle holds strings. The keys match
	 * those read in onCreate and written in onSaveInstanceState. For example, selected files with
	 * ids "a" and "b" are stored as ["a","b"]. selectedList must not be null, or the loop throws.
	 */
	public static FolderPickerFragment newInstance(String contextId, String fileContext, String currentFolderId, List<FileData> selectedList, String userRole, int taskType) {

		Bundle args = new Bundle();
		args.putString("CONTEXT_ID_KEY", contextId);
		args.putString("FILE_CONTEXT_KEY", fileContext);
		args.putString(F_CURRENT, currentFolderId);
		args.putString(USER_ROLE, userRole);
		args.putInt(TASK_ROLE, taskType);

		ArrayList<String> selectedIds = new ArrayList<>();
		for(FileData file : selectedList) {
			selectedIds.add(file.getId());
		}
		args.putStringArrayList(F_SELECTED, selectedIds);
		FolderPickerFragment fragment = new FolderPickerFragment();

		fragment.setArguments(args);
		return fragment;
	}


	/**
	 * Click and long click both navigate into the item. Pending and more actions do nothing in the
	 * picker.
	 */
	private final FileListAdapter.OnFileActionListener adapterListener = new FileListAdapter.OnFileActionListener() {

		@Override
		public void onPendingClick(String fileId) {
		}

		@Override
		public void onItemClick(FileData selected) {
			viewModel.navigateInto(selected, true);
		}

		@Override
		public void onItemLongClick(FileData selected) {
			onItemClick(selected);
		}

		@Override
		public void onMoreClick(FileData selected, View view) {
			// No more actions allowed in the picker
		}
	};


	/**
	 * Re-applies the listeners, layout manager, item layout and button label after a configuration
	 * change.
	 */
	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		refreshContent();
	}

	/**
	 * Saved state takes precedence over arguments, so after recreation the values come from
	 * onSaveInstanceState, which uses the same keys. With neither bundle present, the fields stay
	 * null and taskType stays 0.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			contextId = savedInstanceState.getString("CONTEXT_ID_KEY");
			fileContext = savedInstanceState.getString("FILE_CONTEXT_KEY");
			currentFolderId = savedInstanceState.getString(F_CURRENT);
			userRole = savedInstanceState.getString(USER_ROLE);
			selectedIds = savedInstanceState.getStringArrayList(F_SELECTED);
			taskType = savedInstanceState.getInt(TASK_ROLE);
		} else if(getArguments() != null) {
			contextId = getArguments().getString("CONTEXT_ID_KEY");
			fileContext = getArguments().getString("FILE_CONTEXT_KEY");
			currentFolderId = getArguments().getString(F_CURRENT);
			userRole = getArguments().getString(USER_ROLE);
			selectedIds = getArguments().getStringArrayList(F_SELECTED);
			taskType = getArguments().getInt(TASK_ROLE);
		}
	}


	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The title bar is removed before the dialog is returned, since a window feature must be
		// requested before the dialog shows content.
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	/**
	 * Inflates with a themed inflater and no parent. It requests the project for contextId and the
	 * current Firebase user; the result arrives through the observer registered in onResume. The
	 * adapter is created here and attached in onViewCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LayoutInflater themedInflater = UiUtility.createThemedLayoutInflater(requireContext());
		binding = DataBindingUtil.inflate(themedInflater, R.layout.fragment_folders, null, false);

		projectViewModel = getActivityScopeViewModelProvider().get(ProjectViewModel.class);
		projectViewModel.load(contextId, FirebaseAuth.getInstance().getUid());

		viewModel = getActivityScopeViewModelProvider().get(FolderViewModel.class);

		this.adapter = new FileListAdapter(adapterListener);
		adapter.setHasStableIds(true);

		return binding.getRoot();
	}

	/**
	 * Observers are added again on every onResume with new lambdas, so removing them here prevents
	 * duplicate callbacks. The step is skipped while the activity is finishing, because LiveData
	 * then drops the observers once the view lifecycle owner is destroyed.
	 */
	@Override
	public void onPause(){
		super.onPause();

		if(getActivity() != null && !getActivity().isFinishing()) {

			viewModel.getFiles().removeObservers(getViewLifecycleOwner());
			viewModel.getFolderCountList().removeObservers(getViewLifecycleOwner());

			UiUtility.hideKeyboard(getActivity(), getView());
			projectViewModel.getProjectData().removeObservers(getViewLifecycleOwner());
		}
	}

	/**
	 * Project data triggers onProjectChanged, which starts the file load. Folder counts go
	 * straight to the adapter, and each file list goes to onFilesChanged.
	 */
	@Override
	public void onResume() {
		super.onResume();


		projectViewModel.getProjectData().observe(getViewLifecycleOwner(), data -> {
			onProjectChanged(data);
		});
		viewModel.getFolderCountList().observe(getViewLifecycleOwner(), counts -> adapter.setFolderCountList(counts));
		viewModel.getFiles().observe(getViewLifecycleOwner(), files -> onFilesChanged(files));
	}

	/**
	 * currentFolderId saved here is the value read in onCreate; the folder the user has navigated
	 * to is kept in viewModel instead.
	 */
	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		outState.putString("CONTEXT_ID_KEY", contextId);
		outState.putString("FILE_CONTEXT_KEY", fileContext);
		outState.putString(F_CURRENT, currentFolderId);
		outState.putStringArrayList(F_SELECTED, selectedIds);
		outState.putString(USER_ROLE, userRole);
		outState.putInt(TASK_ROLE, taskType);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Running refreshContent first gives the RecyclerView its layout manager and the adapter
		// its item layout before the adapter is attached.
		refreshContent();

		binding.recyclerView.setAdapter(adapter);
	}


	/**
	 * Empty: the picker adds no handling of its own for back requests.
	 */
	@Override
	protected void onBackRequested() {

	}

	/**
	 * Returns early when no context is available. It can run repeatedly: listeners and the layout
	 * manager are replaced rather than added, and the divider is guarded below.
	 */
	@Override
	protected void refreshContent() {
		Context ctx = getContext();
		if(ctx == null) return;

		// Listener
		binding.iconView.setOnClickListener(this::onPasteClick);
		binding.negativeButton.setOnClickListener(this::onOkClick);
		binding.positiveButton.setOnClickListener(this::onCancelClick);
		binding.inputLayout.setEndIconOnClickListener(this::onNewFolderClick);

		Drawable dividerDrawable = ContextCompat.getDrawable(ctx, R.drawable.divider_surface);

		// add a divider below each item
		if(dividerDrawable != null && binding.recyclerView.getItemDecorationCount() == 0) {
			DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL);
			dividerItemDecoration.setDrawable(dividerDrawable);
			binding.recyclerView.addItemDecoration(dividerItemDecoration);
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
		binding.recyclerView.setLayoutManager(layoutManager);

		adapter.setLayout(R.layout.folder_list_item);

		// negativeButton is the one wired to onOkClick, so it gets the task label. Any value other
		// than 100 or 101 keeps the layout's text.
		switch (taskType) {
			case 100:
				binding.negativeButton.setText(R.string.dialog_folder_copy);
				break;
			case 101:
				binding.negativeButton.setText(R.string.dialog_folder_move);
				break;
		}

	}

	/**
	 * Waits for a non-null project and both ids. The contact role is set on the folder model
	 * before its file source is loaded.
	 */
	private void onProjectChanged(Project data) {
		if(data != null && fileContext != null && contextId != null) {
			viewModel.setContactRole(projectViewModel.getContactRole());
			viewModel.loadFileSource(contextId, fileContext);
		}
	}

	/**
	 * Drops selected files and files for which canAccessTopLevelFolder(userRole) is false.
	 * Example: files A, B and C with selectedIds ["B"], where A is not accessible, shows only C.
	 * Selection is passed as null, and then the path label is refreshed.
	 */
	private void onFilesChanged(List<FileData> files){

		List<FileData> showList = new ArrayList<>();

		for(FileData file : files) {
			// Files already selected are not allowed.
			if(!selectedIds.contains(file.getId()) && file.canAccessTopLevelFolder(this.userRole)) {
				showList.add(file);
			}
		}

		adapter.setFilesAndSelection(showList, null);

		updateFolderPath();
	}

	private void updateFolderPath() {
		// Shows a path such as "/Plans/Site" built from the folder stack, or "/" at the root.
		binding.messageText.setText(viewModel.getFolderPath());
	}

	/**
	 * Without a target fragment nothing happens and the dialog stays open. Otherwise the target's
	 * onActivityResult is called directly with the request code, and then the dialog is dismissed.
	 */
	private void setResult(int resultCode) {
		Fragment target = getTargetFragment();

		if(target != null) {
			Intent data = new Intent();
			// The folder id is read here, before resetToRoot below changes the navigation state.
			data.putExtra(F_RESULT, viewModel.getFolderId());
			data.putExtra(TASK_ROLE, taskType);

			data.putExtra(F_SELECTED, selectedIds);
			viewModel.resetToRoot();
			target.onActivityResult(getTargetRequestCode(), resultCode, data);
			dismiss();
		}
	}
}
