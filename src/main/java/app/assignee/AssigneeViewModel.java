package app.assignee;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.ixvovel.mycrafty.data.model.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Pairs hold a contact id as first and a full name as second throughout this class.
 */
public class AssigneeViewModel extends ViewModel {

  // The full list of contacts from the project
  private final MutableLiveData<List<Pair<String, String>>> projectMembers =
      new MutableLiveData<>(new ArrayList<>());

  // The filtered list of contacts based on the search query
  private final MutableLiveData<List<Pair<String, String>>> filteredMembers =
      new MutableLiveData<>(new ArrayList<>());

  // The currently selected members
  private final MutableLiveData<List<Pair<String, String>>> selectedMembers =
      new MutableLiveData<>(new ArrayList<>());

  /**
   * An empty query matches every member with a non-null name, because contains("") is always true.
   */
  private String searchQuery = "";

  // Public accessors for LiveData objects
  public MutableLiveData<List<Pair<String, String>>> getProjectMembers() {
    return projectMembers;
  }

  public MutableLiveData<List<Pair<String, String>>> getFilteredMembers() {
    return filteredMembers;
  }

  public MutableLiveData<List<Pair<String, String>>> getSelectedMembers() {
    return selectedMembers;
  }

  /**
   * Sets the full list of contacts who accepted the project invitation.
   */
  public void setProjectMembers(Map<String, Contact> projectMembers) {
    List<Pair<String, String>> projectMemberList = new ArrayList<>();
    if (projectMembers != null) {
      for (String id : projectMembers.keySet()) {
        Contact c = projectMembers.get(id);
        // Only contacts whose invite state is ACCEPTED are listed. Null entries are skipped, and a
        // null map yields an empty list.
        if (c != null && "ACCEPTED".equals(c.getInviteState())) {
          projectMemberList.add(new Pair<>(c.getId(), c.getFullName()));
        }
      }
    }
    this.projectMembers.setValue(projectMemberList);
    // The filter is re-run so that the filtered list reflects the new members under the current
    // query.
    applyFilter(); // Apply filter to the new list
  }

  /**
   * Selects the project members whose ids are in the given list.
   */
  public void selectMembersByIds(final ArrayList<String> selectedIds) {
    List<Pair<String, String>> members = new ArrayList<>();
    if (projectMembers.getValue() != null) {
      for (Pair<String, String> member : projectMembers.getValue()) {
        // selectedIds must not be null. Ids that do not belong to an accepted member are ignored,
        // duplicates are dropped, and the order follows the member list.
        if (selectedIds.contains(member.first) && !members.contains(member)) {
          members.add(member);
        }
      }
    }
    this.selectedMembers.setValue(members);
  }

  /**
   * Adds a single selected member. This does not affect other selected members.
   */
  public void addSelectedMember(Pair<String, String> contact) {
    List<Pair<String, String>> currentSelected = selectedMembers.getValue();
    if (currentSelected != null && !currentSelected.contains(contact)) {
      // The list is changed in place and then set again, so observers are notified even though the
      // reference is the same.
      currentSelected.add(contact);
    }
    selectedMembers.setValue(currentSelected);
  }

  /**
   * Removes a single selected member. This does not affect other selected members.
   */
  public void removeSelectedMember(Pair<String, String> contact) {
    List<Pair<String, String>> currentSelected = selectedMembers.getValue();
    if (currentSelected != null) {
      // Removing a contact that is not selected leaves the list unchanged, but observers are still
      // notified.
      currentSelected.remove(contact);
    }
    this.selectedMembers.setValue(currentSelected);
  }

  /**
   * Applies a search query to the project members list.
   */
  public void setSearchQuery(String query) {
    this.searchQuery = query;
    applyFilter();
  }

  /** Helper method to apply the current filter. */
  private void applyFilter() {
    List<Pair<String, String>> filteredList =
        new ArrayList<>();

    if (projectMembers.getValue() == null) {
      filteredMembers.setValue(filteredList);
      return;
    }

    for (Pair<String, String> member : projectMembers.getValue()) {
      // Ensure the name (second item of the pair) is not null before filtering
      if (member.second != null
          && member    .second.toLowerCase(Locale.ROOT).contains(searchQuery.toLowerCase(Locale.ROOT))) {
        filteredList.add(member);
      }
    }
    this.filteredMembers.setValue(filteredList);
  }

  public void clearSelection() {
    // Only the query is reset. filteredMembers keeps its last value until setProjectMembers or
    // setSearchQuery runs again.
    this.searchQuery = "";
    // Explicitly clear the live data for selected members
    this.selectedMembers.setValue(new ArrayList<>());
  }
}
