/*
 * Binds chat message data into Android views: a file-type icon, a size and extension label, a
 * delivery-state icon, the send time and an animated transfer progress bar. Attachment previews
 * come through the view model's download callback into onPreviewProgress, which keeps the shown
 * file's path in the view's tag. Methods that take a message leave the view untouched when the
 * message is null.
 */
package chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.MessageData;

import java.io.File;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.apache.commons.io.FileUtils;

import kotlin.Unit;

import app.ui.chat.MessageListViewModel;

public class MessageBindings {
    /**
     * Only these two type codes change the image; any other code leaves the current image in
     * place.
     */
    public static void bindFileIcon(SimpleDraweeView iconView, MessageData message) {
        if (message == null) return;
        int messageType = message.getMessageType(null);
        if (messageType == 6) {
            iconView.setImageResource(R.drawable.ic_pdf);
        } else if (messageType == 4) {
            iconView.setImageResource(R.drawable.ic_movie);
        }
    }


    /**
     * Nothing is requested without both a message and a view model, and each download report is
     * passed on with the target view.
     */
    public static void loadFilePreview(SimpleDraweeView imageView, MessageData message, MessageListViewModel chatViewModel) {
        if (message == null || chatViewModel == null) return;
        chatViewModel.downloadAttachment(imageView.getContext(), message,
                (file, progress, size) -> onPreviewProgress(imageView, file, progress, size));
    }

    public static void bindFileInfo(MaterialTextView textView, MessageData message) {
        if (message == null) return;
        Long sizeBytes = message.getSize();
        String extension = message.getExtension();
        // Without an extension the label is left as it is; a null or zero size shows only the
        // upper-cased extension, e.g. "pdf" becomes "PDF".
        if (extension == null) return;
        if (sizeBytes == null || sizeBytes == 0) {
            // If no size is available, only show the extension
            textView.setText(extension.toUpperCase(Locale.ROOT));
        } else {
            // The size is rounded down to whole units, so 2,500,000 bytes (about 2.38 MB) shows as
            // "2 MB".
            textView.setText(textView.getResources().getString(R.string.files_format_date_size,
                    FileUtils.byteCountToDisplaySize(sizeBytes.longValue()),
                    extension.toUpperCase(Locale.ROOT)));
        }
    }

    /**
     * Returns Unit so it can serve as the body of the Kotlin download callback.
     */
    private static Unit onPreviewProgress(SimpleDraweeView imageView, File file, Double progress, Long size) {
        // Sets the image only when progress is exactly 100 and the tag holds another path, so
        // repeated completion reports for one file do not reload it.
        if (progress == 100.0D && !TextUtils.equals(file.getAbsolutePath(), (String) imageView.getTag())) {
            imageView.setTag(file.getAbsolutePath());
            imageView.setImageURI(Uri.fromFile(file));
        }
        return Unit.INSTANCE;
    }

    /**
     * The value is rounded and used as the top margin as is, e.g. 7.5 becomes 8. The other margins
     * are kept, and the layout params must be MarginLayoutParams or the cast fails.
     */
    public static void setTopMargin(View view, float dp) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, Math.round(dp), params.rightMargin, params.bottomMargin);
        view.setLayoutParams(params);
    }

    public static void bindMessageStateIcon(ImageView imageView, MessageData message) {
        if (message == null) return;
        // Only the state "delivered" gets the double icon; every other state string falls to the
        // default single icon.
        switch (message.getState()) {
            case "delivered":
                imageView.setImageResource(R.drawable.ic_message_sent_all);
                break;
            default:
                imageView.setImageResource(R.drawable.ic_message_sent);
                break;
        }
    }

    /**
     * The timestamp is read as epoch milliseconds and shown in the device time zone, using a
     * pattern from a string resource.
     */
    public static void bindMessageTime(MaterialTextView timeView, long timestamp) {
        LocalDateTime date = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault());
        timeView.setText(date.format(DateTimeFormatter.ofPattern(timeView.getResources().getString(R.string.chat_message_time))));
    }

    public static void bindTransferProgress(ProgressBar progressBar, MessageData message) {
        if (message == null) return;
        double downloadProgress = message.getDownloadProgress() != null ? message.getDownloadProgress() : 0;
        double uploadProgress = message.getUploadProgress() != null ? message.getUploadProgress() : 0;
        final int currentProgress;
        // Upload wins when both transfers are running. A value counts only strictly between 0 and
        // 100 and is truncated, so a download at 42.7 shows 42.
        if (uploadProgress > 0 && uploadProgress < 100) {
            currentProgress = (int) uploadProgress;
            progressBar.setVisibility(View.VISIBLE);
        } else if (downloadProgress > 0 && downloadProgress < 100) {
            currentProgress = (int) downloadProgress;
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Zero, missing or finished values reset the bar and hide it without animating.
            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
            return;
        }

        // Animates from the bar's current progress to the new value over 300 ms, slowing toward
        // the end.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", currentProgress);
        if (currentProgress == 100) {
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }
}
