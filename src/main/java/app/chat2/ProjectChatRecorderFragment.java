/*
 * Records a voice message into an AAC file in app-private storage, lets the user play it back,
 * then uploads or discards it. Recording starts as soon as the view is created. During recording,
 * a main-thread task re-posts itself every 500 ms to show elapsed time. During playback, a second
 * task shows the player position and resets the player at the end. Both tasks share one Handler,
 * and stopRecording, resetPlayer and onPlayClick clear everything posted to it. Sending and
 * discarding both end by replacing this fragment with a fresh ProjectChatMessageFragment in the
 * same container.
 */
package app.chat2;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.dialog.AppUtilsKt;

import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

import analytics.AnalyticsTracker;
import analytics.ToolCategory;

import app.analytics.ChatFileCreatedEvent;

import app.ui.binding.ChatRecorderBoxBinding;

import app.chat.MessageViewModel;
import app.project.ProjectViewModel;

public class ProjectChatRecorderFragment extends InjectableFragment {

  /**
   * Static, so it is shared by all instances. removeCallbacksAndMessages(null) here clears
   * whatever any instance has posted.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Inject AnalyticsTracker eventBus;
  /**
   * The UTC zone set in onCreate lets millisecond counts format as durations. For example, 83,000
   * ms shows as "01:23".
   */
  private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());

  final Runnable updateTimerTask = new Runnable() {
    @Override
    public void run() {
      // Elapsed time is measured against recordStartTime on the uptime clock.
      showElapsedTime(SystemClock.uptimeMillis() - recordStartTime);
      mainHandler.postDelayed(this, 500);
    }
  };

  final Runnable updatePlaybackTask = new Runnable() {
    @Override
    public void run() {
      showElapsedTime(player.getCurrentPosition());
      // Re-posted before the completion check. The reset below removes this pending post along
      // with the other callbacks.
      mainHandler.postDelayed(this, 500);

      if (getContext() == null) {
        return;
      }

      final boolean didComplete =
          player.getCurrentPosition() >= player.getDuration() && player.getDuration() >= 0;

      if (didComplete) {
        resetPlayer();
      }
    }
  };

  private ChatRecorderBoxBinding binding;
  private ProjectViewModel projectViewModel;
  private MessageViewModel messageViewModel;

  private boolean isRecording;
  /**
   * Named after the project id, so each new recording for the same project overwrites the same
   * file.
   */
  private File audioFile;
  private MediaRecorder recorder;
  private String projectId;
  private SimpleExoPlayer player;
  private long recordStartTime;
  private String userId;

  public ProjectChatRecorderFragment() {
    super(R.layout.fragment_project_chat_recorder_box);
  }

  public static ProjectChatRecorderFragment newInstance(String projectId) {
    final Bundle extras = new Bundle();
    extras.putString("PROJECT_ID", projectId);

    ProjectChatRecorderFragment fragment = new ProjectChatRecorderFragment();
    fragment.setArguments(extras);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    messageViewModel = getActivityScopeViewModelProvider().get(MessageViewModel.class);
    projectViewModel = getActivityScopeViewModelProvider().get(ProjectViewModel.class);
    // Created per fragment rather than per view, and released only in onDestroy.
    player = new SimpleExoPlayer.Builder(requireContext()).build();
    userId = FirebaseAuth.getInstance().getUid();
    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  @Override
  public void onDestroyView() {
    // Recording is stopped if the view goes away mid-take, so the recorder is released before the
    // binding is gone.
    if (isRecording) {
      stopRecording();
    }
    mainHandler.removeCallbacks(updateTimerTask);
    mainHandler.removeCallbacks(updatePlaybackTask);
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    player.release();
    super.onDestroy();
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState
  ) {
    LayoutInflater localInflater = UiUtility.createThemedLayoutInflaterCopy(inflater.getContext());
    binding = ChatRecorderBoxBinding.inflate(localInflater);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding.cancelButton.setOnClickListener(this::onDiscardClick);
    binding.recordingStopButton.setOnClickListener(this::onRecordToggleClick);
    binding.sendMessageButton.setOnClickListener(this::onSendClick);
    binding.recordingPlaybackPlayButton.setOnClickListener(this::onPlayClick);

    projectId = getArguments().getString("PROJECT_ID");
    audioFile = new File(getDownloadsDir(requireContext()), projectId + ".aac");
    // Recording begins immediately; there is no separate start tap.
    startRecording();
  }

  private void onDiscardClick(View view) {
    if (isRecording) {
      stopRecording();
    }
    if (audioFile != null && audioFile.exists()) {
      // The take is deleted before returning to the message box, so nothing is sent.
      audioFile.delete();
    }

    openMessageBox();
  }

  private void openMessageBox() {
    replaceFragment(ProjectChatMessageFragment.newInstance(null), R.id.message_bar);
  }

  private static File getDownloadsDir(Context context) {
    // Lives under the app's internal files directory and is created on demand.
    File dir = new File(context.getFilesDir(), "downloads");
    if (!dir.exists()) {
      dir.mkdirs();
    }

    return dir;
  }

  private void onPlayClick(View view) {
    // Pending tasks are cleared first so at most one update loop runs after this tap.
    mainHandler.removeCallbacksAndMessages(null);

    if (player.isPlaying()) {
      player.setPlayWhenReady(false);
      binding.recordingPlaybackPlayButton.setImageDrawable(ContextCompat.getDrawable(
          requireContext(),
          R.drawable.ic_play_circle
      ));
      return;
    }
    // 1: the player is idle and has nothing prepared yet
    if (player.getPlaybackState() == 1) {
      MediaItem mediaItem = new MediaItem.Builder()
          .setUri(Uri.fromFile(audioFile))
          .setTag(audioFile.getAbsoluteFile())
          .build();
      player.setMediaItem(mediaItem);
      player.setVolume(1f);
      player.prepare();
    }
    mainHandler.post(updatePlaybackTask);
    binding.recordingPlaybackPlayButton.setImageDrawable(ContextCompat.getDrawable(
        requireContext(),
        R.drawable.ic_pause_circle
    ));
    player.setPlayWhenReady(true);
  }

  private void onSendClick(View view) {
    resetPlayer();
    if (isRecording) {
      stopRecording();
    }

    // A missing or empty file, such as after a failed start, means nothing is uploaded.
    if (!audioFile.exists() || audioFile.length() == 0) {
      return;
    }

    // The file is shared through the FileProvider authority as a content URI. The same URI string
    // is used for the MIME lookup and the upload.
    Uri uri = FileProvider.getUriForFile(
        requireContext(),
        requireContext().getString(R.string.file_provider_authority),
        audioFile
    );

    sendAudioFile(view.getContext(), uri);
    messageViewModel.uploadNewMessageFile(uri.toString(), null, projectId, null);
    projectViewModel.setDescription(userId);
    // The message box is opened only after a successful hand-off; the early return above keeps the
    // recorder on screen.
    openMessageBox();
  }

  private void startRecording() {
    // Stops any playback of a previous take before the file is rewritten.
    resetPlayer();

    recorder = new MediaRecorder();
    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    recorder.setOutputFile(audioFile.getAbsolutePath());

    try {
      recorder.prepare();
      isRecording = true;
      recordStartTime = SystemClock.uptimeMillis();
      mainHandler.post(updateTimerTask);
      // isRecording and the timer are set before start(). If anything throws, the catch shows an
      // error and stopRecording clears both and releases the recorder.
      recorder.start();
    } catch (Exception e) {
      timber.log.Timber.e(e);
      showErrorMessageResource(R.string.error_download);
      stopRecording();
    }
  }

  private void resetPlayer() {
    // stop(true) also clears the media item, leaving the player idle so onPlayClick prepares the
    // new file.
    player.stop(true);
    mainHandler.removeCallbacksAndMessages(null);
    binding.recordingPlaybackPlayButton.setImageDrawable(ContextCompat.getDrawable(
        requireContext(),
        R.drawable.ic_play_circle
    ));
  }

  private void stopRecording() {
    mainHandler.removeCallbacksAndMessages(null);
    isRecording = false;

    try {
      // MediaRecorder.stop throws when no audio was captured, for example after an immediate stop.
      // The error is ignored so release still runs.
      recorder.stop();
    } catch (Exception ignored) {
    }
    recorder.release();
    // Shows the play button so the take can be reviewed.
    binding.recordingPlaybackPlayButton.setVisibility(View.VISIBLE);
  }

  /**
   * One button both stops and restarts. Its icon shows the action available next.
   */
  private void onRecordToggleClick(View view) {
    if (isRecording) {
      stopRecording();
      binding.recordingStopButton.setImageDrawable(ContextCompat.getDrawable(
          requireContext(),
          R.drawable.ic_mic_white
      ));
    } else {
      startRecording();
      binding.recordingStopButton.setImageDrawable(ContextCompat.getDrawable(
          requireContext(),
          R.drawable.ic_stop_white
      ));
    }
  }

  private void sendAudioFile(@NonNull Context context, @NonNull Uri uri) {
    final String mimeType = AppUtilsKt.getMimeType(context, uri);

    // Only tracks analytics; the upload itself happens in onSendClick.
    if (projectId != null && mimeType != null) {
      eventBus.track(new ChatFileCreatedEvent(projectId, mimeType, ToolCategory.Audio.getValue()));
    }
  }

  private void showElapsedTime(long time) {
    binding.recordingPlaybackText.setText(timeFormat.format(time));
  }
}
