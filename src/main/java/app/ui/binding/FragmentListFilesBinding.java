/*
 * Resolves the thirteen views of R.layout.fragment_list_files. These are a toggle group with its
 * two buttons, a dismissible hint row with image and text, an empty-state row with image and text,
 * a sort row with label and value, and a RecyclerView. Both inflate overloads funnel into bind,
 * which looks up each view under the root in a fixed order. bind builds the binding only when
 * every view is present and otherwise throws. The binding keeps no state beyond its final fields,
 * so one instance matches one view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class FragmentListFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFilesGrid;

  @NonNull
  public final MaterialButton btnFilesList;

  @NonNull
  public final ImageView closeTemplateHint;

  @NonNull
  public final MaterialTextView companyTemplateHint;

  @NonNull
  public final LinearLayout companyTemplateHintLayout;

  @NonNull
  public final ImageView ivTimeEmpty;

  @NonNull
  public final LinearLayout llFilesEmpty;

  @NonNull
  public final LinearLayout llFilesSort;

  @NonNull
  public final RecyclerView rvFilesList;

  @NonNull
  public final MaterialButtonToggleGroup tgFilesLayout;

  @NonNull
  public final MaterialTextView tvFilesSort;

  @NonNull
  public final MaterialTextView tvFilesSortValue;

  @NonNull
  public final MaterialTextView tvTimeEmpty;

  /**
   * The constructor is private, so every instance has passed bind's checks; its parameter order
   * must match the call in bind when a view is added or removed.
   */
  private FragmentListFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFilesGrid, @NonNull MaterialButton btnFilesList,
      @NonNull ImageView closeTemplateHint, @NonNull MaterialTextView companyTemplateHint,
      @NonNull LinearLayout companyTemplateHintLayout, @NonNull ImageView ivTimeEmpty,
      @NonNull LinearLayout llFilesEmpty, @NonNull LinearLayout llFilesSort,
      @NonNull RecyclerView rvFilesList, @NonNull MaterialButtonToggleGroup tgFilesLayout,
      @NonNull MaterialTextView tvFilesSort, @NonNull MaterialTextView tvFilesSortValue,
      @NonNull MaterialTextView tvTimeEmpty) {
    this.rootView = rootView;
    this.btnFilesGrid = btnFilesGrid;
    this.btnFilesList = btnFilesList;
    this.closeTemplateHint = closeTemplateHint;
    this.companyTemplateHint = companyTemplateHint;
    this.companyTemplateHintLayout = companyTemplateHintLayout;
    this.ivTimeEmpty = ivTimeEmpty;
    this.llFilesEmpty = llFilesEmpty;
    this.llFilesSort = llFilesSort;
    this.rvFilesList = rvFilesList;
    this.tgFilesLayout = tgFilesLayout;
    this.tvFilesSort = tvFilesSort;
    this.tvFilesSortValue = tvFilesSortValue;
    this.tvTimeEmpty = tvTimeEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // A shorthand for detached inflation; the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root by hand when asked, so bind receives
    // the inflated root in both cases; if the flag is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_list_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListFilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the
    // exception below.
    missingId: {
      id = R.id.btn_files_grid;
      MaterialButton btnFilesGrid = ViewBindings.findChildViewById(rootView, id);
      if (btnFilesGrid == null) {
        break missingId;
      }

      id = R.id.btn_files_list;
      MaterialButton btnFilesList = ViewBindings.findChildViewById(rootView, id);
      if (btnFilesList == null) {
        break missingId;
      }

      id = R.id.close_template_hint;
      ImageView closeTemplateHint = ViewBindings.findChildViewById(rootView, id);
      if (closeTemplateHint == null) {
        break missingId;
      }

      id = R.id.company_template_hint;
      MaterialTextView companyTemplateHint = ViewBindings.findChildViewById(rootView, id);
      if (companyTemplateHint == null) {
        break missingId;
      }

      id = R.id.company_template_hint_layout;
      LinearLayout companyTemplateHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyTemplateHintLayout == null) {
        break missingId;
      }

      id = R.id.iv_time_empty;
      ImageView ivTimeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeEmpty == null) {
        break missingId;
      }

      id = R.id.ll_files_empty;
      LinearLayout llFilesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llFilesEmpty == null) {
        break missingId;
      }

      id = R.id.ll_files_sort;
      LinearLayout llFilesSort = ViewBindings.findChildViewById(rootView, id);
      if (llFilesSort == null) {
        break missingId;
      }

      id = R.id.rv_files_list;
      RecyclerView rvFilesList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilesList == null) {
        break missingId;
      }

      // The toggle group is looked up separately from its two buttons, so all three need their own
      // ids in the layout.
      id = R.id.tg_files_layout;
      MaterialButtonToggleGroup tgFilesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tgFilesLayout == null) {
        break missingId;
      }

      id = R.id.tv_files_sort;
      MaterialTextView tvFilesSort = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesSort == null) {
        break missingId;
      }

      id = R.id.tv_files_sortvalue;
      MaterialTextView tvFilesSortValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFilesSortValue == null) {
        break missingId;
      }

      id = R.id.tv_time_empty;
      MaterialTextView tvTimeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEmpty == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeed; the root is cast to
      // ConstraintLayout, so a root of another type throws ClassCastException.
      return new FragmentListFilesBinding((ConstraintLayout) rootView, btnFilesGrid, btnFilesList,
          closeTemplateHint, companyTemplateHint, companyTemplateHintLayout, ivTimeEmpty,
          llFilesEmpty, llFilesSort, rvFilesList, tgFilesLayout, tvFilesSort, tvFilesSortValue,
          tvTimeEmpty);
    }
    // Example: if only rv_files_list is absent, the eight earlier lookups pass, id holds
    // R.id.rv_files_list, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
