/*
 * Static binders for a file list row: the date-and-size line, thumbnails, folder icons, status
 * dots and an upload progress bar. loadThumbnail and setFolderIcon use the view's tag as a cache
 * key made of the thumbnail path followed by the last-modified timestamp. A view is therefore
 * reloaded only when one of those two values changes. showThumbnailIfReady decides whether a file
 * qualifies and then delegates to loadThumbnail.
 */
package app.files;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import de.mycrafty.mycrafty.R;

import app.dialog.FormatKt;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneRules;

/**
 * Helper methods for binding file data to UI views.
 * Provides reusable logic for displaying file dates, sizes,
 * thumbnails, folder icons, and progress indicators.
 */
public class FileViewHelper {

    /**
     * Shows thumbnail for completed uploads of supported types.
     */
    public static void showThumbnailIfReady(final SimpleDraweeView view, FileData fileData) {
        // All conditions must hold: the upload is at 100, the file is not in company context, a
        // thumbnail path exists, and the type is video, image or document.
        if (fileData.getUploaded() == 100 && !fileData.isCompanyContext() && !TextUtils.isEmpty(fileData.getAppSpaceThumbnailUri()) &&
                (fileData.getType().equals("VIDEO") || fileData.getType().equals("IMAGE") || fileData.getType().equals("DOCUMENT"))) {
            loadThumbnail(view, fileData);
        }
    }

    /**
     * Sets formatted date and file size or folder item count text to a TextView.
     */
    public static void setDateAndSize(TextView view, FileData file, int numberOfChildren) {
        // The zone offset is taken at the current instant and then applied to the file's creation
        // epoch seconds.
        ZoneId currentZoneId = ZoneId.systemDefault();
        ZoneRules rules = currentZoneId.getRules();
        Instant instant = Instant.now();
        ZoneOffset offset = rules.getOffset(instant);
        LocalDateTime creationDate = LocalDateTime.ofEpochSecond(file.getCreationTimestamp(), 0, offset);
        Resources res = view.getResources();
        String createdDate;
        // A creation date equal to today's local date gets the today label, one day earlier gets
        // the yesterday label, and anything else is formatted with the pattern from the string
        // resources.
        if (creationDate.toLocalDate().equals(LocalDate.now())) {
            createdDate = res.getString(R.string.files_folder_today);
        } else if (creationDate.toLocalDate().equals(LocalDate.now().minusDays(1))) {
            createdDate = res.getString(R.string.files_folder_yesterday);
        } else {
            createdDate = creationDate.format(DateTimeFormatter.ofPattern(view.getResources().getString(R.string.files_format_date)));
        }

        if (file.isFolder()) {
            if (file.isCompanyContext()) {
                // Company folders show only the item count with no date. The count is passed
                // twice, once to pick the plural form and once as the format argument, so 3
                // selects the "other" form and fills in 3.
                view.setText(res.getQuantityString(R.plurals.files_folder_content_count, numberOfChildren, numberOfChildren));
            } else {
                view.setText(res.getString(R.string.files_format_date_size, createdDate,
                        res.getQuantityString(R.plurals.files_folder_content_count, numberOfChildren, numberOfChildren)));
            }
        } else {
            view.setText(res.getString(R.string.files_format_date_size, createdDate,
                    file.getSize() != null ? FormatKt.formatFileSize(file.getSize().longValue()) : ""));
        }
    }

    /**
     * Loads and sets thumbnail image for a file view, skipping it when the view's tag shows it is already set.
     */
    public static void loadThumbnail(SimpleDraweeView view, FileData file) {
        // The key joins path and timestamp, so "/t/a.jpg" with 1700 gives "/t/a.jpg1700". An
        // unchanged key returns early and avoids reloading the image.
        if (view.getTag() != null && (view.getTag().equals(file.getAppSpaceThumbnailUri() + file.getLastModifiedTimestamp()))) {
            return;
        }

        Uri storiImageUri = Uri.parse("file://" + file.getAppSpaceThumbnailUri());
        // Evicting first makes Fresco read the file again when new content is written to the same
        // path; otherwise it could serve the cached image.
        Fresco.getImagePipeline().evictFromCache(storiImageUri);
        view.setTag(file.getAppSpaceThumbnailUri() + file.getLastModifiedTimestamp());
        view.setImageURI(storiImageUri);
    }

    /**
     * Sets the correct folder icon based on folder type (standard, public, company templates).
     */
    public static void setFolderIcon(SimpleDraweeView view, FileData file) {
        if (view.getTag() != null && (view.getTag().equals(file.getAppSpaceThumbnailUri() + file.getLastModifiedTimestamp()))) {
            return;
        }
        // The tag is set before the icon is picked, in the same key format loadThumbnail uses.
        view.setTag(file.getAppSpaceThumbnailUri() + file.getLastModifiedTimestamp());

        if (file.isCompanyContext()) {
            view.setImageResource(R.drawable.ic_folder_templates);
        } else if (file.isPublicFolder()) {
            view.setImageResource(R.drawable.ic_folder_public);
        } else {
            view.setImageResource(R.drawable.ic_folder_new);
        }
    }

    /**
     * Sets a filled or outlined oval icon.
     */
    public static void setStatusIcon(ImageView view, boolean filled) {
        view.setImageResource(filled ? R.drawable.ic_filled_oval : R.drawable.ic_outlined_oval);
    }

    /**
     * Updates the progress bar visibility and progress based on the file's upload progress.
     */
    public static void updateProgress(final ProgressBar progressBar, FileData file) {
        // Folders, and finished uploads whose bar is already at 100 or 0, are hidden at once with
        // the bar set to full. A finished upload with the bar at 40 falls through to the animated
        // branch instead.
        if (file.getType().equals("FOLDER") || (file.getUploaded() == 100 && (progressBar.getProgress() == 100 || progressBar.getProgress() == 0))) {
            progressBar.setVisibility(View.GONE);
            progressBar.setProgress(100);
        } else if (file.getUploaded() < 0.0D) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // With one value the animator runs from the bar's current progress to the target. The
            // cast truncates, so 42.7 becomes 42.
            ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", ((int) file.getUploaded()));
            if (file.getUploaded() == 100) {
                // Only an animation that reaches 100 hides the bar, and it does so after the
                // animation ends, so the fill is seen completing.
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }
            anim.setDuration(300);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.start();
        }
    }


}
