/*
 * Binds a chat search filter layout: a ScrollView root with seventeen typed child views. These
 * include five SwitchCompat toggles, each paired with a FrameLayout, a from/until pair of rows
 * with their text views, and a filter button. inflate() creates the tree from
 * R.layout.fragment_project_chat_search and always delegates to bind(), which resolves each child
 * by id in a fixed alphabetical order. Either every field is filled and a binding is returned, or
 * the first missing id aborts with a NullPointerException naming it, so a caller never receives a
 * partly bound object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import de.mycrafty.mycrafty.R;

public final class FragmentProjectChatSearchBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private because getRoot() is its only accessor; it is the same object bind() received,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat audioSwitch;

  @NonNull
  public final FrameLayout audioSwitchFrameLayout;

  @NonNull
  public final LinearLayout chatSearchFromLayout;

  @NonNull
  public final LinearLayout chatSearchUntilLayout;

  @NonNull
  public final SwitchCompat documentSwitch;

  @NonNull
  public final FrameLayout documentSwitchFrameLayout;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final TextView memberFilterTextView;

  @NonNull
  public final SwitchCompat picturesSwitch;

  @NonNull
  public final FrameLayout picturesSwitchFrameLayout;

  @NonNull
  public final TextView projectFilterFrom;

  @NonNull
  public final TextView projectFilterUntil;

  @NonNull
  public final TextView searchTimeTextView;

  @NonNull
  public final SwitchCompat textSwitch;

  @NonNull
  public final FrameLayout textSwitchFrameLayout;

  @NonNull
  public final SwitchCompat videoSwitch;

  @NonNull
  public final FrameLayout videoSwitchFrameLayout;

  /**
   * The constructor only stores references; all lookup and validation happens in bind()
   * beforehand, which is why the constructor is private.
   */
  private FragmentProjectChatSearchBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat audioSwitch, @NonNull FrameLayout audioSwitchFrameLayout,
      @NonNull LinearLayout chatSearchFromLayout, @NonNull LinearLayout chatSearchUntilLayout,
      @NonNull SwitchCompat documentSwitch, @NonNull FrameLayout documentSwitchFrameLayout,
      @NonNull Button filterButton, @NonNull TextView memberFilterTextView,
      @NonNull SwitchCompat picturesSwitch, @NonNull FrameLayout picturesSwitchFrameLayout,
      @NonNull TextView projectFilterFrom, @NonNull TextView projectFilterUntil,
      @NonNull TextView searchTimeTextView, @NonNull SwitchCompat textSwitch,
      @NonNull FrameLayout textSwitchFrameLayout, @NonNull SwitchCompat videoSwitch,
      @NonNull FrameLayout videoSwitchFrameLayout) {
    this.rootView = rootView;
    this.audioSwitch = audioSwitch;
    this.audioSwitchFrameLayout = audioSwitchFrameLayout;
    this.chatSearchFromLayout = chatSearchFromLayout;
    this.chatSearchUntilLayout = chatSearchUntilLayout;
    this.documentSwitch = documentSwitch;
    this.documentSwitchFrameLayout = documentSwitchFrameLayout;
    this.filterButton = filterButton;
    this.memberFilterTextView = memberFilterTextView;
    this.picturesSwitch = picturesSwitch;
    this.picturesSwitchFrameLayout = picturesSwitchFrameLayout;
    this.projectFilterFrom = projectFilterFrom;
    this.projectFilterUntil = projectFilterUntil;
    this.searchTimeTextView = searchTimeTextView;
    this.textSwitch = textSwitch;
    this.textSwitchFrameLayout = textSwitchFrameLayout;
    this.videoSwitch = videoSwitch;
    this.videoSwitchFrameLayout = videoSwitchFrameLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProjectChatSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProjectChatSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation use its layout parameters, while false keeps the view
    // detached. The explicit addView below then attaches it, so a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_project_chat_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProjectChatSearchBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // Any null lookup leaves this block early and skips the constructor. For example, if
    // audioSwitch is found but audioSwitchFrameLayout is not, id stays at
    // R.id.audioSwitchFrameLayout. No further views are searched, and the exception below names
    // that id.
    missingId: {
      id = R.id.audioSwitch;
      // findChildViewById returns a generic type, so the cast to SwitchCompat happens on this
      // assignment. A view with this id but of another type throws ClassCastException instead of
      // being reported as missing.
      SwitchCompat audioSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (audioSwitch == null) {
        break missingId;
      }

      id = R.id.audioSwitchFrameLayout;
      FrameLayout audioSwitchFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (audioSwitchFrameLayout == null) {
        break missingId;
      }

      // The from and until rows are looked up here as plain LinearLayouts; projectFilterFrom and
      // projectFilterUntil are separate TextView lookups further down, and all four must exist.
      id = R.id.chatSearchFromLayout;
      LinearLayout chatSearchFromLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chatSearchFromLayout == null) {
        break missingId;
      }

      id = R.id.chatSearchUntilLayout;
      LinearLayout chatSearchUntilLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chatSearchUntilLayout == null) {
        break missingId;
      }

      id = R.id.documentSwitch;
      SwitchCompat documentSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (documentSwitch == null) {
        break missingId;
      }

      id = R.id.documentSwitchFrameLayout;
      FrameLayout documentSwitchFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (documentSwitchFrameLayout == null) {
        break missingId;
      }

      id = R.id.filterButton;
      // filterButton is typed as android.widget.Button, so any Button subclass with this id
      // satisfies the cast.
      Button filterButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.memberFilterTextView;
      TextView memberFilterTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberFilterTextView == null) {
        break missingId;
      }

      id = R.id.picturesSwitch;
      SwitchCompat picturesSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (picturesSwitch == null) {
        break missingId;
      }

      id = R.id.picturesSwitchFrameLayout;
      FrameLayout picturesSwitchFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (picturesSwitchFrameLayout == null) {
        break missingId;
      }

      id = R.id.projectFilterFrom;
      TextView projectFilterFrom = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (projectFilterFrom == null) {
        break missingId;
      }

      id = R.id.projectFilterUntil;
      TextView projectFilterUntil = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (projectFilterUntil == null) {
        break missingId;
      }

      id = R.id.searchTimeTextView;
      TextView searchTimeTextView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchTimeTextView == null) {
        break missingId;
      }

      id = R.id.textSwitch;
      SwitchCompat textSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSwitch == null) {
        break missingId;
      }

      id = R.id.textSwitchFrameLayout;
      FrameLayout textSwitchFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textSwitchFrameLayout == null) {
        break missingId;
      }

      id = R.id.videoSwitch;
      SwitchCompat videoSwitch = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoSwitch == null) {
        break missingId;
      }

      id = R.id.videoSwitchFrameLayout;
      FrameLayout videoSwitchFrameLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoSwitchFrameLayout == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root itself must be a ScrollView or
      // this cast throws.
      return new FragmentProjectChatSearchBinding((ScrollView) rootView, audioSwitch,
          audioSwitchFrameLayout, chatSearchFromLayout, chatSearchUntilLayout, documentSwitch,
          documentSwitchFrameLayout, filterButton, memberFilterTextView, picturesSwitch,
          picturesSwitchFrameLayout, projectFilterFrom, projectFilterUntil, searchTimeTextView,
          textSwitch, textSwitchFrameLayout, videoSwitch, videoSwitchFrameLayout);
    }
    // getResourceName expands the failing integer id into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
