/*
 * Binds a chat item for a text message: linkified content, alignment, send-status icon, tags and,
 * when the message replies to another, a quoted parent preview. The preview is inflated from a
 * ViewStub on first use and kept in parentView for later binds. It shows the parent's text, a
 * remote thumbnail for media types, or an audio duration with an icon. thumbnailView and
 * thumbnailUri are shared between bindParent and the asynchronous thumbnail callback. A thumbnail
 * that arrives before any preview exists is only remembered, not drawn.
 */
package app.chat.holder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import app.chat2.ChatMessageListener;
import app.ui.binding.ChatMessageItemBinding;
import chat.storage.FirebaseChatStorage;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Message;
import io.ixvovel.mycrafty.data.model.ReducedMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import kotlin.Unit;

public class TextMessageViewHolder extends MessageViewHolder<ChatMessageItemBinding> {

    /**
     * Matches runs of 9 to 15 digits, each optionally surrounded by a single dash, space or slash,
     * e.g. "030 1234 5678" (11 digits).
     */
    private static final Pattern phonePattern = Pattern.compile("([- //]?\\d[- //]?){9,15}");
    /**
     * A single static formatter shared by all holders. It renders durations as minutes:seconds, so
     * 125 s gives "02:05".
     */
    private static final SimpleDateFormat timeFormat =
        new SimpleDateFormat("mm:ss", Locale.getDefault());

