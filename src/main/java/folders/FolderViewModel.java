/*
 * Extends the file list model for the folder picker. When a selection of ids is set, those files
 * are left out of every published list. It also builds a path string from the folder stack and
 * offers persist and background copy operations on files. loadFiles swaps the repository LiveData
 * that feeds the inherited files source. setSelectedIds likewise replaces the selectedFiles
 * LiveData, so callers holding an earlier instance do not see later selections.
 */
package folders;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.files.UuidUtils;
import app.session.SessionStore;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.ui.project.files.list_fragment.FileListViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import kotlinx.coroutines.CoroutineDispatcher;

public class FolderViewModel  extends FileListViewModel {

	/**
	 * Null means no filtering; publishFiles and getSelectedFileDataList check for null before
	 * using it.
	 */
	private ArrayList<String> selectedIds;
	private LiveData<List<FileData>> selectedFiles = new MutableLiveData<>();
	private final Application application;
	private final SessionStore sessionStore;

	public FolderViewModel(@NonNull Application application, @NonNull SessionStore sessionStore, @NonNull CoroutineDispatcher ioDispatcher) {
		super(application, sessionStore, ioDispatcher);
		this.application = application;
		this.sessionStore = sessionStore;
	}

	private boolean isNotSelected(FileData fileData) {
		return !selectedIds.contains(fileData.getId());
	}
	private boolean isSelected(FileData fileData) {
		return selectedIds.contains(fileData.getId());
	}

	/**
	 * Example: files [a,b,c] with selectedIds ["b"] publish [a,c]. A null list or a null selection
	 * is passed through unchanged.
	 */
	@Override
	protected void publishFiles(List<FileData> files) {

		if(files != null && selectedIds != null) {
			super.publishFiles(files.stream()
				.filter(this::isNotSelected)
				.collect(Collectors.toList()));
		} else {
			super.publishFiles(files);
		}
	}

	/**
	 * The old source is removed before the new one is added, so only the latest folder's query
	 * feeds files. Ordering uses the current sortBy and sortOrder fields.
	 */
	@Override
	public void loadFiles(String cId, String fContext, String fId) {
		this.contextId = cId;
		this.folderId = fId;
		this.fileContext = fContext;

		if(fileSource != null) {
			files.removeSource(fileSource);
		}
		fileSource = getFileRepository().observeFilesOrdered(cId, fId, fContext, sortBy, sortOrder);
		files.addSource(fileSource, this::publishFiles);
	}

	public void setSelectedIds(ArrayList<String> selectedIds) {

		// The ids are kept as given, and a repository LiveData for those records replaces
		// selectedFiles; null resets it to an empty LiveData.
		this.selectedIds = selectedIds;
		if(selectedIds != null) {
			this.selectedFiles = getFileRepository().observeFilesByIds(selectedIds.toArray(new String[0]));
		} else {
			this.selectedFiles = new MutableLiveData<>();
		}
	}

	@Override
	public FileData findFileById(String id) {
		return super.findFileById(id);
	}

	/**
	 * Joins the names on the folder stack, each preceded by the separator ("/" on Android).
	 * Example: [Plans, Site] gives "/Plans/Site"; a null or empty stack gives "/".
	 */
	public String getFolderPath() {
		String result;
		List<FileData> files = folderStack.getValue();
		if(files != null && files.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for(FileData f : files) {
				sb.append(File.separator).append(f.getName());
			}

			result = sb.toString();
		} else {
			result = File.separator;
		}
		return result;
	}

	/**
	 * Returns null until both the loaded records and the ids are present. Otherwise it keeps only
	 * records whose id is still in selectedIds.
	 */
	public List<FileData> getSelectedFileDataList() {
		if(selectedFiles.getValue() != null && selectedIds != null) {
			List<FileData> selectedList = selectedFiles.getValue().stream()
				.filter(this::isSelected)
				.collect(Collectors.toList());
			return selectedList;
		}
		return null;
	}

	public LiveData<List<FileData>> getSelectedFilesData(){
		return selectedFiles;
	}

	/**
	 * Saves the file's record, e.g. after it was moved into another folder.
	 */
	public void persistFile(FileData fileData) {
		getFileRepository().persistFile(fileData);
	}

	/**
	 * Copies a file into the given project folder as a new file that shares the source's upload.
	 * The copy runs off the main thread; an unknown file id copies nothing.
	 */
	public void copyFile(String fileId, String projectId, String fileContext, String folderId) {
		// The user id is read on the calling thread before the worker starts; if it is null,
		// nothing is copied.
		String userId = sessionStore.getUserId();
		new Thread(() -> {
			FileData source = getFileRepository().findFileById(fileId);
			if (source == null || userId == null) {
				return;
			}
			FileData copy = getFileRepository().createLocaleFileFromSource(application, UuidUtils.generateUUID(),
					source, projectId, userId, fileContext, folderId);
			// Only a created copy is inserted into the database and then persisted.
			if (copy != null) {
				getFileRepository().dbInsert(copy, false, false);
				getFileRepository().persistFile(copy);
			}
		}).start();
	}

	/**
	 * Forgets the selection and returns to the top folder; the activity-scoped model outlives the
	 * picker that used it.
	 */
	public void clearState() {
		// Passing null also swaps selectedFiles for an empty LiveData, so filtering stops.
		setSelectedIds(null);
		resetToRoot();
	}
}
