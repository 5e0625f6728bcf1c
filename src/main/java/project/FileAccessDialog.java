/*
 * Dialog that shows and edits whether three access groups, passed by name as SUPERVISOR, EMPLOYEE
 * and EXTERNAL, may reach one file's top-level folder. onCreate resolves the file id and the
 * fragment-scoped ProjectFileViewModel, and onViewCreated asks the view model to load that file on
 * first creation. Between onResume and onPause the dialog observes the view model's file data and
 * mirrors it into three switches. Saving sends the switch states back through the view model, and
 * its callback shows a toast on success and closes the dialog.
 */
package project;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.mycrafty.mycrafty.R;

import app.ui.binding.FragmentAccessBinding;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.ui.base.BaseActivity;
import io.ixvovel.mycrafty.ui.base.InjectableDialogFragment;
import io.ixvovel.mycrafty.ui.project.files.ProjectFileViewModel;

public class FileAccessDialog extends InjectableDialogFragment {

    /**
     * The same key is used for the creation arguments and for saved instance state, so onCreate
     * can read either.
     */
    private static final String FILE_ID_EXTRA = "extra_file_id";

    private FragmentAccessBinding binding;
    private ProjectFileViewModel fileViewModel;
    private String fileId;

    public FileAccessDialog() {
    }

    /**
     * Dismisses whatever the result. Only true shows the success toast.
     */
    private void onSaveResult(Boolean result){
        if (result){
            showSuccessToastWithResource(R.string.files_toast_save_success);
        }
        dismiss();
    }

    private void bindFileData(FileData fileData) {
        Activity activity = getActivity();
        // Skips binding when the host is not a BaseActivity or is already finishing, so the
        // switches are not updated during teardown.
        if (!(activity instanceof BaseActivity) || activity.isFinishing()) {
            return;
        }
        // A null value leaves the switches as they are.
        if (fileData != null) {
            binding.smAccessSupervisor.setChecked(fileData.canAccessTopLevelFolder("SUPERVISOR"));
            binding.smAccessEmployee.setChecked(fileData.canAccessTopLevelFolder("EMPLOYEE"));
            binding.smAccessExternal.setChecked(fileData.canAccessTopLevelFolder("EXTERNAL"));
        }
    }

    /**
     * Use this factory instead of the constructor, because the id must travel in the arguments
     * bundle to survive recreation.
     */
    public static FileAccessDialog newInstance(String fileId){
        Bundle args = new Bundle();
        args.putString(FILE_ID_EXTRA, fileId);
        FileAccessDialog fragment = new FileAccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the three switch states at click time, so what the user toggled is sent rather than
     * the loaded values.
     */
    private void onSaveClicked(View v){
        fileViewModel.switchAccessLevel(binding.smAccessSupervisor.isChecked(),
                binding.smAccessEmployee.isChecked(),
                binding.smAccessExternal.isChecked(),
                this::onSaveResult);
    }

    @Override
    protected void onBackRequested() {
        dismiss();
    }

    private void onCancelClicked(View v){
        onBackRequested();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments. onSaveInstanceState writes the same key, so a recreated
        // dialog keeps its id.
        if (null != savedInstanceState) {
            fileId = savedInstanceState.getString(FILE_ID_EXTRA);
        } else if (null != getArguments()) {
            fileId = getArguments().getString(FILE_ID_EXTRA);
        }
        fileViewModel = getFragmentScopeViewModelProvider().get(ProjectFileViewModel.class);

        // A missing or empty id dismisses the dialog without loading a file.
        if (TextUtils.isEmpty(fileId)) {
            dismiss();
            return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates with the activity's inflater and no parent; the container passed in is not
        // used.
        LayoutInflater safeInflater = requireActivity().getLayoutInflater();
        binding = FragmentAccessBinding.inflate(safeInflater, null, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Paired with the observe call in onResume. Removing the observer here stops the next
        // resume from adding a second one.
        fileViewModel.getFileData().removeObservers(getViewLifecycleOwner());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observe file data
        fileViewModel.getFileData().observe(getViewLifecycleOwner(), this::bindFileData);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(FILE_ID_EXTRA, fileId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads only on first creation. After recreation no load is sent, and whatever the view
        // model already holds is bound instead.
        if (null == savedInstanceState && !TextUtils.isEmpty(fileId)) {
            fileViewModel.loadFile(fileId);
        }
    }

    @Override
    protected void refreshContent() {

        binding.toolbar.setTitle(R.string.files_access_title);
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_colored);
        binding.toolbar.setNavigationOnClickListener(this::onCancelClicked);

        binding.btnAccessSave.setOnClickListener(this::onSaveClicked);

        // Binds the current value at once, which covers data that arrived before the observer in
        // onResume was attached.
        if (null != fileViewModel.getFileData()) {
            bindFileData(fileViewModel.getFileData().getValue());
        }
    }
}
