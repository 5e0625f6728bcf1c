/*
 * Full-screen pager that shows the image files of one folder and context, starting at the file
 * named in the intent. The file list LiveData is observed only between onResume and onPause; each
 * emission refills the adapter, moves to the current page and refreshes the counter. Selecting a
 * page records the position, drops the initial file so later emissions keep the user's page, and
 * queues downloads for nearby files that have no local copy yet.
 */
package io.ixvovel.mycrafty.ui.image;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

import com.facebook.drawee.backends.pipeline.Fresco;

import app.ui.binding.GalleryBinding;
import app.filehandling.FileListViewModel;
import app.files.DownloadRequests;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

import java.util.List;
import java.util.stream.Collectors;

public class ImageSwipeActivity extends AppCompatActivity {

    private FileData initialFile;
    private GalleryBinding binding;
    private ImagePagerAdapter adapter;
    private LiveData<List<FileData>> files;
    private int currentPosition;


    private void setData(List<FileData> data) {
        adapter.setData(data);
        if (initialFile != null) {
            // indexOf gives -1 when the initial file is not in the list, and Math.max turns that
            // into the first page.
            currentPosition = Math.max(data
                    .stream()
                    .map(FileData::getId)
                    .collect(Collectors.toList()).indexOf(initialFile.getId()), 0);
        }
        binding.viewPager.setCurrentItem(currentPosition, false);
        updateCounter();
    }


    private void setProgressVisible(boolean visible) {
        binding.progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Starts downloads for files within three pages of the given position that are not stored locally yet
    private void preloadAround(int position) {
        // Example: position 1 with 5 items gives start 0 and end 4; an empty adapter gives end -1,
        // so the loop does not run.
        int start = Math.max(position - 3, 0);
        int end = Math.min(position + 3, adapter.getItemCount() - 1);
        for (int p = start; p <= end; p++) {
            FileData fileData = adapter.getFileData(p);
            // Work is unique per storage file name with KEEP, so swiping back over a page
            // leaves its pending download running instead of queueing a second one.
            if (fileData.getAppSpaceUri() == null)
                WorkManager.getInstance(ImageSwipeActivity.this)
                        .enqueueUniqueWork(fileData.getFileNameInStorage(), ExistingWorkPolicy.KEEP,
                                DownloadRequests.createDownloadRequest(DownloadRequests.CONNECTED_CONSTRAINTS,
                                        fileData));

        }
    }


    private void updateCounter() {
        // Integer addition runs before string concatenation here, so position 0 of 5 items shows
        // 1/5.
        binding.imageCounter.setText(currentPosition + 1 + "/" + adapter.getItemCount());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears Fresco's in-memory image caches before this gallery starts loading its pages.
        Fresco.getImagePipeline().clearMemoryCaches();
        binding = GalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        FileListViewModel viewModel = new ViewModelProvider(this).get(FileListViewModel.class);

        String contextId = getIntent().getStringExtra("CONTEXT_ID_KEY");
        String fileFolderId = getIntent().getStringExtra("FOLDER_ID_KEY");
        String contextClass = getIntent().getStringExtra("FILE_CONTEXT_KEY");
        // Only the id is needed to find the start page, so the file is built with a null name.
        if (getIntent().hasExtra("FILE_ID_KEY"))
            initialFile = FileData.Companion.createWithIdAndName(
                    getIntent().getStringExtra("FILE_ID_KEY"), null);
        files = viewModel.loadFiles(contextId, fileFolderId, contextClass);
        adapter = new ImagePagerAdapter(this::setProgressVisible);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // After the first selection, data updates keep the current position instead of
                // jumping back to the initial file.
                initialFile = null;
                updateCounter();
                preloadAround(position);
            }
        });
    }


    @Override
    protected void onPause() {
        // Observers are removed here and added again in onResume, so a resumed activity never
        // holds two observers for the same list.
        files.removeObservers(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        files.observe(ImageSwipeActivity.this, this::setData);
    }

}
