/*
 * Shows a tag editor for one chat message, or for a tag list passed in the arguments, with a
 * message preview, the chosen tags as removable chips and a suggestion list. Typing filters the
 * suggestions through TagTextWatcher. Enter, the send button or a suggestion tap runs applyTag,
 * which stores the tag, raises its usage count in the company tag store and refreshes both
 * adapters. In message mode each change is written through MessageViewModel; in list mode the list
 * is returned on back press when isResource is set. onCreate must run before onViewCreated builds
 * the views.
 */
package app.ui.tagging;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.firebase.auth.FirebaseAuth;

import analytics.AnalyticsTracker;

import app.analytics.AssignTagEvent;
import app.analytics.OpenTagMenuEvent;
import app.auth.CompanyManager;
import app.chat.MessageViewModel;
import app.dialog.ActivityUtilsKt;
import app.dialog.DialogsKt;
import app.ui.binding.MessageTaggingBinding;

import chat.storage.FirebaseChatStorage;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Message;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ui.tags.SelectedItemAdapter;
import ui.tags.TagListAdapter;

public class ChatTaggingFragment extends InjectableFragment {

    /**
     * Bundle keys for the arguments; mode decides whether the tags live on the message or in
     * tagList.
     */
    private static final String KEY_MESSAGE = "ProjectChatTaggingFragment.KEY_MESSAGE";
    private static final String KEY_PROJECT = "ProjectChatTaggingFragment.KEY_PROJECT";
    private static final String KEY_MODE = "ProjectChatTaggingFragment.KEY_MODE";
    private static final String KEY_TAGS_EDITABLE = "ProjectChatTaggingFragment.KEY_TAGS_EDITABLE";
    private static final String KEY_TAG_LIST = "ProjectChatTaggingFragment.KEY_TAG_LIST";
    private static final String MODE_MESSAGE = "MODE_MESSAGE";
    /**
     * Set only in message mode; its tag list is the selected list that storeTag and
     * removeTagFromSelected change in place.
     */
    private Message message;
    private Project project;
    private String mode;
    private boolean tagsEditable;
    private SelectedItemAdapter selectedTagsAdapter;
    private TagListAdapter suggestionsAdapter;
    /**
     * Holds the company-wide map from tag name to usage count that feeds the suggestions; assigned
     * by ChatTaggingFragmentMembersInjector.
     */
    protected CompanyManager tagStore;
    /**
     * Package-private so ChatTaggingFragmentMembersInjector can assign it; it is already used for
     * tracking in onCreate.
     */
    AnalyticsTracker eventBus;
    private MessageViewModel viewModel;
    /**
     * Used in place of the message tags when mode is not MODE_MESSAGE; it is null in message mode.
     */
    private ArrayList<String> tagList;
    private MessageTaggingBinding binding;
    /**
     * Read from the "isResource" argument; when true, back press returns the selected tags to the
     * calling activity instead of navigating back.
     */
    private boolean isResource;

    /**
     * The listeners are built here so each lambda and the watcher capture this fragment;
     * tagListener below is a field initializer and runs before this body.
     */
    public ChatTaggingFragment() {
        this.selectedTagsCallback = tag -> onSelectedTagRemoved(tag);
        this.tagTextWatcher = new TagTextWatcher(this);
        this.keyListener = (view, keyCode, event) -> onInputKey(view, keyCode, event);
    }

    private final SelectedItemAdapter.ItemClickListener selectedTagsCallback;

