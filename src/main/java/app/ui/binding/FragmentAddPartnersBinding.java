/*
 * Holds typed references to the eight child views of the add-partners layout plus its
 * ConstraintLayout root. inflate() builds the tree from R.layout.fragment_add_partners and hands
 * it to bind(). bind() looks up every child by id in a fixed order and either returns a complete
 * binding or throws. Because bind() calls the private constructor only after all lookups pass, no
 * view field is null once construction succeeds.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class FragmentAddPartnersBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton partnersInquiryButton;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout partnersInquiryLayout;

  @NonNull
  public final RecyclerView partnersList;

  @NonNull
  public final View shadowView;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialTextView partnersInquiryText;

  private FragmentAddPartnersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton partnersInquiryButton, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyLayout, @NonNull LinearLayout partnersInquiryLayout,
      @NonNull RecyclerView partnersList, @NonNull View shadowView,
      @NonNull MaterialTextView emptyText, @NonNull MaterialTextView partnersInquiryText) {
    this.rootView = rootView;
    this.partnersInquiryButton = partnersInquiryButton;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.partnersInquiryLayout = partnersInquiryLayout;
    this.partnersList = partnersList;
    this.shadowView = shadowView;
    this.emptyText = emptyText;
    this.partnersInquiryText = partnersInquiryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPartnersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddPartnersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes parent only for layout parameters and never attaches; attaching happens in
    // the next step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_add_partners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddPartnersBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being tried, so when a lookup fails it still names the
    // view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and only a full run
    // reaches the return inside it. For example, if the layout lacks R.id.iv_empty, the button
    // lookup succeeds and the image lookup returns null. id is left at R.id.iv_empty, and the
    // exception names that resource.
    missingId: {
      id = R.id.btn_partners_inquiry;
      MaterialButton partnersInquiryButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (partnersInquiryButton == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_partners_empty;
      LinearLayout emptyLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_partners_inquiry;
      LinearLayout partnersInquiryLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (partnersInquiryLayout == null) {
        break missingId;
      }

      id = R.id.rv_partners_list;
      RecyclerView partnersList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (partnersList == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadowView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      MaterialTextView emptyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.tv_partners_inquiry;
      MaterialTextView partnersInquiryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (partnersInquiryText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentAddPartnersBinding((ConstraintLayout) rootView, partnersInquiryButton,
          emptyImage, emptyLayout, partnersInquiryLayout, partnersList, shadowView, emptyText,
          partnersInquiryText);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
