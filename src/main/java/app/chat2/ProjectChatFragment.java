/*
 * Runs the chat screen for one project. The screen has a reversed list of messages fed by
 * MessageViewModel LiveData, a search field that swaps in a second adapter for results, and a
 * context menu for selected messages. onCreate reads the project id and the signed-in user and
 * finishes the activity if any of them is missing; otherwise it builds the player and adapters and
 * starts a cache sync. onViewCreated wires the list, listeners and observers, but returns early
 * when onCreate bailed out. The selectedMessages map decides how a tap behaves and which menu is
 * shown. File actions go through withDownloadedFile, which uses a local copy if one exists or else
 * downloads the file with a worker first.
 */
package app.chat2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import de.mycrafty.mycrafty.R;

import app.files.TaskCallback;

import app.dialog.AppUtilsKt;

import app.dialog.DialogsKt;

import app.dialog.SnackbarUtilsKt;

import app.files.IntentUtility;

import app.files.FileUtility;

import app.files.UiUtility;

import folders.FolderPickerFragment;

import chatsearch.ChatSearchFragment;

import chatsearch.ChatSearchFilter;

import app.project.ProjectViewModel;

import app.chat.MessageViewModel;

import app.filehandling.FileViewModel;

import io.ixvovel.mycrafty.utils.logging.Logger;

import analytics.AnalyticsTracker;

import analytics.ToolCategory;

import tracing.PerformanceTraceManager;

import app.analytics.ProjectNoteEvent;

import app.analytics.ChatFileCreatedEvent;

import app.analytics.SearchEvent;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.Message;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.service.filehandling.worker.CacheSyncWorker;
import io.ixvovel.mycrafty.service.filehandling.worker.SingleDownloadFileWorker;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.base.LoadingFragment;
import io.ixvovel.mycrafty.ui.base.BaseActivity;
import io.ixvovel.mycrafty.ui.project.details_activity.ProjectDetailsActivity;
import io.ixvovel.mycrafty.ui.project.pdf_activity.MCAPdfActivity;
import io.ixvovel.mycrafty.ui.sharing.SharingActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import chat.storage.FirebaseChatStorage;

import app.location.LocationStatus;

import stickyheader.StickyHeaderDecoration;

import kotlin.Unit;

import app.ui.binding.FragmentProjectChatBinding;

/**
 * When onCreate exits early, projectViewModel, player and both adapters stay null, which is why
 * onViewCreated, onDestroyView and onDetach check for null.
 */
