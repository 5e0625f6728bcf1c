/*
 * Binds a chat item for a file message: thumbnail, shown file name, extension badge, send-status
 * icon and start/end alignment depending on whether the message is the user's own. bind stores the
 * message and lays out the content, and setFileData supplies the upload state. setFileData then
 * shows either a local thumbnail file or asks chat storage for a download URL. The storage
 * callback is applied only while the holder still shows a message with the same id. Showing a new
 * thumbnail rebinds the content, and bindContent reads whatever fileData and uploading the last
 * setFileData call left.
 */
package app.chat.holder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;

import app.chat2.ChatMessageListener;
import app.ui.binding.ChatThumbnailMessageItemBinding;
import chat.storage.FirebaseChatStorage;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;



public class FileMessageViewHolder extends MessageViewHolder<ChatThumbnailMessageItemBinding> {

    /**
     * When non-null, its extension is shown instead of the one parsed from the message content.
     */
    private FileData fileData;
    private Uri thumbnailUri;
    /**
     * True when the last FileData had a negative uploaded value. Together with content "NOTSET" on
     * an own message, this is the failed-upload state.
     */
    private boolean uploading;

    public FileMessageViewHolder(ChatThumbnailMessageItemBinding binding, ChatMessageListener listener) {
        super(binding, listener);
        binding.getRoot().setOnClickListener(view -> onItemClick(listener, view));
        binding.shortCutButton.setOnClickListener(view -> onShareClick(listener, view));
    }

    /**
     * Requests the thumbnail URL at the storage path [projectId, thumbnail name derived from
     * content]. Without a project id nothing is requested and the current thumbnail stays.
     */
    private void getThumbnail() {
        if (message.getProjectId() != null) {
            List<String> paths = new ArrayList<>();
            paths.add(message.getProjectId());
            paths.add(Message.getThumbnailNameInStorage(message.getContent()));
            // The message being requested is captured so a late callback can be dropped if the
            // holder was rebound to another message id meanwhile.
            final Message requested = message;
            FirebaseChatStorage.Companion.getInstance()
                    .getDownloadUrl2(paths, uri -> message != null
                            && Objects.equals(requested.getId(), message.getId())
                            ? onThumbnailLoaded(uri) : Unit.INSTANCE);
        }

    }

    /**
     * Returns Unit because the storage callback is a Kotlin function type that must yield a value.
     */
    private Unit onThumbnailLoaded(Uri uri) {
        showThumbnail(uri);
        return Unit.INSTANCE;
    }

    private void onItemClick(ChatMessageListener listener, View v) {
        // A failed own upload routes the click to onAuthorClick with the message id instead of
        // opening the message.
        if (uploading && message.getContent().equals("NOTSET") && message.isOwn()) {
            listener.onAuthorClick(message.getId());
            return;
        }

        listener.onMessageClick(message);
    }

    private void onShareClick(ChatMessageListener listener, View v) {
        listener.onMessageEdit(message, "SHARE");
    }

    private void showThumbnail(Uri uri) {
        // Skipping a repeated URI avoids rebuilding the Fresco controller and rebinding the whole
        // item.
        if (Objects.equals(thumbnailUri, uri)) return;

        thumbnailUri = uri;
        AbstractDraweeController controller =
            Fresco.newDraweeControllerBuilder().setUri(uri).build();
        binding.includedMessageContent.messageImage.setController(controller);
        // Content is rebound so the layout reflects the state at the time the thumbnail arrives.
        bindContent();
    }

    private void bindContent() {
        final ConstraintSet set = new ConstraintSet();
        // Cloning the current constraints means only the biases and margin changed below differ
        // after applyTo.
        set.clone(binding.messageLayout);
        // Cleared first because the time is appended later; for other users' messages the author
        // name goes in before the time.
        binding.messageTimeTextView.setText("");

        Drawable tagIcon = message.getTags().isEmpty() ? null :
            ContextCompat.getDrawable(context, R.drawable.ic_tag_icon);

        binding.includedMessageContent.content.setBackground(
            ContextCompat.getDrawable(context, message.getMessageBackground()));
        binding.includedMessageContent.retry.setVisibility(
            uploading && message.getContent().equals("NOTSET") && message.isOwn() ? 
            View.VISIBLE : View.GONE);

        // alpha is used as horizontal bias: 1.0 pushes views to the end (own messages), 0.0 to the
        // start.
        float alpha;
        int anchorToStart;
        if (message.isOwn()) {
            anchorToStart = ConstraintSet.END;
            alpha = 1.0f;
            binding.messageTimeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, tagIcon,  null);
            binding.includedMessageContent.documentName.setTextColor(ContextCompat.getColor(context, R.color.white_chat));
            binding.messageTimeTextView.setGravity(Gravity.END);


            binding.includedMessageContent.messageStatus.setVisibility(View.VISIBLE);

            // Status order: pending content shows a clock. A timestamp at or below the holder's
            // timestamp shows all-blue, for example message 100 against 120. A processed message
            // shows sent, and anything else shows the clock.
            if (message.getContent().equals("NOTSET"))
                binding.includedMessageContent.messageStatus.setImageResource(R.drawable.ic_clock);
            else if (message.getTimestamp() <= timestamp)
                binding.includedMessageContent.messageStatus.setImageResource(R.drawable.ic_message_sent_all_blue);
            else if (message.getProcessed())
                binding.includedMessageContent.messageStatus.setImageResource(R.drawable.ic_message_sent);
            else binding.includedMessageContent.messageStatus.setImageResource(R.drawable.ic_clock);

        } else {
            anchorToStart = ConstraintSet.START;
            alpha = 0.0f;
            binding.messageTimeTextView.setCompoundDrawablesWithIntrinsicBounds(tagIcon, null, null, null);
            binding.includedMessageContent.documentName.setTextColor(ContextCompat.getColor(context, R.color.darkGrey));
            binding.messageTimeTextView.setGravity(Gravity.START);
            binding.messageTimeTextView.setText(message.getAuthor());
            binding.includedMessageContent.messageStatus.setVisibility(View.GONE);
        }