    /**
     * Handles taps on suggestion rows: a plain tap applies the tag, while a delete tap asks for
     * confirmation first.
     */
    private final TagListAdapter.TagActionListener tagListener = new TagListAdapter.TagActionListener() {
        @Override
        public void onDeleteClicked(String tagName) {
            // The dialog reports the chosen option as a string to confirmTagDelete, and nothing
            // changes until then.
            DialogsKt.showFragmentChoiceDialog(
                    ChatTaggingFragment.this,
                    R.string.fragment_tagging_tag_delete_msg,
                    R.string.fragment_tagging_tag_delete_title,
                    R.string.fragment_tagging_tag_delete_confirm,
                    null,
                    R.string.fragment_tagging_tag_delete_cancel,
                    choice -> confirmTagDelete(tagName, choice)
            );
        }

        // Returns Unit because the dialog callback is a Kotlin function; any choice other than
        // "confirm" leaves everything as it is.
        private kotlin.Unit confirmTagDelete(String tag, String choice) {
            if ("confirm".equals(choice)) {
                // The tag leaves only the suggestion map, so tags already on the message stay, and
                // the map is written back only when a company is known.
                Map<String, Long> tagSuggestions = tagStore.getTagSuggestions();
                tagSuggestions.remove(tag);
                Company company = tagStore.getCompany();
                if (company != null) {
                    tagStore.updateTags(company.getId(), tagSuggestions);
                }
                // Both adapters are rebuilt from the current state so the deleted tag disappears
                // from the suggestions at once.
                selectedTagsAdapter.setSelectedList(getSelectedList());
                suggestionsAdapter.updateItems(subtractTags(getSuggestionsList(), getSelectedList()), binding.textInput.getText().toString());
            }
            return kotlin.Unit.INSTANCE;
        }

        @Override
        public void onTagClicked(String tag) {
            // The input is cleared after applying so the suggestion filter resets, and then the
            // assignment is tracked.
            applyTag(tag);
            clearInput();
            postMessageEvent();
        }
    };
    private final TextWatcher tagTextWatcher;
    private final View.OnKeyListener keyListener;

    /**
     * Called when a chip's remove action fires; after removal the chips and suggestions are
     * recomputed, so the removed tag shows up as a suggestion again.
     */
    private void onSelectedTagRemoved(String element) {
        removeTagFromSelected(element);
        selectedTagsAdapter.setSelectedList(getSelectedList());
        suggestionsAdapter.updateItems(subtractTags(getSuggestionsList(), getSelectedList()), binding.textInput.getText().toString());
    }

    /**
     * Narrows the suggestion list to entries matching the typed text; it runs on every text change
     * through onInputTextChanged.
     */
    private void setDisplayFilter(Editable e) {
        suggestionsAdapter.setDisplayList(e.toString());
    }

    /**
     * Both the down and up events of Enter are consumed so the key never reaches other handlers,
     * but only the down event submits, so one press adds one tag.
     */
    private boolean onInputKey(View v, int keyCode, KeyEvent ev) {
        if (ev.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (ev.getAction() == KeyEvent.ACTION_DOWN) {
                submitTagInput();
            }
            return true;
        }
        return false;
    }

    private void onSubmitClicked(View v) {
        submitTagInput();
    }