    static {
        // UTC keeps a duration treated as an epoch offset from being shifted by the device time
        // zone.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Assigned in bindParent; while null, showThumbnail records the URI but draws nothing.
     */
    private SimpleDraweeView thumbnailView;
    private Uri thumbnailUri;
    private View parentView;

    public TextMessageViewHolder(ChatMessageItemBinding binding, ChatMessageListener listener) {
        super(binding, listener);
        binding.getRoot().setOnClickListener(v -> onItemClick(listener, v));
        binding.shortcutButton.setOnClickListener(v -> onAnswerClick(listener, v));
    }

    /**
     * Looks up the thumbnail of the parent message's content, not of this message. It does nothing
     * unless both a project id and a parent are present.
     */
    private void getThumbnail() {
        if (message.getProjectId() != null) {
            if (message.getProjectId() != null && message.getParent() != null) {
                List<String> paths = new ArrayList<>();
                paths.add(message.getProjectId());
                paths.add(Message.getThumbnailNameInStorage(message.getParent().getContent()));
                FirebaseChatStorage.Companion.getInstance()
                    .getDownloadUrl2(paths, this::onThumbnailLoaded);
            }
        } else return;

    }

    private Unit onThumbnailLoaded(Uri uri) {
        showThumbnail(uri);
        return Unit.INSTANCE;
    }

    private void onItemClick(ChatMessageListener listener, View v) {
        listener.onMessageClick(message);
    }

    private void onAnswerClick(ChatMessageListener listener, View v) {
        listener.onMessageEdit(message, "ANSWER");
    }

    /**
     * A tap on the quoted preview reports the parent's id through onTagClick.
     */
    private void onParentClick(ReducedMessage parent, View v) {
        listener.onTagClick(parent.getId());
    }

    /**
     * Only TEXT and AUDIO set the content text. The thumbnail is hidden first and shown again only
     * for media and audio types.
     */
    private void bindParent(ReducedMessage parent, ViewStub stub, View inflated) {
        TextView authorText = inflated.findViewById(R.id.parentAuthor);
        TextView contentText = inflated.findViewById(R.id.parentText);
        thumbnailView = inflated.findViewById(R.id.parentImageView);
        thumbnailView.setVisibility(View.GONE);

        // Background and author come from the replying message's parent fields, not from the
        // ReducedMessage itself.
        inflated.setBackground(ContextCompat.getDrawable(context, message.getParentBackground()));
        authorText.setText(message.getParentAuthor());

        switch (parent.getMessageType()) {
            case "TEXT":
                contentText.setText(parent.getContent());
                break;

            case "DOCUMENT":
            case "VIDEO":
            case "IMAGE":
                getThumbnail();
                thumbnailView.setVisibility(View.VISIBLE);
                break;

            case "AUDIO":
                // The duration is in seconds and becomes milliseconds for the mm:ss formatter.
                contentText.setText(timeFormat.format(new Date(parent.getDuration() * 1000L)));
                thumbnailView.setVisibility(View.VISIBLE);
                thumbnailView.setImageResource(R.drawable.ic_outline_voicemail);
                break;
        }
        inflated.findViewById(R.id.parentHolder).setVisibility(View.VISIBLE);
        inflated.setOnClickListener(v -> onParentClick(parent, v));
    }

    private void showThumbnail(Uri uri) {
        // The URI is recorded before the view check, so a URI arriving before inflation is still
        // remembered.
        if (Objects.equals(thumbnailUri, uri)) return;
        thumbnailUri = uri;
        if (thumbnailView == null) return;

        AbstractDraweeController controller =
            Fresco.newDraweeControllerBuilder().setUri(uri).build();
        thumbnailView.setController(controller);
        thumbnailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void bind(Message message, int position) {
        super.bind(message, position);
        this.message = message;
        // Content "NOTSET" hides the item and stops binding right after the base class, so a
        // recycled item shows nothing of the message it was last bound to.
        if (message.getContent().equals("NOTSET")) {
            binding.container.setVisibility(View.GONE);
            return;
        }

        // make sure content is visible
        binding.container.setVisibility(View.VISIBLE);

        final ConstraintSet set = new ConstraintSet();
        set.clone(binding.container);

        // The larger margin pads the side away from the bubble: start for own messages, end for
        // others.
        int smallMargin =
            (int) context.getResources().getDimension(R.dimen.text_message_margin);
        int bigMargin =
            (int) context.getResources().getDimension(R.dimen.text_message_margin_big);

        Drawable tagIcon = message.getTags().isEmpty() ? null :
            ContextCompat.getDrawable(context, R.drawable.ic_tag_icon);

        binding.timeText.setText("");
        binding.messageContent.documentName.setText(message.getContent());
        // Web URLs are linked first; phone-like runs then become "tel:" links.
        Linkify.addLinks(binding.messageContent.documentName, Linkify.WEB_URLS);
        Linkify.addLinks(binding.messageContent.documentName, phonePattern, "tel:");
        binding.messageContent.container.setBackground(ContextCompat.getDrawable(context, message.getMessageBackground()));

        float alpha;
        int anchorToStart;
        int anchorToEnd;
        if (message.isOwn()) {
            anchorToStart = ConstraintSet.END;
            anchorToEnd = ConstraintSet.START;
            alpha = 1.0f;

            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, tagIcon, null);
            binding.messageContent.documentName.setTextColor(ContextCompat.getColor(context, R.color.white_chat));
            binding.timeText.setGravity(Gravity.END);

            binding.messageContent.messageStatus.setVisibility(View.VISIBLE);

            // Same status order as the file item: all-blue once the message timestamp is at or
            // below the holder's timestamp, then processed, else the clock.
            if (message.getContent().equals("NOTSET"))
                binding.messageContent.messageStatus.setImageResource(R.drawable.ic_clock);
            else if (message.getTimestamp() <= timestamp)
                binding.messageContent.messageStatus.setImageResource(R.drawable.ic_message_sent_all_blue);
            else if (message.getProcessed())
                binding.messageContent.messageStatus.setImageResource(R.drawable.ic_message_sent);
            else binding.messageContent.messageStatus.setImageResource(R.drawable.ic_clock);

            binding.getRoot().setPadding(bigMargin, smallMargin, smallMargin, smallMargin);
        } else {
            anchorToStart = ConstraintSet.START;
            anchorToEnd = ConstraintSet.END;
            alpha = 0.0f;

            binding.timeText.setCompoundDrawablesWithIntrinsicBounds(tagIcon, null, null, null);
            binding.messageContent.documentName.setTextColor(ContextCompat.getColor(context, R.color.darkGrey));
            binding.timeText.setGravity(Gravity.START);
            binding.timeText.setText(message.getAuthor());
            // INVISIBLE keeps the icon's space so the bubble width matches own messages.
            binding.messageContent.messageStatus.setVisibility(View.INVISIBLE);
            binding.getRoot().setPadding(smallMargin, smallMargin, bigMargin, smallMargin);

            binding.messageContent.documentName.setLinkTextColor(ContextCompat.getColor(context, R.color.darkGrey));
        }

        // For own messages the button's end meets the message's start, placing it before the
        // bubble; for others its start meets the message's end.
        set.connect(R.id.shortCutButton, anchorToStart, R.id.message, anchorToEnd);
        set.setHorizontalBias(R.id.shortCutButton, alpha);
        set.setHorizontalBias(R.id.messageTimeTextView, alpha);
        set.setHorizontalBias(R.id.message, alpha);
        set.setHorizontalBias(R.id.messageTagGroup, alpha);
        set.applyTo(binding.container);

        // Seconds are scaled to milliseconds in long arithmetic before formatting.
        Date d = new Date(message.getTimestamp() * 1000L);
        binding.timeText.append(messageTimeFormat.format(d));

        bindTags(message, binding.tagGroup);
        // Runs after the main layout so the parent preview and its thumbnail belong to the message
        // just bound.
        inflateParent();
        updateSelection();
    }

    protected void inflateParent() {
        ViewStub contentStub = binding.getRoot().findViewById(R.id.parentMessageStub);
        // A ViewStub leaves the hierarchy once inflated, so after the first inflation this lookup
        // returns null and later binds rebind the inflated view.
        if (contentStub == null) {
            if (parentView == null) return;
            ReducedMessage current = message.getParent();
            parentView.setVisibility(current == null ? View.GONE : View.VISIBLE);
            if (current != null) bindParent(current, null, parentView);
            return;
        }
        // Without a parent the stub stays uninflated, so a later bind can still find and inflate
        // it.
        if (message.getParent() == null) return;

        final ReducedMessage parent = message.getParent();
        // The listener is set before inflate() so parentView is captured and bound during
        // inflation.
        contentStub.setOnInflateListener((viewStub, view) -> {
            parentView = view;
            bindParent(parent, viewStub, view);
        });
        contentStub.inflate();
    }
}
