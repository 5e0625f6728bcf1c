package app.assignee;

import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.ui.binding.FragmentWbAssigneeBinding;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.ui.base.SimpleTextWatcher;
import io.ixvovel.mycrafty.ui.workingboard.tracking.TimeTrackingBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for selecting assignees which will be connected with tracking items.
 */
public class AssigneeSelectFragment extends TimeTrackingBaseFragment {
  private FragmentWbAssigneeBinding binding;

  private MemberListAdapter adapter;
  private AssigneeViewModel viewModel;
  /**
   * Stays null if neither the saved state nor the arguments contain the id list.
   */
  private ArrayList<String> selectedIds;

  /**
   * Creates an instance of this fragment.
   *
   * @param trackMode     indicates which tracking mode is used
   * @param selectedUsers ids of list with already selected assignees
   */
  public static AssigneeSelectFragment newInstance(String trackMode, ArrayList<String> selectedUsers) {
    // These keys must match the ones read back in onCreate and written in onSaveInstanceState.
    AssigneeSelectFragment fragment = new AssigneeSelectFragment();
    Bundle args = new Bundle();
    args.putString("track_mode", trackMode);
    args.putStringArrayList("current_selected_ids", selectedUsers);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Activity-scoped, so the selection outlives this fragment's view. That is why onDestroyView
    // clears it.
    viewModel = getActivityScopeViewModelProvider().get(AssigneeViewModel.class);
    adapter = new MemberListAdapter(adapterListener);
    adapter.setHasStableIds(true);
    // restore data if it is not the initial call
    if (savedInstanceState != null) {
      // Saved state takes precedence over the arguments when the fragment is recreated.
      selectedIds = savedInstanceState.getStringArrayList("current_selected_ids");
    } else if (getArguments() != null) {
      // ids of assignees already selected for the tracking item
      selectedIds = getArguments().getStringArrayList("current_selected_ids");
    }
  }


  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment with data binding
    LayoutInflater themedLayoutInflater =
        UiUtility.createThemedLayoutInflater(requireContext());
    binding = FragmentWbAssigneeBinding.inflate(themedLayoutInflater);
    return binding.getRoot();
  }

  private void applyProjectMembers(Project project) {
    if (project != null) {
      viewModel.setProjectMembers(project.getMembers());
      // Now that the project members are set, select the initial members
      viewModel.selectMembersByIds(selectedIds);
    }
  }

  private void applySelectedContacts(List<Pair<String, String>> selectedContacts) {
    // A null list is replaced by an empty one, so the adapter never receives null.
    adapter.setSelectedContacts(ValueOrSupplier.orElseGet(selectedContacts, ArrayList::new));
  }

  private void updateMembers(List<Pair<String, String>> members) {
    if (members != null) {
      // Emptiness is checked before the list is replaced, so the fall-down animation plays only
      // when going from empty to filled.
      boolean isEmpty = adapter.getItemCount() == 0;
      adapter.setMembersList(members);
      if (isEmpty) {
        binding.assigneeList.scheduleLayoutAnimation();
      }
    } else {
      adapter.setMembersList(new ArrayList<>());
    }
  }

  @Override
  protected void loadData() {
    binding.searchEdit.addTextChangedListener(textWatcher);

    // Initialize the RecyclerView adapter and layout manager
    if (binding.assigneeList.getAdapter() == null) {
      LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
          getContext(), R.anim.layout_animation_fall_down);
      binding.assigneeList.setLayoutManager(new LinearLayoutManager(binding.assigneeList.getContext()));
      binding.assigneeList.setLayoutAnimation(controller);
      // add member list
      binding.assigneeList.setAdapter(adapter);
      binding.assigneeList.setHasFixedSize(true);
    }

    // title text of the header
    int titleId = R.string.wb_assignee_select;
    // icons of the header buttons
    int confirmLabelId = R.drawable.ic_nav_colored;
    int userIconId = R.drawable.ic_check_colored;
    // set listener for confirming change of assignees
    View.OnClickListener primaryAction = onClickListener;
    // no second listener
    View.OnClickListener fallbackAction = null;
    // The header uses one confirming action; the null fallback means there is no second listener.
    showTrackOptionsWithListeners(titleId, confirmLabelId, userIconId, primaryAction, fallbackAction);
  }

  // Listener that confirms the selected members
  private final View.OnClickListener onClickListener = this::onSelectClicked;

  @Override
  public void onPause()
  {
    super.onPause();
    // remove observers before pause
    trackingViewModel.getCurrentProjectData().removeObservers(getViewLifecycleOwner());
    viewModel.getSelectedMembers().removeObservers(getViewLifecycleOwner());
  }
  @Override
  public void onResume() {
    super.onResume();
    trackingViewModel.getCurrentProjectData().observe(getViewLifecycleOwner(), this::applyProjectMembers);
    viewModel.getSelectedMembers().observe(getViewLifecycleOwner(), this::applySelectedContacts);
    viewModel.getFilteredMembers().observe(getViewLifecycleOwner(), this::updateMembers);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the shared selection so that the next opening of this screen starts empty.
    viewModel.clearSelection();
  }

  /**
   * Listener for clicks on header button to set assignee for current tracking item.
   */
  private void onSelectClicked(View v) {
    // The LiveData itself is passed, not a copy of the current list.
    trackDialogModel.setSelectedMembers(viewModel.getSelectedMembers());
    refreshTimeTrackDialog();
  }

  // Adapter listener to handle selection and deselection events
  private final MemberListAdapter.MemberSelectionListener adapterListener =
      new MemberListAdapter.MemberSelectionListener() {
        @Override
        public void onMemberSelected(Pair<String, String> member) {
          viewModel.addSelectedMember(member);
        }

        @Override
        public void onMemberDeselected(Pair<String, String> member) {
          viewModel.removeSelectedMember(member);
        }
      };

  // Text watcher to update the search query filter
  private final TextWatcher textWatcher =
      new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          viewModel.setSearchQuery(String.valueOf(s));
        }
      };

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // Saves the ids received at creation. Selections made in the list are held only in the view
    // model.
    outState.putStringArrayList("current_selected_ids", selectedIds);
    super.onSaveInstanceState(outState);
  }
}
