/*
 * Holds typed references to the views of the fragment_list_partners layout: a floating add button,
 * a list, a description text and an empty-state group made of a container, an image and a text.
 * The inflate overloads inflate that layout and pass the root to bind, which can also take a view
 * inflated elsewhere. bind looks up all six children by id in a fixed order and either returns a
 * binding with every field set or throws a NullPointerException naming the first missing id. The
 * root is cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A binding is tied to the one root view it was built from; the fields cannot be pointed at other
 * views later.
 */
public final class PartnersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabPartnersAdd;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final LinearLayout llPartnersEmpty;

  @NonNull
  public final RecyclerView rvPartnersList;

  @NonNull
  public final MaterialTextView tvEmpty;

  @NonNull
  public final MaterialTextView tvPartnersDescription;

  private PartnersListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabPartnersAdd, @NonNull ImageView ivEmpty,
      @NonNull LinearLayout llPartnersEmpty, @NonNull RecyclerView rvPartnersList,
      @NonNull MaterialTextView tvEmpty, @NonNull MaterialTextView tvPartnersDescription) {
    this.rootView = rootView;
    this.fabPartnersAdd = fabPartnersAdd;
    this.ivEmpty = ivEmpty;
    this.llPartnersEmpty = llPartnersEmpty;
    this.rvPartnersList = rvPartnersList;
    this.tvEmpty = tvEmpty;
    this.tvPartnersDescription = tvPartnersDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false leave the new view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent by hand, so bind receives the inflated
    // root whether or not it was attached.
    View root = inflater.inflate(R.layout.fragment_list_partners, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnersListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup runs only if the previous one succeeded, so the exception names the first absent
    // id in this order even when several are absent.
    missingId: {
      id = R.id.fab_partners_add;
      // The found view must be a FloatingActionButton; another type throws ClassCastException
      // rather than the missing-view message.
      FloatingActionButton fabPartnersAdd = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabPartnersAdd == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ll_partners_empty;
      // The empty-state container and its image and text are each looked up from the root, so all
      // three must exist even though the image and text may sit inside the container.
      LinearLayout llPartnersEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPartnersEmpty == null) {
        break missingId;
      }

      id = R.id.rv_partners_list;
      RecyclerView rvPartnersList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPartnersList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      MaterialTextView tvEmpty = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_partners_description;
      MaterialTextView tvPartnersDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPartnersDescription == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new PartnersListBinding((ConstraintLayout) rootView, fabPartnersAdd, ivEmpty,
          llPartnersEmpty, rvPartnersList, tvEmpty, tvPartnersDescription);
    }
    // Builds the message from the name of the id that failed, read from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
