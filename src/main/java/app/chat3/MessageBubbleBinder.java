/*
 * Fills a chat message layout for one Message, choosing which child views become visible from the
 * message's type string. Text messages and non-PDF documents get a bubble background, a text color
 * and a gravity that depend on ownMessage: own messages are end-aligned with white text, others
 * start-aligned with dark grey text. The time label is aligned to match. Images, videos and PDFs
 * show a thumbnail that arrives asynchronously from Firebase storage. The time label is reset to
 * GONE first, but every other view is only ever set VISIBLE, so a reused layout must have those
 * views hidden beforehand.
 */
package app.chat3;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import chat.storage.FirebaseChatStorage;

import kotlin.Unit;

public class MessageBubbleBinder {

    /**
     * The storage path is two segments, the project id and a thumbnail name derived from the
     * message content. When the project id is null nothing is requested, and the view keeps
     * whatever image it already had.
     */
    private void loadProjectThumbnail(Message message, SimpleDraweeView imageView) {
        if(message.getProjectId() != null) {
            List<String> pathSegments = new ArrayList();
            pathSegments.add(message.getProjectId());
            pathSegments.add(Message.getThumbnailNameInStorage(message.getContent()));

            FirebaseChatStorage.Companion.getInstance().getDownloadUrl2(pathSegments, (uri) -> {
                imageView.setImageURI(uri);
                // The callback is a Kotlin function type returning Unit, so the Java lambda must
                // return Unit.INSTANCE.
                return Unit.INSTANCE;
            });
        }
    }

    public void bindMessage(Message message, ViewGroup view, boolean ownMessage) {
        TextView messageTimeTextView = view.findViewById(R.id.messageTimeTextView);
        // The timestamp is treated as seconds and converted to the milliseconds Date expects, so a
        // value of 5 becomes 5000.
        messageTimeTextView.setText(DateFormat.getTimeFormat(view.getContext()).format(new Date(message.getTimestamp() * 1000L)));
        // Hidden by default; only text messages and non-PDF documents show the time.
        messageTimeTextView.setVisibility(View.GONE);

        // Putting the literal first means a null message type fails every check instead of
        // throwing.
        if("TEXT".equals(message.getMessageType())) {
            messageTimeTextView.setVisibility(View.VISIBLE);
            View messageTextView = view.findViewById(R.id.messageTextView);
            TextView textMessageTextViex = messageTextView.findViewById(R.id.textMessageTextView);

            int gravity = Gravity.END | Gravity.CENTER_VERTICAL;

            if(ownMessage) {
                textMessageTextViex.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_chat_message_own));
                textMessageTextViex.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
            }
            else {
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;

                textMessageTextViex.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_chat_message_foreign));
                textMessageTextViex.setTextColor(ContextCompat.getColor(view.getContext(), R.color.darkGrey));
            }

            // The casts require the bubble and the time label to sit directly in a LinearLayout,
            // otherwise they throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)messageTextView.getLayoutParams();
            layoutParams.gravity = gravity;
            messageTextView.setLayoutParams(layoutParams);

            layoutParams = (LinearLayout.LayoutParams)messageTimeTextView.getLayoutParams();
            layoutParams.gravity = gravity;
            messageTimeTextView.setLayoutParams(layoutParams);

            textMessageTextViex.setText(message.getContent());

            messageTextView.setVisibility(View.VISIBLE);
        }
        else if("IMAGE".equals(message.getMessageType()) || "VIDEO".equals(message.getMessageType())) {
            SimpleDraweeView imageView = view.findViewById(R.id.messageImageView);
            loadProjectThumbnail(message, imageView);

            imageView.setVisibility(View.VISIBLE);

        }
        //pdfs are shown with their thumbnail, other documents as a document bubble
        else if("DOCUMENT".equals(message.getMessageType()) || "AUDIO".equals(message.getMessageType())) {
            // The case-insensitive match sends both "pdf" and "PDF" to the thumbnail path. That
            // path shows the image and the document view together but leaves the time label
            // hidden. Audio messages take this same branch.
            if(message.getFileExtension().equalsIgnoreCase("pdf")) {
                SimpleDraweeView imageView = view.findViewById(R.id.messageImageView);
                loadProjectThumbnail(message, imageView);

                imageView.setVisibility(View.VISIBLE);

                view.findViewById(R.id.messageDocumentView).setVisibility(View.VISIBLE);
            }
            else {
                messageTimeTextView.setVisibility(View.VISIBLE);
                View messageDocumentView = view.findViewById(R.id.messageDocumentView);
                TextView fileExtensionTextView = messageDocumentView.findViewById(R.id.fileExtension);
                TextView documentNameTextView = messageDocumentView.findViewById(R.id.documentNameTextView);

                int gravity = Gravity.END | Gravity.CENTER_VERTICAL;

                // The extension is shown as stored, with no change of case.
                fileExtensionTextView.setText(message.getFileExtension());
                documentNameTextView.setText(message.getContent());

                if(ownMessage) {
                    messageDocumentView.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_chat_message_own));
                    documentNameTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.white));
                }
                else {
                    gravity = Gravity.START | Gravity.CENTER_VERTICAL;

                    messageDocumentView.setBackground(ContextCompat.getDrawable(view.getContext(), R.drawable.bg_chat_message_foreign));
                    documentNameTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.darkGrey));
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)messageDocumentView.getLayoutParams();
                layoutParams.gravity = gravity;
                messageDocumentView.setLayoutParams(layoutParams);

                layoutParams = (LinearLayout.LayoutParams)messageTimeTextView.getLayoutParams();
                layoutParams.gravity = gravity;
                messageTimeTextView.setLayoutParams(layoutParams);

                messageDocumentView.setVisibility(View.VISIBLE);

            }

        }

    }
}
