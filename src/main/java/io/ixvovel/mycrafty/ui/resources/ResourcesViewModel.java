/*
 * Collects the resources chosen or captured during one ResourceActivity session. Image files are
 * turned into JPEG thumbnails kept in the image list, while other imported files are kept as path
 * URIs, and getResourcesAsUriList merges both for the result intent. The caller code drives
 * chat-only rules: a combined cap of 20 items and the tagging flag. Unless setResult(RESULT_OK)
 * was called before the view model is cleared, every image file it holds is deleted in the
 * background.
 */
package io.ixvovel.mycrafty.ui.resources;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import analytics.WorkspaceSection;

import de.mycrafty.mycrafty.R;

import app.files.FileUtility;
import app.files.ImageUtility;

import java.io.File;
import java.util.ArrayList;

import io.ixvovel.mycrafty.utils.logging.Logger;

import org.apache.commons.io.FilenameUtils;

public class ResourcesViewModel extends ViewModel {
    public String projectId;
    private final SharedPreferences preferences;
    private final int imageQuality;
    private final Application application;
    /**
     * Caller code; 200 means the chat screen and is the default.
     */
    private int callingView = 200;

    private final ArrayList<Uri> resourceUris = new ArrayList<>();
    private ArrayList<String> tagList = new ArrayList<>();

    private final ArrayList<File> imageList = new ArrayList<>();
    private final ArrayList<File> editedFiles = new ArrayList<>();
    private File selectedFile;
    private int result;

    public ResourcesViewModel(@NonNull Application application) {
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        // Quality read from the default preferences, 0 when unset, and passed to every thumbnail
        // creation.
        imageQuality = defaultPreferences.getInt("imageQuality", 0);
        // The "profileLimits" preferences provide the tagging flag.
        preferences = application.getSharedPreferences("profileLimits", Context.MODE_PRIVATE);
        this.application = application;
    }

    private void deleteFileAsync(final File file) {
        // Deletion runs on AsyncTask's shared background executor, off the main thread.
        AsyncTask.execute(() -> deleteFile(file));
    }

    private static void deleteFile(final File file) {
        if (file.exists()) {
            // A failed delete is only logged and never reported to the caller.
            if (!file.delete()) {
                Logger.logError("[ResourceViewModel] delete file %s failed", file.getPath());
            }
        }
    }

    private void saveUri(Uri fileUri) {
        // The copy is named after the URI's last path segment.
        File uriFile = FileUtility.getPictureFile(fileUri.getLastPathSegment());
        FileUtility.copyToFile(application, fileUri, uriFile);
    }

    public void addUri(Uri uri) {
        // When the limit is reached, a toast is shown and the URI is dropped without being
        // imported.
        if (!isMaxReached()) {
            String mimeType = application.getContentResolver().getType(uri);
            // A URI whose MIME type cannot be resolved is ignored silently.
            if (mimeType != null) {
                File file = FileUtility.importFile(application, uri);
                if (file != null) {
                    // Any type without "image/", for example "video/mp4", is kept as a path URI,
                    // while images go through addImage for thumbnailing.
                    if (!mimeType.contains("image/")) {
                        resourceUris.add(Uri.parse(file.getAbsolutePath()));
                    } else {
                        addImage(new File(file.getAbsolutePath()));
                    }
                }
            }
        } else {
            Toast.makeText(application, R.string.toast_message_limit, Toast.LENGTH_LONG).show();
        }
    }

    public void addImage(File file) {
        if (!isMaxReached()) {
            // A null file or one already in the list is skipped.
            if (file != null && !getImageList().contains(file)) {
                try {
                    String filename = file.getName();
                    // Strips every extension, for example "photo.tar.jpg" becomes "photo.tar" and
                    // then "photo", so the thumbnail gets a single ".jpg".
                    while (!TextUtils.isEmpty(FilenameUtils.getExtension(filename))) {
                        filename = FilenameUtils.removeExtension(filename);
                    }
                    File thumb = FileUtility.createFileIn(
                            application, "/resources", filename, ".jpg"
                    );
                    ImageUtility.createThumbnail(application,
                            file.getPath(),
                            thumb.getPath(),
                            "IMAGE",
                            imageQuality
                    );
                    // Only thumbnails whose path lies under "/resources" are added to the list.
                    if (thumb.getAbsolutePath().contains("/resources")) {
                        getImageList().add(thumb);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        } else {
            Toast.makeText(application, R.string.toast_message_limit, Toast.LENGTH_LONG).show();
        }
    }

    public void clearImages() {
        for (File file : getImageList()) {
            // Passing false avoids changing the list during iteration; it is emptied in one step
            // afterwards.
            removeImage(file, false);
        }
        getImageList().clear();
    }

    public void removeImage(File file, boolean remove) {
        // This is a reference comparison, so only the very same File object clears the selection.
        if (selectedFile == file) {
            selectedFile = null;
        }
        if (remove) {
            getImageList().remove(file);
        }
        // The file is deleted from disk whether or not it stays in the list.
        deleteFileAsync(file);
    }

    public int getCallingView() {
        return callingView;
    }

    public String getCameraImageOverviewContext() {
        // Maps the caller code to an analytics section; any other code, such as 202, gives null.
        switch (callingView) {
            case 200:
                return WorkspaceSection.Chat.getValue();
            case 203:
                return WorkspaceSection.Tasks.getValue();
            case 201:
                return WorkspaceSection.Files.getValue();
            default:
                return null;
        }
    }

    public ArrayList<File> getEditedFiles() {
        return editedFiles;
    }

    public ArrayList<File> getImageList() {
        return imageList;
    }

    public File getMostRecentImageFile() {
        // Returns the last added image, or null when the list is empty.
        return getImageList().isEmpty() ? null : getImageList().get(getImageList().size() - 1);
    }

    ArrayList<Uri> getResourcesAsUriList() {
        // Non-image URIs come first, then the images; for example 1 video and 2 images give
        // [video, image1, image2].
        ArrayList<Uri> uris = new ArrayList<>(resourceUris);
        for (File f : imageList) {
            uris.add(Uri.parse(f.getAbsolutePath()));
        }
        return uris;
    }

    public File getSelectedImageFile() {
        // Falls back to the first image when nothing is selected, and returns null when the list
        // is empty.
        return selectedFile == null && !getImageList().isEmpty() ? getImageList().get(0) : selectedFile;
    }

    public ArrayList<String> getTagList() {
        // Stays usable after setTagList(null) by returning a fresh empty list.
        return tagList == null ? new ArrayList<>() : tagList;
    }

    public boolean isForChatScreen() {
        return callingView == 200;
    }

    public boolean isMaxReached() {
        // Images and other items count together; for example 15 images and 5 other files reach the
        // cap of 20. Non-chat callers have no limit.
        return callingView == 200
                && imageList.size() + resourceUris.size() >= 20;
    }

    public void addUriAsync(final Uri uri) {
        AsyncTask.execute(() -> saveUri(uri));
    }

    public boolean isTaggingEnabled() {
        return isForChatScreen() && preferences.getBoolean("tagging", false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without a confirmed result, all collected image files are removed from disk.
        if (result != Activity.RESULT_OK) {
            clearImages();
        }
    }

    void setCallingView(int callingView) {
        this.callingView = callingView;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSelectedFile(File selectedFile) {
        this.selectedFile = selectedFile;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
    }
}
