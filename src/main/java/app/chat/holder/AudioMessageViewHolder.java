/*
 * Shows one audio chat message and plays its file through the SimpleExoPlayer handed to the
 * constructor. A play click does one of two things: when the player's current item is tagged with
 * this message's id, it pauses or resumes; otherwise it stops the player and loads this message's
 * file. That file is the local app-space URI from fileData when set, or else a download URL
 * resolved by FirebaseChatStorage, and both paths end in startPlayback. startPlayback registers
 * playerListener, whose READY state starts a runnable that refreshes the time text and seekbar
 * every 700 ms on the main-thread handler; stopPlayback clears that handler and unregisters the
 * listener. bind lays out own and foreign messages differently and sets duration, status icon and
 * tags.
 */
package app.chat.holder;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import de.mycrafty.mycrafty.R;

import app.chat2.ChatMessageListener;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.Message;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;

import chat.storage.FirebaseChatStorage;

import app.ui.binding.ChatAudioMessageItemBinding;

/**
 * View holder for audio messages.
 **/
public class AudioMessageViewHolder extends MessageViewHolder<ChatAudioMessageItemBinding> {

    /**
     * Main thread handler to update ui elements from runnable.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Player used for the audio playback.
     */
    private final SimpleExoPlayer player;
    /**
     * Format for the playback position and duration.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    /**
     * Listener for the exoplayer class.
     */
    final Player.Listener playerListener = new Player.Listener() {
        // READY starts progress updates, but only for an item tagged with this message. ENDED
        // stops and also rewinds the UI, while IDLE only stops and leaves the seekbar where it
        // was. Because stopPlayback removes this listener, no further state change reaches this
        // holder until startPlayback adds it again.
        @Override
        public void onPlaybackStateChanged(int state) {
            switch (state) {
                case Player.STATE_READY:
                    resumeProgressUpdates();
                    break;
                case Player.STATE_ENDED:
                    stopPlayback();
                    resetPlayerUi();
                    break;
                case Player.STATE_IDLE:
                    stopPlayback();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Built in the constructor; updateProgress reposts it, so it keeps running until it is removed
     * from handler.
     */
    private Runnable progressRunnable;
    /**
     * Given through setFileData; when its app-space URI is non-empty, playback reads that URI
     * instead of asking storage for a download URL.
     */
    private FileData fileData;

    public AudioMessageViewHolder(ChatAudioMessageItemBinding b, ChatMessageListener listener, final SimpleExoPlayer p) {
        super(b, listener);
        player = p;
        // Positions are formatted as if they were dates, so UTC keeps the result an elapsed time:
        // 65000 ms gives "01:05", whereas a zone with a half-hour offset would shift the minutes
        // by 30.
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        b.contentBinding.playPauseButton.setOnClickListener(this::onPlayClick);
        // Captures the binding and player passed in, so the loop always updates this row's views.
        progressRunnable = () -> updateProgress(b, p);
        b.shortCutButton.setOnClickListener(v -> shareFile(listener, v));
    }

    /**
     * Resolve the audio file and start playback.
     */
    private void getFileData() {

        // Both the project id and the storage file name are needed for either source; without them
        // nothing is loaded, though onPlayClick still switches the button to its pause state.
        if (message.getProjectId() != null && message.getFileNameInStorage() != null) {

            // A local copy is preferred over a storage download.
            if (fileData != null && !TextUtils.isEmpty(fileData.getAppSpaceUri())) {
                startPlayback(Uri.parse(fileData.getAppSpaceUri()));
            } else {
                if (message.getProjectId() != null && message.getFileNameInStorage() != null) {
                    // The storage path is the project id followed by the file name; the resolved
                    // URI comes back through onUriResolved, which starts playback.
                    List<String> pathSegments = new ArrayList<>();
                    pathSegments.add(message.getProjectId());
                    pathSegments.add(message.getFileNameInStorage());
                    FirebaseChatStorage.Companion.getInstance().getDownloadUrl2(pathSegments, this::onUriResolved);
                }
            }
        }
    }

    /**
     * stop(true) also resets the player and drops its media item, so the next click on any holder
     * finds no matching tag and reloads the file. Clearing the handler ends the 700 ms progress
     * loop, and removing playerListener ends state callbacks for this holder.
     */
    private void stopPlayback() {
        player.stop(true);
        binding.contentBinding.playPauseButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
        player.seekTo(0);
        handler.removeCallbacksAndMessages(null);
        player.removeListener(playerListener);
    }

    /**
     * Adapts startPlayback to the callback shape the storage helper takes, a function returning
     * Unit.
     */
    private Unit onUriResolved(Uri uri) {
        startPlayback(uri);
        return Unit.INSTANCE;
    }

    /**
     * Writes the player position both as mm:ss text and as the seekbar value, both in milliseconds
     * to match the maximum of duration × 1000 set in bind; at 12345 ms the text reads "00:12" and
     * the progress is 12345. It then reposts progressRunnable, so each call schedules the next.
     */
    private void updateProgress(ChatAudioMessageItemBinding b, SimpleExoPlayer player) {
        // Update elapsed time
        b.contentBinding.currentTimeText.setText(timeFormat.format(player.getCurrentPosition()));
        // Update seekbar
        b.contentBinding.playbackProgress.setProgress((int) player.getCurrentPosition());
        handler.postDelayed(progressRunnable, 700);
    }

    /**
     * On onShortCutClick event.
     *
     * @param v necessary variable
     */
    private void shareFile(ChatMessageListener listener, View v) {
        // The view is unused; sharing is signalled through onMessageEdit with the action "SHARE".
        listener.onMessageEdit(message, "SHARE");
    }

    private void startPlayback(Uri uri) {
        // Running playback is stopped and this holder's pending progress callbacks are cleared
        // before the new item is set.
        if (player.isPlaying()) {
            player.stop();
            handler.removeCallbacksAndMessages(null);
        }

        // Prepare audio
        MediaItem mediaItem = new MediaItem.Builder()
                .setUri(uri)
                .setTag(message.getId())
                .build();
        // The message id set as tag on the builder is what onPlayClick and resumeProgressUpdates
        // compare to decide whether the player holds this message.
        player.setMediaItem(mediaItem);
        // Starts at the seekbar's current value in milliseconds, so a fresh row, or one reset by
        // resetPlayerUi, starts at 0.
        player.seekTo(binding.contentBinding.playbackProgress.getProgress());
        player.setPlayWhenReady(true);
        player.setVolume(1);
        // Removing before adding keeps the listener registered only once when startPlayback runs
        // repeatedly.
        player.removeListener(playerListener);
        player.addListener(playerListener);

        // prepare drives the state changes; reaching READY with playWhenReady set starts sound and
        // the progress loop.
        player.prepare();
    }

    private void resetPlayerUi() {
        // After ENDED the button returns to its stopped tag and icon, and the seekbar returns to 0
        // so the next startPlayback seeks to the beginning.
        binding.contentBinding.playPauseButton.setTag("STOP");
        binding.contentBinding.playPauseButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
        binding.contentBinding.playbackProgress.setProgress(0);
        binding.contentBinding.currentTimeText.setText(R.string.start_time);
    }

    private void setPlayState(View v) {
        // Switches to the pause icon and the "PLAY" tag at click time, before the file is resolved
        // or ready.
        binding.contentBinding.playPauseButton.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24);
        v.setTag("PLAY");
    }

    /**
     * On onPlayClick event.
     *
     * @param v necessary variable
     */
    private void onPlayClick(View v) {
        // When the player already holds this message (the current item's tag equals the message
        // id), the click only toggles pause and resume. Otherwise this message's file is loaded.
        if (player.getCurrentMediaItem() != null && player.getCurrentMediaItem().playbackProperties != null && message.getId().equals(player.getCurrentMediaItem().playbackProperties.tag)) {
            // The button's tag holds the play state: "PLAY" means playing, so this click pauses by
            // clearing playWhenReady and removes only progressRunnable. Any other tag resumes.
            if ("PLAY".equals(v.getTag())) {
                v.setTag("STOP");
                binding.contentBinding.playPauseButton.setImageResource(R.drawable.ic_baseline_play_circle_filled_24);
                player.setPlayWhenReady(false);
                handler.removeCallbacks(progressRunnable);
            } else {
                binding.contentBinding.playPauseButton.setImageResource(R.drawable.ic_baseline_pause_circle_filled_24);
                v.setTag("PLAY");
                player.setPlayWhenReady(true);
                resumeProgressUpdates();
            }
        } else {
            // Whatever the player holds, possibly another message, is stopped before this
            // message's file is loaded.
            player.stop();
            getFileData();
            setPlayState(v);
        }
    }

    private void resumeProgressUpdates() {
        // The tag check keeps this holder from moving its seekbar during another message's
        // playback.
        if (player.getCurrentMediaItem() != null && player.getCurrentMediaItem().playbackProperties != null && message.getId().equals(player.getCurrentMediaItem().playbackProperties.tag)) {
            handler.post(progressRunnable);
        }
    }

    @Override
    public void bind(Message m, int position) {
        // The base class stores the position as the root view's tag; this holder also keeps the
        // message for its click handlers.
        super.bind(m, position);
        message = m;

        // Content "NOTSET" marks a message whose audio is not yet available. For others' messages
        // the content is hidden; own ones stay visible with a clock icon.
        if (m.getContent().equals("NOTSET") && !m.isOwn()) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            // The big margin is padded on the side the bubble is not aligned to: left for own
            // messages, right for others.
            int smallMargin = (int) context.getResources().getDimension(R.dimen.text_message_margin);
            int bigMargin = (int) context.getResources().getDimension(R.dimen.text_message_margin_big);

            // message tag icon ( if exists at top aligned, top of the time text view)
            Drawable icon = m.getTags().isEmpty() ? null : ContextCompat.getDrawable(context, R.drawable.ic_tag_icon);

            // Used below as the horizontal bias: 1 pushes views to the end, 0 to the start.
            float alpha;
            int audioAlign;

            if (m.isOwn()) {
                // tag icon
                binding.timeView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                binding.timeView.setGravity(Gravity.END);

                // message send icon
                binding.contentBinding.messageStatusIcon.setVisibility(View.VISIBLE);
                // Checked in order: "NOTSET" gives the clock, a timestamp at or before the last
                // receipt timestamp gives the blue sent-all icon, processed gives the sent icon,
                // and anything else gives the clock. For example, a message at 1000 with a receipt
                // timestamp of 1200 shows the blue icon even if it is not processed.
                if (m.getContent().equals("NOTSET")) {
                    binding.contentBinding.messageStatusIcon.setImageResource(R.drawable.ic_clock);
                } else if (m.getTimestamp() <= timestamp) {
                    binding.contentBinding.messageStatusIcon.setImageResource(R.drawable.ic_message_sent_all_blue);
                } else if (m.getProcessed()) {
                    binding.contentBinding.messageStatusIcon.setImageResource(R.drawable.ic_message_sent);
                } else {
                    binding.contentBinding.messageStatusIcon.setImageResource(R.drawable.ic_clock);
                }

                alpha = 1f;
                audioAlign = ConstraintSet.END;

                binding.getRoot().setPadding(bigMargin, smallMargin, smallMargin, smallMargin);
            } else {
                // tag icon
                binding.timeView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                binding.timeView.setGravity(Gravity.START);

                // set author of this message
                binding.timeView.setText(m.getAuthor());

                // message send icon
                binding.contentBinding.messageStatusIcon.setVisibility(View.GONE);

                // message content in dark grey
                binding.contentBinding.totalTimeText.setTextColor(ContextCompat.getColor(context, R.color.darkGrey));
                binding.contentBinding.currentTimeText.setTextColor(ContextCompat.getColor(context, R.color.darkGrey));
                alpha = 0f;
                audioAlign = ConstraintSet.START;

                binding.getRoot().setPadding(smallMargin, smallMargin, bigMargin, smallMargin);
            }

            ConstraintSet constraintSet = new ConstraintSet();
            // Starts from the layout's current constraints, so only the margin and biases set here
            // change.
            constraintSet.clone(binding.contentLayout);
            // Own messages get empty text here, so the view ends as just the time appended below;
            // others show their author followed by that time.
            binding.timeView.setText(m.isOwn() ? "" : m.getAuthor()); // remove time text, we include it at the end of the text message

            // Enable and align progress bar correctly to message text
            binding.contentBinding.playbackProgress.setMax((int) m.getDuration() * 1000);

            // The bubble background drawable is chosen by the message itself.
            binding.contentBinding.container.setBackground(ContextCompat.getDrawable(context, m.getMessageBackground()));

            // Align on message
            constraintSet.setMargin(R.id.shortCutButton, audioAlign, (int) context.getResources().getDimension(R.dimen.audio_message_width) + 30);

            // Duration is in seconds and is turned into milliseconds for mm:ss: 95 s gives 95000
            // ms and "01:35".
            binding.contentBinding.totalTimeText.setText(timeFormat.format(new Date(m.getDuration() * 1000)));

            // All three views share the side chosen above.
            constraintSet.setHorizontalBias(R.id.messageTimeTextView, alpha);
            constraintSet.setHorizontalBias(R.id.messageContent, alpha);
            constraintSet.setHorizontalBias(R.id.messageTagGroup, alpha);

            // apply new set of constraints to layout
            constraintSet.applyTo(binding.contentLayout);

            // append time string to time view
            Date date = new Date(m.getTimestamp() * 1000);
            // messageTimeFormat begins with a space, which separates the time from the author;
            // timestamps are seconds, hence × 1000.
            binding.timeView.append(MessageViewHolder.messageTimeFormat.format(date));
            // Shows at most three tags, plus an ellipsis entry when there are four or more.
            bindTags(m, binding.tagGroup);

            // Uses the themed overlay colour when the message is selected, transparent otherwise.
            updateSelection();
        }
    }

    /**
     * Setter.
     *
     * @param fileData file data of the audio message
     */
    public void setFileData(FileData fileData) {
        // Read on the next play click that loads this message's file; it does not change playback
        // already running.
        this.fileData = fileData;
    }
}
