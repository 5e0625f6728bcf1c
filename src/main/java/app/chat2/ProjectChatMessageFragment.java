/*
 * Drives the input bar of a project chat: the user types text, replies to a quoted message,
 * attaches files or switches to voice recording, and each outgoing item is handed to
 * MessageViewModel. Project id and member names come from ProjectViewModel LiveData, and the reply
 * target comes from MessageViewModel's message-to-answer LiveData. All three are observed only
 * between onResume and onPause. Attachment pickers report back through onActivityResult, which
 * uploads each returned URI. Buttons switch between an idle set (attach, camera, record) and an
 * editing set (send), based on whether the box is empty and whether a reply preview is visible.
 */
package app.chat2;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import app.files.IntentUtility;
import app.files.UiUtility;

import app.dialog.AppUtilsKt;
import app.dialog.ToastHelper;

import io.ixvovel.mycrafty.data.model.Message;
import io.ixvovel.mycrafty.data.model.ReducedMessage;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.gallero.GalleRoActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import permission.PermissionCallback;
import permission.PermissionRequest;

import analytics.AnalyticsMapper;
import analytics.AnalyticsTracker;
import analytics.ToolCategory;
import analytics.UploadSource;

import app.analytics.AssetButtonEvent;
import app.analytics.AttachmentOptionEvent;
import app.analytics.ChatFileCreatedEvent;
import app.analytics.TextMessageEvent;

import app.ui.binding.ProjectChatMessageBoxBinding;

import app.chat.MessageViewModel;
import app.project.ProjectViewModel;

public class ProjectChatMessageFragment extends InjectableFragment {