        set.setHorizontalBias(R.id.messageTimeTextView, alpha);

        int dimen = (int) context.getResources().getDimension(R.dimen.tn_message_width);
        // The shortcut button is offset from the anchored side by the thumbnail width plus 30 px,
        // so it sits beside the image.
        set.setMargin(R.id.shortCutButton, anchorToStart, dimen + 30);

        set.setHorizontalBias(R.id.messageContent, alpha);
        set.setHorizontalBias(R.id.shortCutButton, alpha);
        set.setHorizontalBias(R.id.messageTagGroup, alpha);

        set.applyTo(binding.messageLayout);

        // The timestamp is in seconds; multiplying by 1000L keeps the millisecond value in long
        // arithmetic.
        Date d = new Date(message.getTimestamp() * 1000L);
        binding.messageTimeTextView.append(messageTimeFormat.format(d));

        bindTags(message, binding.messageTagGroup);
        setFileType(message.getContent());

        // Pending content reads "upload failed" only for an own message in the uploading state;
        // otherwise it reads "uploading".
        if (message.getContent().equals("NOTSET")) {
            if (message.isOwn() && uploading)
                binding.includedMessageContent.documentName.setText(R.string.message_upload_failed);
            else
                binding.includedMessageContent.documentName.setText(R.string.uploading);
        } else {
            // Strips every "_<id>" from the stored name, e.g. id 42 and content "report_42.pdf"
            // shows "report.pdf".
            String removePart = "_" + message.getId();
            binding.includedMessageContent.documentName.setText(message.getContent().replace(removePart, ""));
        }

        updateSelection();
    }

    /**
     * With no FileData, the text after the last '.' is shown only if it has 2 to 4 characters.
     * "photo.jpeg" shows "jpeg" and "a.c" hides the badge. Content without a dot is taken whole,
     * so "NOTSET" (6 characters) hides it.
     */
    private void setFileType(String content) {
        if (fileData != null) {
            binding.includedMessageContent.fileExtension.setText(fileData.getExtension());
            binding.includedMessageContent.fileExtension.setVisibility(View.VISIBLE);
        } else {
            String extension = content.substring(content.lastIndexOf('.') + 1);
            if (extension.length() < 2 || extension.length() > 4) {
                binding.includedMessageContent.fileExtension.setVisibility(View.GONE);
            } else {
                binding.includedMessageContent.fileExtension.setText(extension);
                binding.includedMessageContent.fileExtension.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bind(Message message, int position) {
        super.bind(message, position);
        this.message = message;

        // Another user's message whose content is not set yet is hidden, but its content is still
        // bound below.
        if (message.getContent().equals("NOTSET") && !message.isOwn()) {
            binding.messageLayout.setVisibility(View.GONE);
        }
        else
            binding.messageLayout.setVisibility(View.VISIBLE);

        bindContent();
    }

    public void setFileData(FileData fileData) {
        this.fileData = fileData;

        // A new progress drawable is installed on every call, tinted with the primary light
        // colour.
        ProgressBarDrawable progressBarImage = new ProgressBarDrawable();
        progressBarImage
            .setColor(ContextCompat.getColor(context, R.color.cc_primary_light));
        binding.includedMessageContent.messageImage.getHierarchy().setProgressBarImage(progressBarImage);

        uploading = fileData != null && fileData.getUploaded() < 0.0;
        // A local thumbnail file is preferred; only without one is the remote URL looked up.
        if (fileData != null && fileData.getAppSpaceThumbnailUri() != null) {
            File file = new File(fileData.getAppSpaceThumbnailUri());
            showThumbnail(Uri.fromFile(file));
        } else {
            getThumbnail();
        }
    }
}
