/*
 * Screen that edits the search filter owned by MessageViewModel, so choices persist between
 * openings. onViewCreated restores the switches and date labels from that filter. The date pickers
 * and the member dialog write straight into it. The type switches are copied over only when the
 * filter button is pressed, which also starts the search and swaps this fragment for a loading
 * screen. The project comes from ProjectViewModel and is observed only between onResume and
 * onPause. The member dialog and the search both read it, so the project must have arrived before
 * either is used.
 */
package chatsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;

import app.chat.MessageViewModel;

import app.project.ProjectViewModel;

import app.epochdate.EpochDatePickerFragment;

import app.files.UiUtility;

import app.ui.binding.FragmentProjectChatSearchBinding;

import com.afollestad.materialdialogs.MaterialDialog;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Contact;
import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.base.LoadingFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChatSearchFragment extends InjectableFragment {
	private FragmentProjectChatSearchBinding binding;
	private ProjectViewModel projectViewModel;
	private MessageViewModel chatFilterViewModel;
	private Project project;
	/**
	 * Labels show a four-digit year, unlike the two-digit year in ChatSearchFilter.describe.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy",
																	 Locale.getDefault());

	private final EpochDatePickerFragment.OnDateChosenListener startPicker =
			this::onStartDateSelected;
	private final EpochDatePickerFragment.OnDateChosenListener endPicker = this::onEndDateSelected;
	/**
	 * Rebuilt each time the dialog opens, with the "all members" placeholder at index 0, so dialog
	 * row positions equal list indices.
	 */
	private ArrayList<io.ixvovel.mycrafty.data.model.Contact> members;
	private ChatSearchFilter filter;

	/**
	 * One adapter is reused for every dialog and emptied in buildMemberDialog.
	 */
	private final MaterialSimpleListAdapter memberAdapter =
			new MaterialSimpleListAdapter(this::onMemberSelected);

	public ChatSearchFragment() {
		super(R.layout.fragment_project_chat_search);
	}

	private MaterialDialog buildMemberDialog(MaterialSimpleListAdapter adapter,
									List<io.ixvovel.mycrafty.data.model.Contact> members) {
		// Without clearing, reopening the dialog would append a second copy of every row.
		adapter.clear();

		for (Contact c : members) {
			adapter.add(new MaterialSimpleListItem.Builder(getContext())
							.content(c.getSearchString())
							.build());
		}
		return new MaterialDialog.Builder(requireContext()).adapter(adapter, null).build();
	}

	private void applyFilter(View v) {
		// Each switch either adds or removes its type, so afterwards the filter's type set matches
		// the switches exactly.
		filter.setTypeSelected(binding.audioSwitch.isChecked(), "AUDIO");
		filter.setTypeSelected(binding.textSwitch.isChecked(), "TEXT");
		filter.setTypeSelected(binding.videoSwitch.isChecked(), "VIDEO");
		filter.setTypeSelected(binding.picturesSwitch.isChecked(), "IMAGE");
		filter.setTypeSelected(binding.documentSwitch.isChecked(), "DOCUMENT");

		// Passes the same filter object the view model handed out in onViewCreated.
		chatFilterViewModel.searchChat(project.getId(), filter);
		removeFragment(this);
		addFragment(LoadingFragment.newInstance(), R.id.content_main, false);
	}

	private void onStartDateSelected(java.util.Date date) {
		binding.projectFilterFrom.setText(dateFormat.format(date));
		filter.setStartDate(date.getTime());
	}

	private void onEndDateSelected(java.util.Date date) {
		binding.projectFilterUntil.setText(dateFormat.format(date));
		filter.setEndDate(date.getTime());
	}

	private void onMemberSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
		// The placeholder row is recognised by its label text. Any other row is looked up by
		// index, which works because rows were added in the same order as members.
		if (item.getContent().equals(getString(R.string.fragment_chat_search_message_all_members))) {
			filter.setMember(null);
			binding.memberFilterTextView.setText(getString(R.string.fragment_chat_search_message_all_members));
		} else {
			io.ixvovel.mycrafty.data.model.Contact member = members.get(index);
			filter.setMember(member);
			binding.memberFilterTextView.setText(member.getFullName());
		}
		dialog.dismiss();
	}

	public static ChatSearchFragment newInstance(String projectId) {
		Bundle args = new Bundle();
		args.putString("PROJECT_ID", projectId);
		ChatSearchFragment fragment = new ChatSearchFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void setProject(Project project) {
		this.project = project;
	}

	private void setStart(View v) {
		// The latest selectable start is the earlier of now and the end date, so the start cannot
		// fall after the end; endDate is normally above 0 because the filter defaults it to its
		// creation time.
		long maxDate = filter.getEndDate() > 0 ?
				Math.min(System.currentTimeMillis(), filter.getEndDate()) :
				System.currentTimeMillis();
		// getFirstTS is multiplied by 1000L, turning seconds into milliseconds in long arithmetic
		// so the product cannot overflow an int.
		EpochDatePickerFragment.newInstance(getParentFragmentManager(),
											"start", startPicker,
											System.currentTimeMillis(),
											chatFilterViewModel.getFirstTS() * 1000L,
											maxDate);
	}

	private void setUntil(View v) {
		// The earliest selectable end is the later of the first message time and the chosen start,
		// so the end cannot precede the start.
		EpochDatePickerFragment.newInstance(getParentFragmentManager(),
											"until", endPicker,
											System.currentTimeMillis(),
											Math.max(chatFilterViewModel.getFirstTS() * 1000L,
													 filter.getStartDate()),
											System.currentTimeMillis());
	}

	@Override
	public void onBackPressed() {
		removeFragment(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Without a project id the activity is finished and the view models stay unset.
		if (args == null || args.getString("PROJECT_ID") == null) {
			finishActivity();
			return;
		}
		projectViewModel = getActivityScopeViewModelProvider().get(ProjectViewModel.class);
		chatFilterViewModel = getActivityScopeViewModelProvider().get(MessageViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentProjectChatSearchBinding.inflate(UiUtility
				.createThemedLayoutInflaterCopy(inflater.getContext()));
		return binding.getRoot();
	}

	@Override
	public void onPause() {
		// Pairs with the observe call in onResume, so project updates reach this screen only while
		// it is resumed.
		projectViewModel.getProjectData().removeObservers(getViewLifecycleOwner());
		super.onPause();
	}

	@Override
	public void onResume() {
		projectViewModel.getProjectData().observe(getViewLifecycleOwner(), this::setProject);
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Keeps a reference to the view model's own filter rather than a copy, so every edit here
		// changes it directly.
		filter = chatFilterViewModel.getFilterConfig();

		binding.filterButton.setOnClickListener(this::applyFilter);

		binding.projectFilterUntil.setOnClickListener(this::setUntil);
		binding.projectFilterFrom.setOnClickListener(this::setStart);

		binding.audioSwitch.setChecked(filter.isAudio());
		binding.documentSwitch.setChecked(filter.isDocument());
		binding.textSwitch.setChecked(filter.isText());
		binding.videoSwitch.setChecked(filter.isVideo());
		binding.picturesSwitch.setChecked(filter.isImage());
		binding.memberFilterTextView.setOnClickListener(this::onMembersClicked);

		// A start of 0 means none was chosen, so the layout's default label stays.
		if (filter.getStartDate() > 0) {
			binding.projectFilterFrom.setText(dateFormat.format(filter.getStartDate()));
		}
		if (filter.getEndDate() > 0) {
			binding.projectFilterUntil.setText(dateFormat.format(filter.getEndDate()));
		}
	}

	public void onMembersClicked(View view) {
		members = new ArrayList<>();
		// Placeholder contact named with the "all members" label, matched by text in
		// onMemberSelected.
		members.add(io.ixvovel.mycrafty.data.model.Contact
							.Companion
							.createContact(getString(R.string.fragment_chat_search_message_all_members)));
		// Member order follows the iteration order of the project's member map.
		members.addAll(project.getMembers().values());

		MaterialDialog dialog = buildMemberDialog(memberAdapter, members);
		dialog.show();
	}
}