public class ProjectChatFragment extends InjectableFragment {
  /**
   * Comes from the "PROJECT_ID" argument, which newInstance writes.
   */
  private String projectId;
  private SimpleExoPlayer player;
  private ProjectViewModel projectViewModel;
  private MessageViewModel chatViewModel;
  private FileViewModel activityViewModel;
  private ChatAdapter messageAdapter;
  private ChatAdapter searchAdapter;
  private Project project;
  /**
   * The signed-in user's uid, compared with message author ids and passed to the view models.
   */
  private String userId;
  /**
   * Lower-cased with Locale.ROOT because it is used as the key into project.getMembers() to find
   * the user's role.
   */
  private String userEmail;
  private FragmentProjectChatBinding binding;
  AnalyticsTracker eventDispatcher;
  // Keeps the newest message in view when items are inserted while the list is near its start.
  private final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
      super.onItemRangeInserted(positionStart, itemCount);
      // Reads the Integer tag of the list's first attached child, and scrolls to position 0 only
      // when that tag is below 5. A reader who has scrolled further away is not pulled back. An
      // empty list or a child without an Integer tag skips the scroll.
      View firstVisibleItem = binding.chatMessagesList.getChildAt(0);
      if (firstVisibleItem != null
              && firstVisibleItem.getTag() != null
              && firstVisibleItem.getTag() instanceof Integer
              && (int) firstVisibleItem.getTag() < 5) {
        binding.chatMessagesList.smoothScrollToPosition(0);
      }
    }
  };
  /**
   * Keyed by message id. While it is not empty, taps toggle selection instead of opening messages,
   * and onCreateOptionsMenu shows the message context menu instead of the title bar.
   */
  private final HashMap<String, Message> selectedMessages = new HashMap<>();
  private final ChatMessageListener messageActionListener = new ChatMessageListener() {

    @Override
    public void onMessageClick(Message message) {
      // While a selection exists, a plain tap behaves like a long press and adds or removes the
      // message.
      if (!selectedMessages.isEmpty()) {
        onMessageLongClick(message);
        return;
      }
      openMessage(message);
    }

    @Override
    public void onMessageLongClick(Message message) {
      toggleSelection(message);
    }

    @Override
    public void onMessageEdit(Message message, String actionType) {
      // Any action string other than "SHARE" or "ANSWER" is ignored.
      switch (actionType) {
        case "SHARE": shareMessage(message); break;
        case "ANSWER": answerMessage(message); break;
      }
    }

    @Override
    public void onAuthorClick(String messageId) {
      // An author click is routed to a retry of the upload for that message id.
      chatViewModel.retryUpload(messageId);
    }

    @Override
    public void onTagClick(String messageId) {
      // A null or empty id is ignored, so scrollToMessage never compares an empty id.
      if (TextUtils.isEmpty(messageId)) {
        return;
      }
      scrollToMessage(messageId);
    }
  };
     private LinearLayoutManager layoutManager;
     private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            // The last state reported by onScrollStateChanged, used to tell flings and drags apart
            // in onScrolled.
            private int scrollState;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Hides the scroll-down button when the list moves in the negative direction or
                // can no longer scroll in the positive direction.
                if(binding.fabScrollDown.getVisibility() == View.VISIBLE && (dy < 0 || !recyclerView.canScrollVertically(1))) {
                    binding.fabScrollDown.hide();
                }

                if(binding.fabScrollDown.getVisibility() != View.VISIBLE && dy > 0) {
                    binding.fabScrollDown.show();
                }

                // The search bar is hidden only during a fling (SETTLING) of more than 10 px in
                // the positive direction. It comes back on a drag or fling of more than 10 px in
                // the negative direction. Moves of 10 px or less leave it as it is.
                if (dy > 10 && scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    binding.searchTopLayout.setVisibility(View.GONE);
                } else if (dy < -10) {
                    if (scrollState == RecyclerView.SCROLL_STATE_SETTLING ||
                            scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        binding.searchTopLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                this.scrollState = newState;
            }
        };

  public ProjectChatFragment() {
    super(R.layout.fragment_project_chat);
  }

    /**
     * The current search text becomes the filter term before ChatSearchFragment opens.
     * project.getId() needs the project to have arrived through updateProject.
     */
    public void onSearchClick(View view) {
      UiUtility.hideKeyboard(getAppCompatActivity(), view.getRootView());
      chatViewModel.setFilterTerm(binding.searchEditText.getText().toString());
      addFragment(ChatSearchFragment.newInstance(project.getId()),
              R.id.content_main, false);
    }
  /**
   * With a selection active, a share tap only toggles selection. Otherwise the file is made local
   * first, downloading it if needed, and then shared from its app-space path.
   */
  private void shareMessage(Message message) {
    if (!selectedMessages.isEmpty()) {
      toggleSelection(message);
      return;
    }
    withDownloadedFile(message, new TaskCallback<FileData>() {
      @Override
      public void onFailure(Exception e) {
        showErrorMessageResource(R.string.can_not_share);
      }

      @Override
      public void onSuccess(FileData file) {
        viewLocalFile(file);
      }
    });
  }

  /**
   * Opens the folder picker so a chat file can be stored in the project's "files" area.
   */
  private void showShareDialog(FileData fd) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
    // An earlier fragment tagged "dialog" is removed in the same transaction, so only one picker
    // is on screen.
    Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("dialog");
    if (prev != null) {
      fragmentTransaction.remove(prev);
    }
    fragmentTransaction.addToBackStack(null);
    List<FileData> files = new ArrayList<>();
    files.add(fd);
    // The user's role comes from the member entry for userEmail. It falls back to an empty string
    // when the user is not found.
    Contact contact = project.getMembers().get(userEmail);
    String role = null;
    if (contact != null) {
      role = contact.getRoleOrDefault();
    }
    // The 100 passed here is the same value that onActivityResult compares the "task" extra with.
    FolderPickerFragment folderPickerFragment = FolderPickerFragment.newInstance(projectId, "files",
        null, files, (role != null) ? role : "", 100);
    folderPickerFragment.setTargetFragment(this, 700);
    folderPickerFragment.setCancelable(false);
    folderPickerFragment.show(fragmentTransaction, "dialog");
  }

  private void openUri(Uri uri) {
    // Guards requireContext, which throws once the fragment is detached.
    if (getActivity() == null) {
      return;
    }
    IntentUtility.playVideo(requireContext(), uri);
  }

  private void sendPhotoEditorEvent(String fileType) {
    // Nothing is tracked when the mime type could not be found or no project id is set.
    if (null == fileType || null == projectId) {
      return;
    }
    eventDispatcher.track(
            new ChatFileCreatedEvent(projectId, fileType, ToolCategory.PhotoEditor.getValue()));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != Activity.RESULT_OK || data == null) {
      return;
    }

    if (data.hasExtra("task") && data.getIntExtra("task", 100) == 100) {
      String folderId = data.getStringExtra("f_target");
      ArrayList<String> fileIds = data.getStringArrayListExtra("f_selected");
      if (fileIds != null) {
        // Only the first id in "f_selected" is uploaded; showShareDialog hands the picker a single
        // file.
        activityViewModel.uploadFile(fileIds.get(0), projectId, "files", folderId);
      }
      return;
    }

    ArrayList<String> tagsList = data.getStringArrayListExtra("tagList");

    ArrayList<Uri> selectedFiles = data.getParcelableArrayListExtra("resources");
    if (selectedFiles == null) {
      return;
    }

    for (Uri file : selectedFiles) {
      // Without a context the analytics event is skipped, but the upload below still runs.
      if (getContext() != null) {
        sendPhotoEditorEvent(AppUtilsKt.getMimeType(getContext(), file));
      }

      chatViewModel.uploadNewMessageFile(file.toString(), tagsList, projectId, null);
    }
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
    // Power-saver mode is on only when the stored status value is 0. When the key is missing, the
    // default of 1 leaves it off.
    boolean isPowerSaver = preferences.getInt(getString(R.string.preference_key_status), 1) == 0;
    userId = FirebaseAuth.getInstance().getUid();
    projectId = getArguments() == null ? null : getArguments().getString("PROJECT_ID");
    userEmail = FirebaseAuth.getInstance().getCurrentUser() != null
                    && FirebaseAuth.getInstance().getCurrentUser().getEmail() != null
        ? FirebaseAuth.getInstance().getCurrentUser().getEmail().toLowerCase(Locale.ROOT) : null;
    // A missing project id, uid or email ends the screen. The fields set below stay null, and
    // onViewCreated sees that through projectViewModel.
    if (projectId == null || userId == null || userEmail == null) {
      finishActivity();
      return;
    }

    enqueueCacheSync(projectId);
    // One player is shared by both adapters and is released in onDetach.
    player = new SimpleExoPlayer.Builder(requireContext()).build();
    projectViewModel = getActivityScopeViewModelProvider().get(ProjectViewModel.class);
    projectViewModel.load(projectId, userId);
    activityViewModel = getActivityScopeViewModelProvider().get(FileViewModel.class);
    // The search adapter gets no load-more callback, so only the main message list pages older
    // messages through loadMoreMessages.
    searchAdapter = new ChatAdapter(messageActionListener,
            null, player, isPowerSaver);
    messageAdapter = new ChatAdapter(messageActionListener,
            this::loadMoreMessages, player, isPowerSaver);
    messageAdapter.setHasStableIds(true);
    // Both adapters share one observer, so the scroll-to-newest check applies to search results as
    // well.
    messageAdapter.registerAdapterDataObserver(adapterDataObserver);
    searchAdapter.registerAdapterDataObserver(adapterDataObserver);
    // The loading overlay is removed by whichever comes first: the first child attaching
    // (clearChatState), a search result, or the 750 ms updateEmptyState timer.
    addFragment(LoadingFragment.newInstance(), R.id.content_main, false);
    new Handler(Looper.getMainLooper()).postDelayed(this::updateEmptyState, 750);
  }

  /**
   * Removes every child-attach listener, including the one that called it, so this runs only for
   * the first attached child.
   */
  private void clearChatState() {
    removeLoadingFragment();
    binding.chatListEmptyView.setVisibility(View.GONE);
    binding.chatMessagesList.clearOnChildAttachStateChangeListeners();
  }

  /**
   * Goes back from search results to the full message list and drops the search result held by the
   * view model.
   */
  private void resetFilter(View view) {
    binding.filter.filterContainer.setVisibility(View.GONE);
    binding.chatMessagesList.setAdapter(messageAdapter);
    binding.chatListEmptyView.setVisibility(View.GONE);
    chatViewModel.clearSearchResult();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Tagging is allowed unless the "tagging" flag in "profileLimits" has been set to false.
    boolean isTaggingAllowed = requireContext().getSharedPreferences("profileLimits",
        Context.MODE_PRIVATE).getBoolean("tagging", true);
    Activity activity = getActivity();
    // The menu is left to the base class until the host is a BaseActivity with a toolbar title
    // and the project has loaded. updateProject refreshes the menu once the project arrives.
    if (!(activity instanceof BaseActivity)
        || activity.findViewById(R.id.toolbar_title) == null
            || project == null) {
      super.onCreateOptionsMenu(menu, inflater);
      return;
    }

    boolean isNoteInteractable = false;
    // With no selection, the toolbar shows the project name. Tapping the title opens the note
    // dialog, which is editable only for members whose role passes isAdminRole.
    if (selectedMessages.isEmpty()) {
      Contact contact = project.getMembers().get(userEmail);
      if (contact != null && ProjectViewModel.isAdminRole(contact.getRoleOrDefault())) {
        isNoteInteractable = true;
      }
      final boolean isNoteEditable = isNoteInteractable;
      getActivity().findViewById(R.id.toolbar_title).setOnClickListener(
          view -> showNoteDialog(isNoteEditable, view)
      );
      ((BaseActivity) activity).setToolbarTitle(R.drawable.ic_close_colored,
              project != null ? project.getName() : null
      );

    } else {
      // In selection mode the menu is replaced by the message context menu. Forward stays visible
      // for any selection size; every other item depends on having exactly one message selected.
      boolean canSeeReadReport = false;
      boolean canOpen = false;
      boolean canEdit = false;
      boolean canDelete = false;
      boolean canCopy = false;
      boolean canAnswer = false;
      boolean canShare = true;
      menu.clear();
      ((BaseActivity) activity).setToolbarTitle(R.drawable.ic_nav_colored, null);
      inflater.inflate(R.menu.menu_chat_message_context, menu);
      boolean isSingleMessage = selectedMessages.size() == 1;
      if (isSingleMessage) {
        Message message = selectedMessages.values().iterator().next();
        canSeeReadReport = true;
        canOpen = message.hasDownloadableContent();
        canEdit = message.getMessageType().equals("IMAGE");
        // Delete is offered for the user's own message that is at most two days old (isRecent), or
        // for any message when the user is owner, supervisor or external supervisor.
        isNoteInteractable = (message.getAuthorId().equals(userId)
                          && isRecent(message.getTimestamp()))
                          || project.userIsOwnerOrSupervisorOrExternalSupervisor(userId);
        canDelete = isNoteInteractable;
        canCopy = message.getMessageType().equals("TEXT");
        canAnswer = true;
      }

      menu.findItem(R.id.projectChatMenuReadReport).setVisible(canSeeReadReport);
      menu.findItem(R.id.projectChatMenuForwardItem).setVisible(canShare);
      // Tag also needs the tagging flag read above.
      menu.findItem(R.id.projectChatMenuTagItem).setVisible(isSingleMessage && isTaggingAllowed);
      menu.findItem(R.id.projectChatMenuOpenItem).setVisible(canOpen);
      menu.findItem(R.id.projectChatMenuEditItem).setVisible(canEdit);
      menu.findItem(R.id.projectChatMenuShareItem).setVisible(canOpen);
      menu.findItem(R.id.projectChatMenuCopyItem).setVisible(canCopy);
      menu.findItem(R.id.projectChatMenuDeleteItem).setVisible(canDelete);
      menu.findItem(R.id.projectChatMenuAnswer).setVisible(canAnswer);
    }
    super.onCreateOptionsMenu(menu, inflater);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
    setHasOptionsMenu(true);
    // Inflated through a themed copy of the inflater and not attached to the container; the root
    // is returned for the framework to attach.
    binding = FragmentProjectChatBinding.inflate(
            UiUtility.createThemedLayoutInflaterCopy(inflater.getContext())
    );
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    // Both view models exist only if onCreate completed and onViewCreated got past its guard. In
    // any other case no observers were added.
    if (projectViewModel != null && chatViewModel != null) {
      chatViewModel.getSearchResult().removeObservers(getViewLifecycleOwner());
      chatViewModel.getDeletedMessage().removeObservers(getViewLifecycleOwner());
      chatViewModel.getChangedMessage().removeObservers(getViewLifecycleOwner());
      chatViewModel.getNewMessage().removeObservers(getViewLifecycleOwner());
      projectViewModel.getProjectData().removeObservers(getViewLifecycleOwner());
      projectViewModel.getProjectMembers().removeObservers(getViewLifecycleOwner());
      projectViewModel.getLowestLastOpenedTimeStamp().removeObservers(getViewLifecycleOwner());
    }
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    // The player is null when onCreate ended early.
    if (player != null) {
      player.release();
    }
    super.onDetach();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    Activity activity = getAppCompatActivity();
    if (activity == null) {
      return super.onOptionsItemSelected(item);
    }

    if (item.getItemId() == android.R.id.home) {
      // Home leaves the screen when nothing is selected; otherwise it only cancels the selection.
      if (selectedMessages.isEmpty()) {
        UiUtility.hideKeyboard(getAppCompatActivity(), binding.getRoot());
        onBackPressed();
      } else {
        clearSelection();
      }
      return true;
    }

    if (item.getItemId() == R.id.projectChatMenuDeleteItem) {
      confirmDeleteMessages();
      return true;
    }

    if (item.getItemId() == R.id.projectChatMenuCopyItem) {
      ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(
              Context.CLIPBOARD_SERVICE);
      // Copy uses the first value in the map. The menu offers copy only for a single TEXT message,
      // so there is exactly one. An empty map shows a generic error.
      Iterator<Message> iterator = selectedMessages.values().iterator();
      if (iterator.hasNext()) {
        Message iteratedMessage = iterator.next();
        ClipData clip = ClipData.newPlainText(
                getString(R.string.fragment_project_chat_menu_copy_title),
                iteratedMessage.getContent()
        );
        clipboardManager.setPrimaryClip(clip);
        showSuccessMessageResource(R.string.fragment_project_chat_menu_copy_toast_text);
        clearSelection();

      } else {
        SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
      }
      return true;
    }

    if (item.getItemId() == R.id.projectChatMenuForwardItem) {
      Iterator<Message> iterator = selectedMessages.values().iterator();
      if (iterator.hasNext()) {
        Intent fwdIntent = new Intent(getContext(), SharingActivity.class);
        fwdIntent.putExtra("ORIGIN_PROJECT", project.getId());
        // Forward hands every selected message to the sharing screen, not only the first one.
        fwdIntent.putParcelableArrayListExtra(
                "MESSAGES_LIST",
                new ArrayList<>(selectedMessages.values())
        );
        startActivity(fwdIntent);
        clearSelection();
      } else {
        SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
      }
      return true;
    }

    if (item.getItemId() == R.id.projectChatMenuTagItem) {
      Iterator<Message> iterator = selectedMessages.values().iterator();
      if (iterator.hasNext()) {
        Message message = iterator.next();
        Contact contact = project.getMembers().get(userEmail);
        // Tag edits are allowed when the user wrote the message or holds an admin role in the
        // project.
        ProjectDetailsActivity.openTagging(getContext(), message, project,
                message.getAuthorId().equals(userId)
                        || (contact != null
                        && ProjectViewModel.isAdminRole(contact.getRoleOrDefault())));
            clearSelection();
        } else {
            SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
        }
        return true;
    }

    if (item.getItemId() == R.id.projectChatMenuEditItem) {
      Iterator<Message> iterator = selectedMessages.values().iterator();
      if (iterator.hasNext()) {
        editMessage(iterator.next());
        clearSelection();
      } else {
        SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
      }
      return true;
    }

    if (item.getItemId() == R.id.projectChatMenuAnswer) {
      Iterator<Message> iterator = selectedMessages.values().iterator();
      if (iterator.hasNext()) {
        answerMessage(iterator.next());
        clearSelection();
      } else {
        SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
      }
      return true;
    }

    if (item.getItemId() == R.id.projectChatMenuOpenItem) {
      Iterator<Message> iterator = selectedMessages.values().iterator();
      if (iterator.hasNext()) {
        // clearSelection below runs right away. The file opens later, from the callback, once any
        // download finishes.
        withDownloadedFile(iterator.next(), new TaskCallback<FileData>() {
          @Override
          public void onFailure(Exception e) {
            Logger.logError(e);
            showErrorMessageResource(R.string.error_download);
          }

          @Override
          public void onSuccess(FileData file) {
            IntentUtility.openFile(getActivity(), file, Intent.ACTION_VIEW);
          }
        });
          clearSelection();
      } else {
          SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
      }
      return true;

    }

    if (item.getItemId() == R.id.projectChatMenuShareItem) {
      Iterator<Message> iterator = selectedMessages.values().iterator();
      if (iterator.hasNext()) {
          // Looks up the file record for the selected message and opens the folder picker to file
          // it.
          showShareDialog(messageAdapter.findFileData(iterator.next()));
          clearSelection();
      } else {
          SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
      }
      return true;
    }

    if (item.getItemId() == R.id.projectChatMenuReadReport) {
      Iterator<Message> iterator = selectedMessages.values().iterator();
      if (iterator.hasNext()) {
          ProjectDetailsActivity.openReadReport(getAppCompatActivity(), iterator.next(), project);
          clearSelection();
      } else {
          SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Rebuilds the menu each time the screen resumes, so the title and context items match the
    // current selection and project.
    refreshOptionsMenu();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // onCreate bailed out, so there is nothing to wire up.
    if (projectViewModel == null) {
      return;
    }
    chatViewModel = getActivityScopeViewModelProvider().get(MessageViewModel.class);
    if (chatViewModel.getLocationLiveData() != null) {
      chatViewModel.getLocationLiveData().observe(getViewLifecycleOwner(), this::onLocationChanged);
    }

    // The project is handed to the chat view model one second after view creation, on the main
    // thread.
    new Handler(Looper.getMainLooper()).postDelayed(this::setChatProject, 1000);
    // The first child view that attaches removes the loading overlay and the empty view.
    binding.chatMessagesList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override
      public void onChildViewDetachedFromWindow(View view) {

      }

      @Override
      public void onChildViewAttachedToWindow(View view) {
        clearChatState();
      }
    });
      // reverseLayout is true, so adapter position 0 sits at the bottom edge; scrollToBottom and
      // the data observer scroll to position 0.
      layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
      // Sticky headers always come from messageAdapter, even while searchAdapter is the one shown.
      binding.chatMessagesList.addItemDecoration(new StickyHeaderDecoration(messageAdapter));
    binding.chatMessagesList.addOnScrollListener(scrollListener);
    binding.chatMessagesList.setHasFixedSize(false);
    // Views of type 0 are never kept in the recycled pool.
    binding.chatMessagesList.getRecycledViewPool().setMaxRecycledViews(0, 0);
    binding.chatMessagesList.setLayoutManager(layoutManager);
    binding.chatMessagesList.setAdapter(messageAdapter);

      binding.fabScrollDown.setOnClickListener(this::scrollToBottom);

      binding.searchClear.setOnClickListener(this::clearSearchText);

      // The watcher forwards text changes to onSearchTextChanged, which shows or hides the clear
      // button.
      binding.searchEditText.addTextChangedListener(new DelegatingTextWatcher(this));

      binding.searchFilterButton.setOnClickListener(this::onSearchClick);

      binding.filter.closeFilterButton.setOnClickListener(this::resetFilter);

      binding.searchEditText.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
      // The message input bar gets the same arguments as this fragment, including "PROJECT_ID".
      replaceFragment(ProjectChatMessageFragment.newInstance(getArguments()), R.id.message_bar);
      // Deletions and edits update only messageAdapter, not the search results.
      chatViewModel.getDeletedMessage().observe(getViewLifecycleOwner(), messageAdapter::removeMessage);

      chatViewModel.getChangedMessage().observe(getViewLifecycleOwner(), messageAdapter::updateMessage);

      chatViewModel.getSearchResult().observe(getViewLifecycleOwner(), this::showSearchResults);

      chatViewModel.getNewMessage().observe(getViewLifecycleOwner(), this::onNewMessage);

      // Chat files go to both adapters, so file lookups work in search results too.
      chatViewModel.getChatFiles(projectId).observe(getViewLifecycleOwner(), this::updateFiles
    );

    projectViewModel.getProjectData().observe(getViewLifecycleOwner(), this::updateProject);

      projectViewModel.getLowestLastOpenedTimeStamp().observe(getViewLifecycleOwner(),
              this::updateLowestLastOpen);

      projectViewModel.getProjectMembers().observe(getViewLifecycleOwner(),
              this::updateProjectMembers
    );
  }

    private void updateLowestLastOpen(Long lowestLastOpenTimeStamp) {
        messageAdapter.setLowestLastOpen(lowestLastOpenTimeStamp);
    }

    /**
     * The adapter and layout manager are detached and reattached so that every row is laid out
     * again with the new author names. notifyDataSetChanged then forces a rebind.
     */
    private void updateProjectMembers(Map<String, String> projectMembers) {
      messageAdapter.setAuthorNames(projectMembers);
        RecyclerView.Adapter<?> currentAdapter = binding.chatMessagesList.getAdapter();
        binding.chatMessagesList.setAdapter(null);
        binding.chatMessagesList.setLayoutManager(null);
        binding.chatMessagesList.setAdapter(currentAdapter);
        binding.chatMessagesList.setLayoutManager(layoutManager);
      messageAdapter.notifyDataSetChanged();
      // Stops the "collection_chat_loaded" performance trace once member names are in place.
      PerformanceTraceManager
                .getInstance()
                .stopTrace("collection_chat_loaded");
    }

    // Location updates are observed but not used by this screen.
    private void onLocationChanged(LocationStatus geoPoint) {
    }

    /**
     * A null project is ignored. A real one is stored and the menu rebuilt, because
     * onCreateOptionsMenu needs project to be set.
     */
    private void updateProject(Project updatedProject) {
        if(updatedProject == null)
            return;
        project = updatedProject;
        refreshOptionsMenu();
        projectViewModel.setLabel(userId);
    }

    /**
     * The overlay is removed even when the result is null. An empty result shows an error, clears
     * the search list and shows the empty view. Any non-null result switches the list to
     * searchAdapter and shows the filter bar with its description.
     */
    private void showSearchResults(List<Message> result) {
        removeLoadingFragment();
        if(result == null)
            return;

        if(result.isEmpty()) {
            showErrorMessageResource(R.string.no_search_results);
            searchAdapter.setMessages(Collections.<Message>emptyList());
            binding.chatListEmptyView.setVisibility(View.VISIBLE);
        } else {
            binding.chatListEmptyView.setVisibility(View.GONE);
            searchAdapter.setMessages(result);
        }
        binding.filter.filterContainer.setVisibility(View.VISIBLE);
        binding.chatMessagesList.setAdapter(searchAdapter);
        binding.filter.filterTextView.setText(chatViewModel.getFilterConfig().describe(getResources()));
    }

    private void updateFiles(List<FileData> files) {
      messageAdapter.setFileData(files);
      searchAdapter.setFileData(files);
    }

    /**
     * A message is added only if it has an author and is either the user's own or has content
     * other than "NOTSET". For example, another member's "NOTSET" message is skipped, while the
     * user's own "NOTSET" message is shown.
     */
    private void onNewMessage(Message message) {
        if(message.getAuthorId() != null
                && (message.getAuthorId().equals(userId)
                || !message.getContent().equals("NOTSET")))
      messageAdapter.addMessage(message);
    }

    private void answerMessage(Message message) {
      chatViewModel.setMessageToAnswer(message);
  }

    /**
     * The work is unique per project id with KEEP. A second call while a sync for the same project
     * is pending or running is dropped rather than queued again.
     */
    private void enqueueCacheSync(String projectId) {
        Data.Builder data = new Data.Builder();
        data.putString("CONTEXT_ID", projectId);
        data.putString("FILE_CONTEXT", "chatFiles");
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(CacheSyncWorker.class)
                .setConstraints(MessageViewModel.networkConstraints)
                .addTag(projectId)
                .setInputData(data.build())
                .build();

        WorkManager
                .getInstance(com.facebook.FacebookSdk.getApplicationContext())
                .beginUniqueWork(projectId, ExistingWorkPolicy.KEEP, request)
                .enqueue();
    }

    /**
     * Runs 750 ms after onCreate. It scrolls to position 0, removes the overlay, and shows the
     * empty view only when messageAdapter has no items.
     */
    private void updateEmptyState() {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }
    scrollToBottom(null);
    removeLoadingFragment();
    binding.chatListEmptyView.setVisibility(messageAdapter.getItemCount() > 0
            ? View.GONE : View.VISIBLE);
  }

  /**
   * Returns Unit because it is passed as a Kotlin function. Saving a note tracks the event, stores
   * the note, posts it as a status message and updates the description.
   */
  private Unit saveNote(String note) {
    eventDispatcher.track(new ProjectNoteEvent(project.getId()));
    projectViewModel.setNote(note);
    chatViewModel.sendStatusMessage(note, projectId, userId);
    projectViewModel.setDescription(userId);

    return Unit.INSTANCE;
  }

  /**
   * isAdmin decides whether the note editor allows changes or only shows the current note.
   */
  private void showNoteDialog(boolean isAdmin, View view) {
    DialogsKt.showNoteEditor(this,
            project.getNoteAuthor(),
            project.getNoteContent(),
            project.getNoteTimestamp(),
            isAdmin,
            this::saveNote
    );
  }

  private void setChatProject() {
    chatViewModel.setProject(projectId);
  }

  private void clearSearchText(View view) {
    binding.searchEditText.setText("");
  }

    private void toggleClearButton(Editable s) {
      if (s.length() > 0) {
            binding.searchClear.setVisibility(View.VISIBLE);
        } else {
            binding.searchClear.setVisibility(View.GONE);
        }
    }

    /**
     * Only the IME search action is handled. Returning false lets the keyboard handle other
     * actions, and applySearch also returns false for an empty term.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if(projectId != null) {
                eventDispatcher.track(new SearchEvent(projectId));
            }
            return applySearch(v.getText().toString());
        }
        return false;
    }

    /**
     * Adapts openUri to the Kotlin callback that getDownloadUrl2 expects.
     */
    private Unit openDownloadedUri(Uri uri) {
    openUri(uri);
    return Unit.INSTANCE;
  }

  /**
   * The downloaded file's app-space URI is passed as the single item for the resource picker to
   * edit.
   */
  private void editMessage(Message message) {
    withDownloadedFile(message, new TaskCallback<FileData>() {
      @Override
      public void onFailure(Exception e) {
        Logger.logError(e);
        showErrorMessageResource(R.string.error_download);
      }

      @Override
      public void onSuccess(FileData file) {
        ArrayList<String> uris = new ArrayList<>();
        uris.add(file.getAppSpaceUri());
        IntentUtility.startResourcePicker(ProjectChatFragment.this, 102,
                200, 222, uris, projectId);
      }
    });
  }

  /**
   * The id of the last loaded message is the cursor for loading older messages.
   */
  private void loadMoreMessages() {
    chatViewModel.loadOlderMessages(projectId, messageAdapter.getLastMessageId());
  }

    /**
     * Shows the overlay while the view model loads messages around the target. On success it
     * scrolls to the target's position; on failure it shows "message not found". Both paths remove
     * the overlay.
     */
    private void loadMessageAround(String messageId) {
        if (projectId != null) {
            showLoadingScreen();
            chatViewModel.observeMessage(projectId, messageId,
                    messageAdapter.getLastMessageId(),
                    new TaskCallback<Void>() {
                @Override
                public void onFailure(Exception e) {
                    showErrorMessageResource(R.string.message_not_found);
                    removeLoadingFragment();
                }

                @Override
                public void onSuccess(Void next) {
                    removeLoadingFragment();
                    binding.chatMessagesList.scrollToPosition(
                            messageAdapter.positionOfId(messageId)
                    );
                }
            });
        }
    }

    // Timestamps are in seconds; a message counts as recent for two days.
    private boolean isRecent(long timestamp) {
        long now = System.currentTimeMillis() ;
    // The seconds are turned into milliseconds before comparing with 172800000 ms (48 h). For
    // example, 47 h ago gives 169200000 ms, which counts as recent, while 49 h ago does not. A
    // timestamp in the future gives a negative age and also counts as recent.
    long timeAgoInMillis = now - (timestamp * 1000L);

    return (timeAgoInMillis <= 172800000L);
  }

  /**
   * The caller's bundle is copied first, so the project id given here overrides any "PROJECT_ID"
   * inside it. The trace measures only building the fragment.
   */
  public static ProjectChatFragment newInstance(String projectId, Bundle bundle) {
    Trace trace = FirebasePerformance.getInstance()
            .newTrace("ProjectChatFragment_create");
    trace.start();
    Bundle args = new Bundle();
    args.putAll(bundle);
    args.putString("PROJECT_ID", projectId);
    ProjectChatFragment chatFragment = new ProjectChatFragment();
    chatFragment.setArguments(args);
    trace.stop();
    return chatFragment;
  }

    /**
     * The map and the message's own selected flag are flipped together so they stay in step. The
     * menu is then invalidated, which rebuilds it in or out of selection mode.
     */
    private void toggleSelection(Message message) {
        if (message.isSelected()) {
            selectedMessages.remove(message.getId());
        } else {
            selectedMessages.put(message.getId(), message);
        }
        message.toggleSelected();
        messageAdapter.updateMessage(message);
        if (getAppCompatActivity() != null)
            getAppCompatActivity().invalidateOptionsMenu();
    }

  /**
   * If the file already has an app-space URI, the callback runs at once on the caller's thread.
   * Otherwise an overlay is shown, and a download worker tagged with the message id is queued
   * under network constraints. Its WorkInfo is observed for this view's lifetime.
   */
  private void withDownloadedFile(Message message, TaskCallback<FileData> callback) {
    FileData data = messageAdapter.findFileData(message);
    if (data.getAppSpaceUri() != null) {
      callback.onSuccess(data);
      return;
    }
    addFragment(LoadingFragment.newInstance(),
            R.id.content_main, false);
    Data.Builder worker = new Data.Builder();
    worker.putString("CONTEXT_ID", projectId);
    worker.putString("FILE_CONTEXT", data.getFileContext());
    worker.putString("FILE_NAME", data.getFileNameInStorage());
    // The message id is sent as FILE_ID.
    worker.putString("FILE_ID", message.getId());
    OneTimeWorkRequest downloadRequest =
        new OneTimeWorkRequest.Builder(SingleDownloadFileWorker.class)
            .setConstraints(MessageViewModel.networkConstraints)
            .addTag(message.getId())
            .setInputData(worker.build())
            .setInitialDelay(1, TimeUnit.MILLISECONDS)
            .build();
    WorkManager.getInstance(requireContext()).enqueue(downloadRequest);
    WorkManager.getInstance(requireContext())
        .getWorkInfoByIdLiveData(downloadRequest.getId())
        .observe(getViewLifecycleOwner(),
            info -> onDownloadWorkChanged(data, callback, info));
  }

  /**
   * Relies on message ids sorting, by string comparison, in the same order as the list. An id
   * above the oldest loaded id is taken as already in the adapter and scrolled to directly; any
   * other id is loaded first.
   */
  private void scrollToMessage(String messageId) {
    if ((messageId.compareTo(messageAdapter.getLastMessageId()) > 0)) {
          binding.chatMessagesList.scrollToPosition(messageAdapter.positionOfId(messageId));
    } else {
      loadMessageAround(messageId);
    }
  }

    /**
     * Runs once for each deletion. Success updates the project description and failure shows an
     * error; the selection is cleared in both cases.
     */
    private Unit onDeleteResult(Boolean success) {
        if (success) {
          projectViewModel.setDescription(userId);
        } else {
          showErrorMessageResource(R.string.message_deletion_failed);
        }
        clearSelection();
        return Unit.INSTANCE;
    }

    /**
     * Only the answer "confirm" deletes. The message the iterator yields next is deleted and then
     * removed from selectedMessages through the iterator, so clearSelection does not flip it back.
     */
    private Unit onDeleteConfirmed(Iterator<Message> iterator, String d) {
        if ("confirm".equals(d)) {
          chatViewModel.deleteMessage(iterator.next(), this::onDeleteResult);
          iterator.remove();
        }
        return Unit.INSTANCE;
    }

    private void confirmDeleteMessages() {
        // The iterator is captured by the dialog callback and used only after the user answers.
        Iterator<Message> iterator = selectedMessages.values().iterator();
        if (iterator.hasNext()) {
      DialogsKt.showFragmentChoiceDialog(this,
              R.string.fragment_project_chat_delete_message_text,
              R.string.fragment_project_chat_delete_message_title,
              R.string.fragment_project_chat_delete_message_dialog_yes, null,
              R.string.fragment_project_chat_delete_message_dialog_no,
              (d) -> onDeleteConfirmed(iterator, d)
      );
    } else {
      SnackbarUtilsKt.showErrorSnackbar(binding.getRoot(), binding.messageBar, R.string.general_error_title);
    }
  }

  /**
   * Unfinished states are ignored. SUCCEEDED copies the worker's three output URIs into the same
   * FileData object, so later calls find it local, and then calls onSuccess. FAILED calls
   * onFailure with null, so callbacks must accept a null exception. A cancelled job is finished
   * but matches neither branch, so no callback runs.
   */
  private void onDownloadWorkChanged(FileData data,
      TaskCallback<FileData> callback, WorkInfo info) {
    if (info == null || !info.getState().isFinished()) {
      return;
    }

    if (info.getState() == WorkInfo.State.SUCCEEDED) {
      data.setAppSpaceUri(info.getOutputData().getString("APP_SPACE_URI"));
      data.setContentProviderUri(info.getOutputData().getString("FILE_PROVIDER_URI"));
      data.setAppSpaceThumbnailUri(info.getOutputData().getString("APP_SPACE_TN_URI"));
      removeLoadingFragment();
      callback.onSuccess(data);
    } else if (info.getState() == WorkInfo.State.FAILED) {
      removeLoadingFragment();
      callback.onFailure(null);
    }
  }

  /**
   * PDFs open in the in-app viewer through a content URI and are first tagged with the project id.
   * Every other type goes to an external ACTION_VIEW intent.
   */
  private void openFile(FileData fileData) {
    if (fileData.isPDF()) {
      fileData.setProjectID(projectId);
      new MCAPdfActivity.PdfActivityLauncher().startDetail(
              requireContext(),
              FileUtility.getContentUri(
                      requireContext(),
                      fileData.getAppSpaceUri()
              ),
              projectId
      );
    } else {
      IntentUtility.openFile(getActivity(), fileData, Intent.ACTION_VIEW);
    }
  }

  /**
   * A local copy plays from its content URI. Without one, a download URL is fetched from chat
   * storage using the project id and the message content, then played. With neither available,
   * nothing happens.
   */
  private void openVideo(Message message) {
    FileData data = messageAdapter.findFileData(message);
    if (!TextUtils.isEmpty(data.getAppSpaceUri())) {
      openUri(FileUtility.getContentUri(com.facebook.FacebookSdk.getApplicationContext(),
              data.getAppSpaceUri()));
    } else if (message.getProjectId() != null
            && message.getContent() != null) {
      List<String> pairs = new ArrayList<>();
      pairs.add(message.getProjectId());
      pairs.add(message.getContent());
      FirebaseChatStorage.Companion.getInstance().getDownloadUrl2(pairs, this::openDownloadedUri);
    }
  }

  /**
   * Message types other than VIDEO, DOCUMENT and IMAGE do nothing when tapped.
   */
  private void openMessage(Message message) {
    switch (message.getMessageType()) {
      case "VIDEO":
        openVideo(message);
        break;
      case "DOCUMENT":
        withDownloadedFile(message, new TaskCallback<FileData>() {
          @Override
          public void onFailure(Exception e) {
            showErrorMessageResource(R.string.error_download);
          }

          @Override
          public void onSuccess(FileData file) {
            openFile(file);
          }
        });
        break;
      case "IMAGE":
        Intent intent = IntentUtility.createImageSwipeIntent(
                projectId, null, "chatFiles", message.getId());
        startActivity(intent);
        // Because enqueueCacheSync uses KEEP, this adds no second sync while one is still pending.
        enqueueCacheSync(projectId);
        break;
    }
  }

  /**
   * Shows the overlay, which showSearchResults removes. The term is written into the view model's
   * shared filter before the search starts.
   */
  private boolean applySearch(String term) {
    if (TextUtils.isEmpty(term)) {
      return false;
    }

    addFragment(LoadingFragment.newInstance(),
            R.id.content_main, false);
    ChatSearchFilter filter = chatViewModel.getFilterConfig();
    filter.setText(term);
    chatViewModel.searchChat(projectId, filter);
    return true;
  }

  /**
   * Does nothing while the activity is finishing. Each selected message's flag is flipped back and
   * its row redrawn before the map is emptied.
   */
  private void clearSelection() {
    Activity activity = getAppCompatActivity();
    if (activity == null || activity.isFinishing()) {
      return;
    }

    getAppCompatActivity().invalidateOptionsMenu();
    for (Message message : selectedMessages.values()) {
      message.toggleSelected();
      messageAdapter.notifyItemChanged(messageAdapter.positionOfId(message.getId()));
    }

    selectedMessages.clear();
  }

  /**
   * Takes a View only so it can serve as a click listener; position 0 is the bottom of the
   * reversed list.
   */
  private void scrollToBottom(View view) {
      binding.chatMessagesList.scrollToPosition(0);
  }

  /**
   * Shares the file found at the local app-space path.
   */
  private void viewLocalFile(FileData data) {
    IntentUtility.shareFile(requireContext(), new File(data.getAppSpaceUri()));
  }

  // Called by DelegatingTextWatcher when the search text changes.
  public static void onSearchTextChanged(ProjectChatFragment fragment, Editable editable) {
    fragment.toggleClearButton(editable);
  }
}