  /**
   * Enforced twice: the LengthFilter caps what can be entered, and checkTextLength shows a toast
   * when an edit ends exactly at this position.
   */
  private static final Integer MAX_TEXT_LENGTH = 10000;
  @Inject AnalyticsTracker eventBus;
  private final PermissionCallback audioPermissionListener = new ChatRefreshCallback(this);
  private final PermissionCallback cameraPermissionListener = new ChatLoadCallback(this);
  private final View.OnFocusChangeListener focusListener = this::onMessageBoxFocusChanged;
  private final TextWatcher textWatcher = new ChatTextWatcher(this);
  /**
   * Used to format durations, not clock times. The UTC zone set in onCreate keeps the local offset
   * out, so 75 s becomes 75,000 ms and shows as "01:15".
   */
  private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());

  private ProjectChatMessageBoxBinding binding;
  private ProjectViewModel projectViewModel;
  private MessageViewModel messageViewModel;

  /**
   * May stay null. It is filled from saved state, from project LiveData, or by the fallbacks in
   * onActivityResult. While it is null, sending does nothing and analytics events are skipped.
   */
  private String projectId;
  private String userId;
  /**
   * Maps author id to display name for the reply preview. It is null until the members LiveData
   * first emits.
   */
  private Map<String, String> projectMembers;
  /**
   * The inflated reply preview, null until the first reply is shown. A GONE visibility counts as
   * "no reply" in updateControlsState.
   */
  private View answerView;

  public ProjectChatMessageFragment() {
    super(R.layout.fragment_project_chat_message_box);
  }

  /**
   * The extras may carry Intent.EXTRA_TEXT to prefill the box. The recorder fragment passes null,
   * so arguments are null and the box starts empty.
   */
  public static ProjectChatMessageFragment newInstance(Bundle extras) {
    ProjectChatMessageFragment fragment = new ProjectChatMessageFragment();
    fragment.setArguments(extras);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

    // Activity-scoped, so the same view model instances are shared with
    // ProjectChatRecorderFragment, which swaps in and out of the same container.
    projectViewModel =
        getActivityScopeViewModelProvider().get(ProjectViewModel.class);
    messageViewModel =
        getActivityScopeViewModelProvider().get(MessageViewModel.class);
    // Null when no user is signed in. It is passed on unchanged to sendTextMessage and
    // setDescription.
    userId = FirebaseAuth.getInstance().getUid();
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    LayoutInflater localInflater = UiUtility.createThemedLayoutInflaterCopy(inflater.getContext());
    binding = ProjectChatMessageBoxBinding.inflate(localInflater);
    return binding.getRoot();
  }

  @Override
  public void onPause() {
    // Observers are removed here and re-added in onResume, so updates apply only in the foreground
    // and resumes don't stack duplicate observers. Re-observing also redelivers the latest values,
    // which refreshes projectId, members and the reply preview.
    projectViewModel.getProjectData().removeObservers(getViewLifecycleOwner());
    projectViewModel.getProjectMembers().removeObservers(getViewLifecycleOwner());
    messageViewModel.getMessageToAnswer().removeObservers(getViewLifecycleOwner());

    super.onPause();
  }

  @Override
  public void onResume() {
    projectViewModel.getProjectData().observe(
        getViewLifecycleOwner(),
        this::onProjectChanged
    );
    projectViewModel.getProjectMembers().observe(
        getViewLifecycleOwner(),
        this::onProjectMembersChanged
    );

    messageViewModel.getMessageToAnswer().observe(
        getViewLifecycleOwner(),
        this::onAnswerMessageChanged
    );

    super.onResume();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Persisted so a picker result that arrives after recreation still knows the project. It is
    // read back in onViewCreated.
    outState.putString("PROJECT_ID", projectId);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (savedInstanceState != null) {
      projectId = savedInstanceState.getString("PROJECT_ID", null);
    }

    binding.documentsButton.setOnClickListener(this::requestAttachmentPermissions);
    binding.cameraButton.setOnClickListener(this::requestCameraAccess);
    binding.sendMessageButton.setOnClickListener(this::sendMessage);
    binding.recordingStartButton.setOnClickListener(this::requestAudioPermission);
    binding.messageEditText.setOnFocusChangeListener(focusListener);
    binding.messageEditText.addTextChangedListener(textWatcher);
    // The filter also truncates pasted text, so the box never holds more than MAX_TEXT_LENGTH
    // characters.
    binding.messageEditText.setFilters(new InputFilter[] {
        new InputFilter.LengthFilter(MAX_TEXT_LENGTH)
    });

    // The shared text is removed after use so a later view recreation with the same arguments
    // bundle does not insert it again.
    if (getArguments() != null && getArguments().containsKey(Intent.EXTRA_TEXT)) {
      binding.messageEditText.setText(getArguments().getString(Intent.EXTRA_TEXT));
      getArguments().remove(Intent.EXTRA_TEXT);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Cancelled results and results without data are ignored. requestCode is not checked, so every
    // picker result goes through the same path below.
    if (resultCode != Activity.RESULT_OK || data == null) {
      return;
    }

    String FILE_NAME = null;

    if (data.hasExtra("FILE_NAME")) {
      FILE_NAME = data.getStringExtra("FILE_NAME");
    }
    ArrayList<String> tagList = data.getStringArrayListExtra("tagList");
    Uri uri = data.getData();
    // A result with a data URI takes a single-file branch, tracked as a PDF from the scanner.
    // Otherwise a list under "resources" is expected.
    String externalPdf = (uri == null) ? null : uri.toString();

    if (externalPdf != null) {
      // Fallback order: the current project LiveData value first, then the project id held by
      // MessageViewModel.
      if (projectId == null) {
        if (projectViewModel.getProjectData() != null && projectViewModel.getProjectData().getValue() != null) {
          projectId = projectViewModel.getProjectData().getValue().getId();
        } else if (messageViewModel.getProjectID() != null) {
          projectId = messageViewModel.getProjectID();
        }
      }

      if (projectId != null) {
        // only pdf
        eventBus.track(new ChatFileCreatedEvent(projectId, "application/pdf", ToolCategory.Scanner.getValue()));
        messageViewModel.uploadNewMessageFile(externalPdf, tagList, projectId, FILE_NAME);
        projectViewModel.setDescription(userId);
      } else {
        // Unlike the multi-file branch, which returns silently, this branch tells the user when no
        // project id could be found.
        ToastHelper.INSTANCE.showPrimaryToast(requireContext(), R.string.general_error_title);
      }

      return;
    }

    ArrayList<Uri> resources = data.getParcelableArrayListExtra("resources");

    if (resources == null || resources.isEmpty()) {
      return;
    }

    // task is -1 when absent. If the mapping yields no category, sendFileEvent skips tracking, but
    // the uploads below still happen.
    final int task = data.getIntExtra("task", -1);
    final ToolCategory category = AnalyticsMapper.mapTaskToTool(task);

    if (projectId == null) {
      if (projectViewModel.getProjectData() != null && projectViewModel.getProjectData().getValue() != null) {
        projectId = projectViewModel.getProjectData().getValue().getId();
      } else if (messageViewModel.getProjectID() != null) {
        projectId = messageViewModel.getProjectID();
      }
    }

    if (projectId == null) {
      return;
    }

    // Each URI is uploaded as its own message with the shared tag list and no file name. The MIME
    // lookup for analytics runs only while a context is attached.
    for (Uri resource : resources) {
      if (getContext() != null) {
        sendFileEvent(AppUtilsKt.getMimeType(getContext(), resource), category);
      }

      messageViewModel.uploadNewMessageFile(resource.toString(), tagList, projectId, null);
    }

    // Called once after the whole batch, as after the text and single-file sends.
    projectViewModel.setDescription(userId);
  }

  /**
   * Camera and both storage permissions are requested together, and the outcome goes to
   * cameraPermissionListener. The denial message is the camera one for all three.
   */
  public void requestAttachmentPermissions(View view) {
    if (projectId != null) {
      eventBus.track(new AssetButtonEvent(projectId));
    }

    PermissionRequest.with(requireContext())
        .setPermissionListener(cameraPermissionListener)
        .setDeniedMessage(R.string.permission_camera_denied)
        .setPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).check();
  }

  /**
   * Wired to the record button. The outcome goes to audioPermissionListener.
   */
  private void requestAudioPermission(View view) {
    PermissionRequest.with(requireContext())
        .setPermissionListener(audioPermissionListener)
        .setDeniedMessage(R.string.fragment_project_chat_permission_denied_audio)
        .setPermissions(
            Manifest.permission.RECORD_AUDIO
        ).check();
  }

  /**
   * A new ChatErrorCallback is built on every tap, bound to this fragment.
   */
  public void requestCameraAccess(View view) {
    PermissionRequest.with(requireContext())
        .setPermissionListener(new ChatErrorCallback(this))
        .setDeniedMessage(R.string.permission_camera_denied)
        .setPermissions(
            Manifest.permission.CAMERA
        ).check();
  }

  private void showAttachmentPicker() {
    if (getContext() == null) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    // Item indexes from R.array.char_picker_items are matched by position in
    // onAttachmentOptionSelected, so the array order and the switch cases must change together.
    builder.setItems(R.array.char_picker_items, this::onAttachmentOptionSelected);
    builder.create().show();
  }

  /**
   * Index to source: 0 camera (request 101), 1 gallery (104), 2 video (100), 3 files (103), 4 PDF
   * scanner via GalleRoActivity. The remaining picker arguments are identical for every source.
   */
  private void onAttachmentOptionSelected(DialogInterface dialog, int which) {
    switch (which) {
      case 4:
        trackAttachmentSource(UploadSource.PdfScanner);

        GalleRoActivity.Launcher.start(this);
        break;

      case 3:
        trackAttachmentSource(UploadSource.Files);

        IntentUtility.startResourcePicker(
            this,
            103,
            200,
            222,
            null,
            projectId
        );

        break;

      case 2:
        trackAttachmentSource(UploadSource.Video);

        launchVideoPicker();
        break;

      case 1:
        trackAttachmentSource(UploadSource.Gallery);

        IntentUtility.startResourcePicker(
            this,
            104,
            200,
            222,
            null,
            projectId
        );

        break;

      case 0:
        trackAttachmentSource(UploadSource.Camera);

        launchCamera();
        break;

      default:
        break;
    }

    // The dialog is dismissed for every index, including unknown ones.
    dialog.dismiss();
  }

  /**
   * Hands the bar to the recorder. The recorder later comes back with a fresh instance with no
   * arguments, so typed text is not kept; only state held in the view models survives.
   */
  private void openRecorderFragment() {
    replaceFragment(ProjectChatRecorderFragment.newInstance(projectId), R.id.message_bar);
  }

  private void launchCamera() {
    IntentUtility.startResourcePicker(
        this,
        101,
        200,
        222,
        null,
        projectId
    );
  }

  private void launchVideoPicker() {
    IntentUtility.startResourcePicker(
        this,
        100,
        200,
        222,
        null,
        projectId
    );
  }

  private void trackAttachmentSource(@NonNull UploadSource source) {
    if (projectId != null) {
      eventBus.track(new AttachmentOptionEvent(projectId, source.getValue()));
    }
  }

  /**
   * Tracking needs a MIME type, a category and a project id. If any is missing, nothing is sent.
   */
  private void sendFileEvent(@Nullable String mimeType, @Nullable ToolCategory category) {
    if (mimeType == null || category == null) {
      return;
    }

    if (projectId != null) {
      eventBus.track(new ChatFileCreatedEvent(projectId, mimeType, category.getValue()));
    }
  }

  /**
   * Null emissions are ignored, so the last known project id stays in use.
   */
  private void onProjectChanged(@Nullable Project project) {
    if (project == null) {
      return;
    }

    projectId = project.getId();
  }

  private void onProjectMembersChanged(@Nullable Map<String, String> members) {
    projectMembers = members;
  }

  /**
   * Idle controls show only when the text is empty and no reply preview is visible. For example,
   * an empty box with a reply open still shows the send button.
   */
  private void updateControlsState() {
    if (isMessageBoxEmpty() && (answerView == null || answerView.getVisibility() == View.GONE)) {
      showIdleControls();
    } else {
      showEditingControls();
    }
  }

  /**
   * Whitespace-only text is ignored after trimming. The current reply target, possibly null, is
   * sent along as the parent. Clearing the target afterwards makes the observer hide the preview.
   */
  private void sendMessage(View view) {
    String text = binding.messageEditText.getText().toString().trim();

    if (projectId == null || text.isEmpty()) {
      return;
    }

    eventBus.track(new TextMessageEvent(projectId));
    messageViewModel.sendTextMessage(
        text,
        messageViewModel.getMessageToAnswer().getValue(),
        projectId,
        userId
    );

    binding.messageEditText.setText("");
    projectViewModel.setDescription(userId);
    messageViewModel.setMessageToAnswer(null);
  }

  private boolean isMessageBoxEmpty() {
    // Untrimmed length, so a box holding only spaces counts as non-empty here even though
    // sendMessage ignores it.
    return binding.messageEditText.getText().length() == 0;
  }

  /**
   * Three cases. With no message and no preview, nothing happens. With no message but a preview,
   * the preview is hidden and the normal border is restored. With a message, editing controls and
   * the answer border are shown, then the preview is bound or inflated.
   */
  private void onAnswerMessageChanged(@Nullable ReducedMessage message) {
    if (message == null && answerView == null) {
      return;
    }

    if (message == null) {
      answerView.setVisibility(View.GONE);
      resetControlsIfEmpty();

      binding.messageBoxWrapperLinear.setBackground(ContextCompat.getDrawable(
          binding.getRoot().getContext(),
          R.drawable.border_message_chat_box
      ));

      return;
    }

    showEditingControls();

    binding.messageBoxWrapperLinear.setBackground(ContextCompat.getDrawable(
        binding.getRoot().getContext(),
        R.drawable.border_message_chat_box_answer
    ));

    ViewStub stub = binding.getRoot().findViewById(R.id.messageToAnswer);
    // Once inflated, a ViewStub is replaced in the hierarchy and findViewById returns null. A null
    // stub therefore means the preview already exists and answerView is reused.
    final boolean isReady = stub == null || stub.getInflatedId() != View.NO_ID;

    if (isReady) {
      bindAnswerPreview(message, answerView);
    } else {
      inflateAnswerStub(stub, message);
    }
  }

  private void inflateAnswerStub(@Nullable ViewStub stub, @NonNull ReducedMessage message) {
    if (stub == null) {
      return;
    }

    // The listener is set before inflate() because it fires during that call, binding the preview
    // and wiring its close button.
    stub.setOnInflateListener((stubInstance, inflatedView) -> {
      onAnswerInflated(message, stubInstance, inflatedView);
    });

    stub.inflate();
    stub.setVisibility(View.VISIBLE);
  }

  private void onAnswerInflated(
      @NonNull ReducedMessage message,
      ViewStub stubInstance,
      View inflatedView
  ) {
    View close = inflatedView.findViewById(R.id.close);
    // Wired only once, at inflation. Clearing the target lets the observer hide the preview.
    close.setOnClickListener(this::onCloseAnswerClicked);

    bindAnswerPreview(message, inflatedView);
  }

  private void onCloseAnswerClicked(View view) {
    messageViewModel.setMessageToAnswer(null);
  }

  private void bindAnswerPreview(
      @NonNull ReducedMessage message,
      @NonNull View answerView
  ) {
    TextView parentAuthor = answerView.findViewById(R.id.parentAuthor);
    TextView parentText = answerView.findViewById(R.id.parentText);
    SimpleDraweeView imageView = answerView.findViewById(R.id.parentImageView);

    imageView.setVisibility(View.GONE);
    // The name is looked up by author id. The unknown-author string is used both when members are
    // not loaded yet and when the id is missing from the map.
    parentAuthor.setText(
        projectMembers != null
            ? projectMembers.getOrDefault(
                message.getAuthorId(),
                getResources().getString(R.string.chat_author_unknown)
            )
            : getResources().getString(R.string.chat_author_unknown)
    );

    String type = message.getMessageType();

    // The image is hidden first and re-shown only for media and audio types. Unlisted types keep
    // the text left by the previous binding.
    switch (type) {
      case "TEXT":
        parentText.setText(message.getContent());
        break;

      case "DOCUMENT":
      case "VIDEO":
      case "IMAGE":
        parentText.setText(null);
        loadThumbnail(imageView, message);
        imageView.setVisibility(View.VISIBLE);
        break;

      case "AUDIO":
        // Duration is in seconds. For example, 95 becomes 95,000 ms and shows as "01:35".
        String duration = timeFormat.format(new Date(message.getDuration() * 1000L));
        parentText.setText(duration);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.ic_outline_voicemail);
        break;

      default:
        break;
    }

    // Kept so later replies rebind into the same view and the visibility checks in
    // updateControlsState see it.
    this.answerView = answerView;
    this.answerView.setVisibility(View.VISIBLE);
  }

  private void loadThumbnail(SimpleDraweeView imageView, ReducedMessage message) {
    // The thumbnail's storage name is derived from the message content. The callback sets the
    // resolved URI on the view whenever loading completes.
    messageViewModel.loadUserInfo(
        projectId,
        Message.getThumbnailNameInStorage(message.getContent()),
        imageView::setImageURI
    );
  }

  /**
   * Gaining focus recomputes the controls fully. Losing focus only falls back to idle when the box
   * is empty, so a reply in progress keeps the send button.
   */
  private void onMessageBoxFocusChanged(View view, boolean didGetFocus) {
    if (didGetFocus) {
      updateControlsState();
    } else {
      resetControlsIfEmpty();
    }
  }

  private void resetControlsIfEmpty() {
    if (isMessageBoxEmpty()) {
      showIdleControls();
    }
  }

  private void onTextChanged2(CharSequence s, int start, int before, int count) {
    // start + count is the index just past the inserted text, not the total length. Typing the
    // 10,000th character at start 9,999 with count 1 gives 10,000 and shows the toast.
    checkTextLength(start + count);
  }

  private void checkTextLength(final int count) {
    if (count == MAX_TEXT_LENGTH) {
      Toast.makeText(
          binding.messageEditText.getContext(),
          getResources().getString(
              R.string.fragment_project_chat_error_max_text_length_message,
              MAX_TEXT_LENGTH.toString()
          ),
          Toast.LENGTH_LONG
      ).show();
    }

    // Runs on every text change, so the buttons follow the box content.
    updateControlsState();
  }

  public void showIdleControls() {
    binding.documentsButton.setVisibility(View.VISIBLE);
    binding.cancelButton.setVisibility(View.GONE);

    binding.recordingFrame.setVisibility(View.VISIBLE);
    binding.recordingStartButton.setVisibility(View.VISIBLE);
    binding.messageEditText.setVisibility(View.VISIBLE);
    binding.cameraButton.setVisibility(View.VISIBLE);
    binding.sendMessageButton.setVisibility(View.GONE);
  }

  public void showEditingControls() {
    // The cancel button stays hidden in both control sets.
    binding.cancelButton.setVisibility(View.GONE);

    binding.recordingFrame.setVisibility(View.GONE);
    binding.recordingStartButton.setVisibility(View.GONE);
    binding.messageEditText.setVisibility(View.VISIBLE);
    binding.cameraButton.setVisibility(View.GONE);
    binding.sendMessageButton.setVisibility(View.VISIBLE);
    binding.documentsButton.setVisibility(View.GONE);
  }

  // Entry points used by the text watcher and the permission callbacks of this screen.
  public static void handleTextChanged(
      ProjectChatMessageFragment fragment,
      CharSequence s,
      int start,
      int before,
      int count
  ) {
    fragment.onTextChanged2(s, start, before, count);
  }

  public static void openRecorder(ProjectChatMessageFragment fragment) {
    fragment.openRecorderFragment();
  }

  public static void startCamera(ProjectChatMessageFragment fragment) {
    fragment.launchCamera();
  }

  public static void openAttachmentPicker(ProjectChatMessageFragment fragment) {
    fragment.showAttachmentPicker();
  }
}
