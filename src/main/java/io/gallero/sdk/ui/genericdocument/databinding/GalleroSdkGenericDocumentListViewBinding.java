/*
 * Looks up the views of the generic document field list under a CoordinatorLayout root. These are
 * a bottom sheet with its peek arrow, confidence and field count texts, clear and submit buttons,
 * a vertical RecyclerView and a toast view. inflate builds the layout and passes the root to bind,
 * which checks the eight ids in field order. It throws a NullPointerException naming the first one
 * missing, so a binding exists only when all of them are found.
 */
package io.gallero.sdk.ui.genericdocument.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import de.mycrafty.mycrafty.R;
import io.gallero.sdk.ui.view.widget.ToastView;

/**
 * View binding of layout gallero_sdk_generic_document_list_view.
 */
public final class GalleroSdkGenericDocumentListViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout genericDocumentBottomSheet;

  @NonNull
  public final ImageView genericDocumentBottomSheetPeekArrow;

  @NonNull
  public final TextView genericDocumentConfidenceView;

  @NonNull
  public final TextView genericDocumentFieldsCount;

  @NonNull
  public final Button genericDocumentClearButton;

  @NonNull
  public final Button genericDocumentSubmitButton;

  @NonNull
  public final RecyclerView genericDocumentVerticalRecyclerView;

  @NonNull
  public final ToastView genericDocumentToastView;

  private GalleroSdkGenericDocumentListViewBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout genericDocumentBottomSheet, @NonNull ImageView genericDocumentBottomSheetPeekArrow, @NonNull TextView genericDocumentConfidenceView, @NonNull TextView genericDocumentFieldsCount, @NonNull Button genericDocumentClearButton, @NonNull Button genericDocumentSubmitButton, @NonNull RecyclerView genericDocumentVerticalRecyclerView, @NonNull ToastView genericDocumentToastView) {
    this.rootView = rootView;
    this.genericDocumentBottomSheet = genericDocumentBottomSheet;
    this.genericDocumentBottomSheetPeekArrow = genericDocumentBottomSheetPeekArrow;
    this.genericDocumentConfidenceView = genericDocumentConfidenceView;
    this.genericDocumentFieldsCount = genericDocumentFieldsCount;
    this.genericDocumentClearButton = genericDocumentClearButton;
    this.genericDocumentSubmitButton = genericDocumentSubmitButton;
    this.genericDocumentVerticalRecyclerView = genericDocumentVerticalRecyclerView;
    this.genericDocumentToastView = genericDocumentToastView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkGenericDocumentListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the view is neither attached nor given a parent's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkGenericDocumentListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand afterwards when
    // attachToParent is true, and bind then runs on the inflated root either way.
    View root = inflater.inflate(R.layout.gallero_sdk_generic_document_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkGenericDocumentListViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before findViewById, so a null result breaks out of the labeled
    // block with id still naming that view.
    missingId: {
      // findViewById searches the whole tree under rootView, so a view may sit at any depth, not
      // only as a direct child.
      id = R.id.genericDocumentBottomSheet;
      LinearLayout genericDocumentBottomSheet = rootView.findViewById(id);
      if (genericDocumentBottomSheet == null) {
        break missingId;
      }
      id = R.id.genericDocumentBottomSheetPeekArrow;
      ImageView genericDocumentBottomSheetPeekArrow = rootView.findViewById(id);
      if (genericDocumentBottomSheetPeekArrow == null) {
        break missingId;
      }
      id = R.id.genericDocumentConfidenceView;
      TextView genericDocumentConfidenceView = rootView.findViewById(id);
      if (genericDocumentConfidenceView == null) {
        break missingId;
      }
      id = R.id.genericDocumentFieldsCount;
      TextView genericDocumentFieldsCount = rootView.findViewById(id);
      if (genericDocumentFieldsCount == null) {
        break missingId;
      }
      id = R.id.genericDocumentClearButton;
      Button genericDocumentClearButton = rootView.findViewById(id);
      if (genericDocumentClearButton == null) {
        break missingId;
      }
      id = R.id.genericDocumentSubmitButton;
      Button genericDocumentSubmitButton = rootView.findViewById(id);
      if (genericDocumentSubmitButton == null) {
        break missingId;
      }
      id = R.id.genericDocumentVerticalRecyclerView;
      RecyclerView genericDocumentVerticalRecyclerView = rootView.findViewById(id);
      if (genericDocumentVerticalRecyclerView == null) {
        break missingId;
      }
      id = R.id.genericDocumentToastView;
      ToastView genericDocumentToastView = rootView.findViewById(id);
      if (genericDocumentToastView == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout. A root of another type throws ClassCastException,
      // not the NullPointerException below.
      return new GalleroSdkGenericDocumentListViewBinding((CoordinatorLayout) rootView, genericDocumentBottomSheet, genericDocumentBottomSheetPeekArrow, genericDocumentConfidenceView, genericDocumentFieldsCount, genericDocumentClearButton, genericDocumentSubmitButton, genericDocumentVerticalRecyclerView, genericDocumentToastView);
    }
    // Only a break reaches here. getResourceName turns the id into its full name in the form
    // package:type/entry, which ends with genericDocumentToastView when the toast view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