    /**
     * Always builds message mode; a null message or project makes onCreate throw.
     */
    public static ChatTaggingFragment newInstance(Message message, Project project, boolean tagsEditable) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_MESSAGE, message);
        arguments.putParcelable(KEY_PROJECT, project);
        arguments.putString(KEY_MODE, MODE_MESSAGE);
        arguments.putBoolean(KEY_TAGS_EDITABLE, tagsEditable);
        ChatTaggingFragment taggingFragment = new ChatTaggingFragment();
        taggingFragment.setArguments(arguments);
        return taggingFragment;
    }

    private void addTag(String text) {
        applyTag(text);
    }

    /**
     * mode must already be set, which onCreate does; in message mode this returns the message's
     * own list, so changes to it are changes to the message.
     */
    private List<String> getSelectedList() {
        return mode.equals(MODE_MESSAGE) ? message.getTags() : tagList;
    }


    /**
     * Returns tag names ordered by count, most used first; for counts {a=2, b=7, c=4} it yields
     * [b, c, a].
     */
    private List<String> getSuggestionsList() {
        List<Map.Entry<String, Long>> tagSuggestions = new ArrayList<>(tagStore.getTagSuggestions().entrySet());
        Collections.sort(tagSuggestions, (s1, s2) -> compareByCountDesc(s1, s2));
        List<String> keysList = new ArrayList<>();
        for (Map.Entry<String, Long> e: tagSuggestions) {
            keysList.add(e.getKey());
        }
        return keysList;
    }

    // Orders tag entries by usage count, highest first.
    private static int compareByCountDesc(Map.Entry<String, Long> lhs, Map.Entry<String, Long> rhs) {
        // For an lhs count of 5 and an rhs count of 2 this gives -3, so the entry with 5 sorts
        // first.
        return (int) (rhs.getValue() - lhs.getValue());
    }

    /**
     * In message mode the edited list is also set on the message and sent through the view model,
     * keyed by project and message id; in list mode only tagList changes.
     */
    private void removeTagFromSelected(String item) {
        if (mode.equals(MODE_MESSAGE)) {
            List<String> list = message.getTags();
            list.remove(item);
            message.setTags(list);
            viewModel.setMessageTags(project.getId(), message.getId(), list);
        }  else {
            tagList.remove(item);
        }
    }

    /**
     * Makes visible only the part of the preview layout that fits the message type; types other
     * than the ones tested leave every part as laid out.
     */
    private void bindMessagePreview(Message message, ViewGroup parent, boolean ownMessage) {
        if (message.getMessageType().equals("TEXT")) {
            View textView = parent.findViewById(R.id.messageTextView);
            TextView textBlock = textView.findViewById(R.id.textMessageTextView);
            // Own messages get the own bubble with white text, and other messages get the foreign
            // bubble with dark grey text.
            if (ownMessage) {
                textBlock.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_chat_message_own));
                textBlock.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.white));
            } else {
                textBlock.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.bg_chat_message_foreign));
                textBlock.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.darkGrey));
            }

            textBlock.setText(message.getContent());
            textView.setVisibility(View.VISIBLE);
        } else if (message.getMessageType().equals("IMAGE") || message.getMessageType().equals("VIDEO")) {
            SimpleDraweeView imageView = parent.findViewById(R.id.messageImageView);
            loadThumbnail(message, imageView);
            imageView.setVisibility(View.VISIBLE);
        } else if (message.getMessageType().equals("DOCUMENT") || message.getMessageType().equals("AUDIO")) {
            if (message.getFileExtension().equalsIgnoreCase("pdf")) {
                SimpleDraweeView imageView = parent.findViewById(R.id.messageImageView);
                loadThumbnail(message, imageView);
                imageView.setVisibility(View.VISIBLE);
                parent.findViewById(R.id.messageDocumentView).setVisibility(View.VISIBLE);
            } else {
                View documentView = parent.findViewById(R.id.messageDocumentView);
                TextView extensionView = documentView.findViewById(R.id.fileExtension);
                TextView nameView = documentView.findViewById(R.id.documentNameTextView);

                // Locale.ROOT keeps the upper-casing independent of the device language.
                extensionView.setText(message.getFileExtension().toUpperCase(Locale.ROOT));
                nameView.setText(message.getContent());

                documentView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void submitTagInput() {
        // The assign event is tracked before the empty check, and blank input adds no tag.
        postMessageEvent();
        if (!TextUtils.isEmpty(binding.textInput.getText().toString())) {
            addTag(binding.textInput.getText().toString());
            clearInput();
            // Resets the suggestion filter so the full list shows after a tag is added.
            suggestionsAdapter.setDisplayList("");
        }
    }

    private void postMessageEvent() {
        // Only message mode with a project id is tracked; in list mode message is null and nothing
        // is sent.
        if (message == null || project == null || project.getId() == null) {
            return;
        }

        eventBus.track(
                new AssignTagEvent(project.getId(), message.getMessageType())
        );
    }

    /**
     * Order matters: the tag is stored and counted before the adapters read the selected list and
     * the suggestion map.
     */
    private void applyTag(String text) {
        storeTag(text);
        incrementTagSuggestion(text);

        selectedTagsAdapter.setSelectedList(getSelectedList());
        // The suggestions are all known tags minus the selected ones, filtered by whatever text is
        // still typed.
        suggestionsAdapter.updateItems(subtractTags(getSuggestionsList(), getSelectedList()), binding.textInput.getText().toString());
    }

    /**
     * A tag already present is not added again, but in message mode the list is still written
     * back.
     */
    private void storeTag(String toAdd) {
        if (mode.equals(MODE_MESSAGE)) {
            List<String> list = message.getTags();
            if (!list.contains(toAdd)) {
                list.add(toAdd);
            }
            message.setTags(list);
            viewModel.setMessageTags(project.getId(), message.getId(),list);
        } else {
            if (!tagList.contains(toAdd)) {
                tagList.add(toAdd);
            }
        }
    }

    /**
     * A new tag starts at 1 and a known tag goes up by one, so "urgent" at 3 becomes 4; a null
     * stored value also restarts at 1.
     */
    private void incrementTagSuggestion(String s) {
        Map<String, Long> tagSuggestions = tagStore.getTagSuggestions();
        if (!tagSuggestions.containsKey(s)) {
            tagSuggestions.put(s, 1L);
        } else {
            Long value = tagSuggestions.get(s);
            tagSuggestions.put(s, (value != null ? value + 1L : 1L));
        }

        // The whole map is sent for the company; without a company the count changes only in this
        // map.
        Company company = tagStore.getCompany();
        if (company != null) {
            tagStore.updateTags(company.getId(), tagSuggestions);
        }
    }

    /**
     * Setting empty text fires the text watcher, which also resets the suggestion filter.
     */
    private void clearInput() {
        binding.textInput.setText("");
        binding.textInput.clearFocus();
    }

    /**
     * Compares the author with the signed-in Firebase user to pick the preview bubble style.
     */
    private boolean isOwnMessage() {
        return message != null && TextUtils.equals(message.getAuthorId(), FirebaseAuth.getInstance().getUid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Without arguments the fragment skips setup and leaves the adapters and mode unset.
        if (getArguments() == null) return;

        this.selectedTagsAdapter = new SelectedItemAdapter(selectedTagsCallback);
        this.suggestionsAdapter = new TagListAdapter(tagListener);
        this.mode = getArguments().getString(KEY_MODE);
        // These are reset first so that only the fields of the chosen mode are non-null.
        this.project = null;
        this.message = null;
        this.tagList = null;

        if (TextUtils.equals(MODE_MESSAGE, mode)) {
            this.message = (Message) getArguments().get(KEY_MESSAGE);
            this.project = (Project) getArguments().get(KEY_PROJECT);
            // Message mode cannot work without both, since tags are saved by project and message
            // id.
            if (message == null || project == null) {
                throw new IllegalStateException("Message and project must be set");
            }
        }
        else {
            // List mode takes its tags from the arguments; the list is null if the key is absent.
            this.tagList = getArguments().getStringArrayList(KEY_TAG_LIST);
        }

        tagsEditable = getArguments().getBoolean(KEY_TAGS_EDITABLE);
        isResource = getArguments().getBoolean("isResource");

        // Opening the tag menu is tracked only when there is a project with an id.
        if (project != null && project.getId() != null) {
            eventBus.track(new OpenTagMenuEvent(project.getId()));
        }

        // The view model is activity-scoped, so it is shared with other fragments of the same
        // activity.
        viewModel = getActivityScopeViewModelProvider().get(MessageViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessageTaggingBinding.inflate(inflater);

        setupToolbar(getString(R.string.fragment_tagging_title));
        // Replaces the up arrow with a close icon.
        ActivityUtilsKt.setActionBarHomeUp(getAppCompatActivity(), true, R.drawable.ic_close_colored);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Enter in the input submits through onInputKey, and text changes filter the suggestions
        // through TagTextWatcher.
        binding.textInput.setOnKeyListener(keyListener);
        binding.textInput.addTextChangedListener(tagTextWatcher);
        binding.sendButton.setOnClickListener(v -> onSubmitClicked(v));
        // Only the OWNER and SUPERVISOR roles may delete suggestions from the company list.
        suggestionsAdapter.setTagsDeletable("OWNER".equals(tagStore.getUserRole(FirebaseAuth.getInstance().getUid())) ||
                "SUPERVISOR".equals(tagStore.getUserRole(FirebaseAuth.getInstance().getUid())));

        // The preview needs a message, so list mode hides it.
        if (MODE_MESSAGE.equals(mode)) {
            bindMessagePreview(message, binding.messageView, isOwnMessage());
        } else {
            binding.messageView.setVisibility(View.GONE);
        }
        setTagsEditable(tagsEditable);
        // Chips flow in rows and wrap to the next line when a row is full.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext(), FlexDirection.ROW, FlexWrap.WRAP);
        selectedTagsAdapter.setSelectedList(getSelectedList());
        binding.selectedTags.setLayoutManager(layoutManager);
        binding.selectedTags.setAdapter(selectedTagsAdapter);
    }

    /**
     * Read-only mode keeps the chips but hides the input, the suggestions and their title, and the
     * adapter switches off chip removal.
     */
    private void setTagsEditable(boolean editable) {
        selectedTagsAdapter.setEditable(editable);
        binding.textInputRow.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.suggestedTags.setVisibility(editable ? View.VISIBLE : View.GONE);
        binding.suggestedTagsTitle.setVisibility(editable ? View.VISIBLE : View.GONE);
        if (editable) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_tag_rounded);

            // The divider is added only if its drawable loads.
            if (drawable != null) {
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
                dividerItemDecoration.setDrawable(drawable);
                binding.suggestedTags.addItemDecoration(dividerItemDecoration);
            }
            // Suggestions are filled only when editable, since they are hidden otherwise.
            suggestionsAdapter.updateItems(subtractTags(getSuggestionsList(), getSelectedList()), binding.textInput.getText().toString());
            binding.suggestedTags.setLayoutManager(layoutManager);
            binding.suggestedTags.setAdapter(suggestionsAdapter);
        }
    }

    /**
     * Returns Unit so it can serve as the Kotlin callback for the download URL.
     */
    private static kotlin.Unit setThumbnailImage(SimpleDraweeView view, Uri uri) {
        view.setImageURI(uri);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Works on a copy, and remove drops only the first equal entry, so [a, b, c] minus [b, x]
     * gives [a, c].
     */
    private List<String> subtractTags(List<String> complete, List<String> subtract) {
        ArrayList<String> list = new ArrayList<>(complete);
        for (String s : subtract) {
            list.remove(s);
        }
        return list;
    }

    /**
     * Thumbnails are looked up under the project id and a name derived from the message content;
     * without a project id nothing loads.
     */
    private void loadThumbnail(Message message, SimpleDraweeView imageView) {
        if (message.getProjectId() == null) {
            return;
        }

        List<String> pathSegments = new ArrayList<>();
        pathSegments.add(message.getProjectId());
        pathSegments.add(Message.getThumbnailNameInStorage(message.getContent()));
        // The URL arrives later through the callback, which then sets it on the image view.
        FirebaseChatStorage.Companion.getInstance().getDownloadUrl2(
                pathSegments,
                url -> setThumbnailImage(imageView, url)
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With isResource set, the selected tags go back as the "tagList" extra with RESULT_OK and
        // the host activity finishes.
        if (getActivity() != null && isResource) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("tagList", (ArrayList<String>) getSelectedList());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the typed text so it is not left in the field when the fragment returns.
        clearInput();
    }

    /**
     * Static bridge so that TagTextWatcher can reach the private filter method.
     */
    public static void onInputTextChanged(ChatTaggingFragment taggingFragment, Editable s) {
        taggingFragment.setDisplayFilter(s);
    }
}
