/*
 * Binds the batch barcode list layout. Its CoordinatorLayout root holds a bottom sheet with a peek
 * arrow, a code count, clear and submit buttons, an empty-view TextView and a RecyclerView.
 * inflate creates the tree and hands it to bind, which looks up the seven children by id in a
 * fixed order and throws on the first one that is absent. The private constructor is called only
 * when every child was found, so no field is ever null.
 */
package io.gallero.sdk.ui.barcode.databinding;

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

/**
 * View binding of layout gallero_sdk_batch_barcode_list_view.
 */
public final class GalleroSdkBatchBarcodeListViewBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a CoordinatorLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout batchBarcodeBottomSheet;

  @NonNull
  public final ImageView batchBarcodeBottomSheetPeekArrow;

  @NonNull
  public final TextView batchBarcodeCodesCount;

  @NonNull
  public final Button batchBarcodeClearButton;

  @NonNull
  public final Button batchBarcodeSubmitButton;

  @NonNull
  public final TextView batchBarcodeVerticalEmptyView;

  @NonNull
  public final RecyclerView batchBarcodeVerticalRecyclerView;

  private GalleroSdkBatchBarcodeListViewBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout batchBarcodeBottomSheet, @NonNull ImageView batchBarcodeBottomSheetPeekArrow, @NonNull TextView batchBarcodeCodesCount, @NonNull Button batchBarcodeClearButton, @NonNull Button batchBarcodeSubmitButton, @NonNull TextView batchBarcodeVerticalEmptyView, @NonNull RecyclerView batchBarcodeVerticalRecyclerView) {
    this.rootView = rootView;
    this.batchBarcodeBottomSheet = batchBarcodeBottomSheet;
    this.batchBarcodeBottomSheetPeekArrow = batchBarcodeBottomSheetPeekArrow;
    this.batchBarcodeCodesCount = batchBarcodeCodesCount;
    this.batchBarcodeClearButton = batchBarcodeClearButton;
    this.batchBarcodeSubmitButton = batchBarcodeSubmitButton;
    this.batchBarcodeVerticalEmptyView = batchBarcodeVerticalEmptyView;
    this.batchBarcodeVerticalRecyclerView = batchBarcodeVerticalRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params. The manual
    // addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.gallero_sdk_batch_barcode_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleroSdkBatchBarcodeListViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id of the view that was
    // not found. The lookups run in field order and stop at the first missing one.
    missingId: {
      id = R.id.batchBarcodeBottomSheet;
      LinearLayout batchBarcodeBottomSheet = rootView.findViewById(id);
      if (batchBarcodeBottomSheet == null) {
        break missingId;
      }
      id = R.id.batchBarcodeBottomSheetPeekArrow;
      ImageView batchBarcodeBottomSheetPeekArrow = rootView.findViewById(id);
      if (batchBarcodeBottomSheetPeekArrow == null) {
        break missingId;
      }
      id = R.id.batchBarcodeCodesCount;
      TextView batchBarcodeCodesCount = rootView.findViewById(id);
      if (batchBarcodeCodesCount == null) {
        break missingId;
      }
      id = R.id.batchBarcodeClearButton;
      Button batchBarcodeClearButton = rootView.findViewById(id);
      if (batchBarcodeClearButton == null) {
        break missingId;
      }
      id = R.id.batchBarcodeSubmitButton;
      Button batchBarcodeSubmitButton = rootView.findViewById(id);
      if (batchBarcodeSubmitButton == null) {
        break missingId;
      }
      id = R.id.batchBarcodeVerticalEmptyView;
      TextView batchBarcodeVerticalEmptyView = rootView.findViewById(id);
      if (batchBarcodeVerticalEmptyView == null) {
        break missingId;
      }
      id = R.id.batchBarcodeVerticalRecyclerView;
      RecyclerView batchBarcodeVerticalRecyclerView = rootView.findViewById(id);
      if (batchBarcodeVerticalRecyclerView == null) {
        break missingId;
      }
      // Reached only when all seven views were found. Only here is the root cast and the binding
      // built.
      return new GalleroSdkBatchBarcodeListViewBinding((CoordinatorLayout) rootView, batchBarcodeBottomSheet, batchBarcodeBottomSheetPeekArrow, batchBarcodeCodesCount, batchBarcodeClearButton, batchBarcodeSubmitButton, batchBarcodeVerticalEmptyView, batchBarcodeVerticalRecyclerView);
    }
    // The full resource name of the missing id makes the exception point at the broken layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
