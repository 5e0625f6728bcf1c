/*
 * Binds the project detail screen to typed fields: a CoordinatorLayout root holding a floating
 * action button, a members container, a scroll view, a color tag, an offline switch and many text
 * views. The inflate methods create the fragment_project_detail layout and pass its root to bind.
 * bind resolves each child by ID in a fixed order and returns a binding holding all of them, or
 * throws naming the first ID it could not find. The binding only holds references; filling texts,
 * switch state or members is left to callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.utils.views.ColorTagView;

public final class ProjectDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as CoordinatorLayout; callers reach it through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Only located here. Adding member rows to this container is up to callers.
   */
  @NonNull
  public final LinearLayout membersLinearLayout;

  @NonNull
  public final TextView addBillingAddressTextView;

  @NonNull
  public final TextView archiveProjectTextView;

  @NonNull
  public final TextView cityTextView;

  @NonNull
  public final TextView clearCacheTextView;

  /**
   * The app's own tag view is looked up like any other view, so its layout entry must use the
   * projectDetailColorTag ID.
   */
  @NonNull
  public final ColorTagView colorTagView;

  @NonNull
  public final TextView contactsTextView;

  @NonNull
  public final TextView countryTextView;

  @NonNull
  public final TextView deleteProjectTextView;

  @NonNull
  public final TextView endDateTextView;

  @NonNull
  public final TextView leaveProjectTextView;

  @NonNull
  public final TextView membersTextView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final TextView notesTextView;

  /**
   * The switch is only referenced. Its checked state and listener are set elsewhere.
   */
  @NonNull
  public final SwitchCompat offlineSwitch;

  @NonNull
  public final TextView openMapTextView;

  @NonNull
  public final TextView orderNumberTextView;

  @NonNull
  public final TextView postCodeTextView;

  @NonNull
  public final TextView startDateTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView streetTextView;

  /**
   * Looked up last, so it is reported only when every earlier view was found.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Most parameters are TextViews, so the order of the arguments in bind must match this list
   * exactly. Swapping two TextView arguments would still compile but attach each field to the
   * wrong view.
   */
  private ProjectDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearLayout membersLinearLayout,
      @NonNull TextView addBillingAddressTextView, @NonNull TextView archiveProjectTextView,
      @NonNull TextView cityTextView, @NonNull TextView clearCacheTextView,
      @NonNull ColorTagView colorTagView, @NonNull TextView contactsTextView,
      @NonNull TextView countryTextView, @NonNull TextView deleteProjectTextView,
      @NonNull TextView endDateTextView, @NonNull TextView leaveProjectTextView,
      @NonNull TextView membersTextView, @NonNull TextView nameTextView,
      @NonNull TextView notesTextView, @NonNull SwitchCompat offlineSwitch,
      @NonNull TextView openMapTextView, @NonNull TextView orderNumberTextView,
      @NonNull TextView postCodeTextView, @NonNull TextView startDateTextView,
      @NonNull TextView statusTextView, @NonNull TextView streetTextView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.fab = fab;
    this.membersLinearLayout = membersLinearLayout;
    this.addBillingAddressTextView = addBillingAddressTextView;
    this.archiveProjectTextView = archiveProjectTextView;
    this.cityTextView = cityTextView;
    this.clearCacheTextView = clearCacheTextView;
    this.colorTagView = colorTagView;
    this.contactsTextView = contactsTextView;
    this.countryTextView = countryTextView;
    this.deleteProjectTextView = deleteProjectTextView;
    this.endDateTextView = endDateTextView;
    this.leaveProjectTextView = leaveProjectTextView;
    this.membersTextView = membersTextView;
    this.nameTextView = nameTextView;
    this.notesTextView = notesTextView;
    this.offlineSwitch = offlineSwitch;
    this.openMapTextView = openMapTextView;
    this.orderNumberTextView = orderNumberTextView;
    this.postCodeTextView = postCodeTextView;
    this.startDateTextView = startDateTextView;
    this.statusTextView = statusTextView;
    this.streetTextView = streetTextView;
    this.scrollView = scrollView;
  }

  /**
   * Returns the same root that bind received, cast to CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no parent layout params until it is attached
   * somewhere.
   */
  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding by hand keeps root pointing at the inflated
    // layout rather than at the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.fragment_project_detail, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, so callers must pass a parent whenever
      // they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDetailBinding bind(@NonNull View rootView) {
    // Always holds the ID being tried, so after a break it identifies the missing view for the
    // message.
    int id;
    // Each lookup leaves this block with break on null. Only when every view resolves does control
    // reach the return inside it.
    missingId: {
      id = R.id.fab;
      // findChildViewById searches below the given root. A view whose ID is missing from the
      // layout, or whose type differs from the declared variable, makes bind fail here or throw
      // ClassCastException.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.membersLinearLayout;
      LinearLayout membersLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (membersLinearLayout == null) {
        break missingId;
      }

      // From here on the IDs carry the projectDetail prefix. Field names drop that prefix, so
      // renaming an ID in the layout means changing only the constant here.
      id = R.id.projectDetailAddBillingAddressTextView;
      TextView addBillingAddressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addBillingAddressTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailArchiveProjectTextView;
      TextView archiveProjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (archiveProjectTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailCityTextView;
      TextView cityTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailClearCacheTextView;
      TextView clearCacheTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheTextView == null) {
        break missingId;
      }

      // The ID here ends in ColorTag, not ColorTagView, while the field keeps the longer name.
      id = R.id.projectDetailColorTag;
      ColorTagView colorTagView = ViewBindings.findChildViewById(rootView, id);
      if (colorTagView == null) {
        break missingId;
      }

      id = R.id.projectDetailContactsTextView;
      TextView contactsTextView = ViewBindings.findChildViewById(rootView, id);
      if (contactsTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailCountryTextView;
      TextView countryTextView = ViewBindings.findChildViewById(rootView, id);
      if (countryTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailDeleteProjectTextView;
      TextView deleteProjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (deleteProjectTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailEndDateTextView;
      TextView endDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailLeaveProjectTextView;
      TextView leaveProjectTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaveProjectTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailMembersTextView;
      TextView membersTextView = ViewBindings.findChildViewById(rootView, id);
      if (membersTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailNameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailNotesTextView;
      TextView notesTextView = ViewBindings.findChildViewById(rootView, id);
      if (notesTextView == null) {
        break missingId;
      }

      // The only SwitchCompat lookup; the layout entry must be a SwitchCompat or one of its
      // subclasses.
      id = R.id.projectDetailOfflineSwitch;
      SwitchCompat offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.projectDetailOpenMapTextView;
      TextView openMapTextView = ViewBindings.findChildViewById(rootView, id);
      if (openMapTextView == null) {
        break missingId;
      }

      // The ID constant is used exactly as spelled in the resources, so it must match the layout
      // character for character.
      id = R.id.projectDetailOrdernNumberTextView;
      TextView orderNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (orderNumberTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailPostCodeTextView;
      TextView postCodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (postCodeTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailStartDateTextView;
      TextView startDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailStatusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.projectDetailStreetTextView;
      TextView streetTextView = ViewBindings.findChildViewById(rootView, id);
      if (streetTextView == null) {
        break missingId;
      }

      // The scroll view uses an underscore ID unlike the others. It is checked last in the order
      // that decides which missing view gets reported.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. The argument order mirrors
      // the constructor's parameter list.
      return new ProjectDetailBinding((CoordinatorLayout) rootView, fab, membersLinearLayout,
          addBillingAddressTextView, archiveProjectTextView, cityTextView, clearCacheTextView,
          colorTagView, contactsTextView, countryTextView, deleteProjectTextView, endDateTextView,
          leaveProjectTextView, membersTextView, nameTextView, notesTextView, offlineSwitch,
          openMapTextView, orderNumberTextView, postCodeTextView, startDateTextView, statusTextView,
          streetTextView, scrollView);
    }
    // Reached only after a break. getResourceName turns the numeric ID into its package, type and
    // entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
