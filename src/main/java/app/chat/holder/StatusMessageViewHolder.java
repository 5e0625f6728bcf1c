package app.chat.holder;

import android.text.util.Linkify;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Message;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ui.binding.ChatStatusMessageBinding;

/**
 * Holder for status messages. (task updated/created/completed, deleted message, note, ...)
 *
 */
public class StatusMessageViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared by all instances. The locale is taken when the class loads.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final ChatStatusMessageBinding binding;
    /**
     * Entry for this view holder.
     */
    private Message message;

    /**
     * Initialize the view and pass the root view to parent holder.
     *
     * @param b binding of the status message item
     */
    public StatusMessageViewHolder(ChatStatusMessageBinding b) {
        super(b.getRoot());

        binding = b;
    }

    /**
     * For deleted messages we show a common text.
     */
    private void showDeletedMessage() {
        // The deletion time is stored in seconds and is converted to milliseconds for both the
        // date and the time.
        String date = dateFormat.format(new Date(message.getDeletedTimestamp() * 1000));
        String time = timeFormat.format(new Date(message.getDeletedTimestamp() * 1000));

        binding.messageStatusIcon.setImageResource(R.drawable.ic_status_deleted);

        // show time when text was send
        binding.messageTimeText.setText(timeFormat.format(new Date(message.getTimestamp() * 1000)));

        // show date and time of the deletion
        binding.textMessageText.setText(itemView.getContext().getString(R.string.fragment_project_chat_delete_message_info, date, time));
    }

    /**
     * For note messages we show a common text.
     */
    private void showNoteMessage() {
        binding.messageStatusIcon.setImageResource(R.drawable.ic_status_note);

        // show time when text was send
        binding.messageTimeText.setText(timeFormat.format(new Date(message.getTimestamp() * 1000)));

        // set author and message as text summary
        binding.textMessageText.setText(binding.textMessageText.getContext().getString(R.string.dialog_note_author_message, message.getAuthor(), message.getContent()));
        // Linkify scans the text already set, so it must run after setText.
        Linkify.addLinks(binding.textMessageText, Linkify.WEB_URLS);

        // needed to be able to set link color
        binding.textMessageText.setLinkTextColor(ContextCompat.getColor(itemView.getContext(), R.color.darkGrey));
    }

    /**
     * For task messages we show a common text.
     */
    private void setTaskMessageContent(int stringId) {
        binding.messageStatusIcon.setImageResource(R.drawable.ic_status_task);

        // show time when text was send
        binding.messageTimeText.setText(timeFormat.format(new Date(message.getTimestamp() * 1000)));

        // set author and message as text summary
        binding.textMessageText.setText(binding.textMessageText.getContext().getString(stringId, message.getAuthor(), message.getContent()));
        // Must run after setText; setting the text again would drop the links.
        Linkify.addLinks(binding.textMessageText, Linkify.WEB_URLS);

        // needed to be able to set link color
        binding.textMessageText.setLinkTextColor(ContextCompat.getColor(itemView.getContext(), R.color.darkGrey));
    }

    public void setMessage(Message message) {
        this.message = message;

        // The deletion check comes first, so a deleted task message shows the deletion text, not
        // the task text.
        if (message.isDeleted()) {
            showDeletedMessage();
        } else {
            switch (message.getMessageType()) {
                case "TASK_CREATED":
                    setTaskMessageContent(R.string.status_message_task_created);
                    break;
                case "TASK_CHANGED":
                    setTaskMessageContent(R.string.status_message_task_changed);
                    break;
                case "TASK_COMPLETED":
                    setTaskMessageContent(R.string.status_message_task_completed);
                    break;
                // Every type other than the three task types, including unknown ones, is shown as
                // a note.
                default:
                    showNoteMessage();
                    break;
            }
        }
    }
}
