/*
 * View binding for a member detail layout with a LinearLayout root. It exposes text views for
 * name, type, company, email, phone, role, function and note, their labels, three rows with
 * chevron icons, an image and a remove button. The inflate methods build the tree and hand it to
 * bind, which checks every required child in a fixed order and either returns one binding holding
 * them all or throws, naming the first id not found. Every field is assigned once in the private
 * constructor, so a binding is either complete or never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.mycrafty.mycrafty.R;

public final class FragmentMemberDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root is cast from the view passed to bind, so it must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView memberCompany;

  public final TextView memberCompanyLabel;

  public final TextView memberEmail;

  public final TextView memberEmailLabel;

  public final TextView memberFunction;

  public final ImageView memberFunctionChevron;

  public final TextView memberFunctionLabel;

  /**
   * Rows are bound as views of their own, alongside their label, value and chevron; bind fails if
   * any row is absent.
   */
  public final LinearLayout memberFunctionRow;

  public final ImageView memberImage;

  public final TextView memberName;

  public final TextView memberNote;

  public final ImageView memberNoteChevron;

  public final TextView memberNoteLabel;

  public final LinearLayout memberNoteRow;

  public final TextView memberPhone;

  public final TextView memberPhoneLabel;

  /**
   * Bound as a plain Button; a layout view of another type would fail the cast in bind.
   */
  public final Button memberRemoveButton;

  public final TextView memberRole;

  public final ImageView memberRoleChevron;

  public final TextView memberRoleLabel;

  public final LinearLayout memberRoleRow;

  public final TextView memberType;

  private FragmentMemberDetailBinding(LinearLayout rootView,
      TextView memberCompany, TextView memberCompanyLabel,
      TextView memberEmail, TextView memberEmailLabel,
      TextView memberFunction, ImageView memberFunctionChevron,
      TextView memberFunctionLabel, LinearLayout memberFunctionRow,
      ImageView memberImage, TextView memberName, TextView memberNote,
      ImageView memberNoteChevron, TextView memberNoteLabel,
      LinearLayout memberNoteRow, TextView memberPhone,
      TextView memberPhoneLabel, Button memberRemoveButton,
      TextView memberRole, ImageView memberRoleChevron,
      TextView memberRoleLabel, LinearLayout memberRoleRow,
      TextView memberType) {
    this.rootView = rootView;
    this.memberCompany = memberCompany;
    this.memberCompanyLabel = memberCompanyLabel;
    this.memberEmail = memberEmail;
    this.memberEmailLabel = memberEmailLabel;
    this.memberFunction = memberFunction;
    this.memberFunctionChevron = memberFunctionChevron;
    this.memberFunctionLabel = memberFunctionLabel;
    this.memberFunctionRow = memberFunctionRow;
    this.memberImage = memberImage;
    this.memberName = memberName;
    this.memberNote = memberNote;
    this.memberNoteChevron = memberNoteChevron;
    this.memberNoteLabel = memberNoteLabel;
    this.memberNoteRow = memberNoteRow;
    this.memberPhone = memberPhone;
    this.memberPhoneLabel = memberPhoneLabel;
    this.memberRemoveButton = memberRemoveButton;
    this.memberRole = memberRole;
    this.memberRoleChevron = memberRoleChevron;
    this.memberRoleLabel = memberRoleLabel;
    this.memberRoleRow = memberRoleRow;
    this.memberType = memberType;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params are applied and the root stays detached.
   */
  public static FragmentMemberDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMemberDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params. When attachToParent is
    // true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMemberDetailBinding bind(View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared throw below; id always holds
    // the id of the lookup in progress.
    missingId: {
      id = R.id.memberCompany;
      // Lookups search the subtree below rootView. A view with the right id but the wrong class
      // fails the cast with ClassCastException rather than the missing-view error.
      TextView memberCompany = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberCompany == null) {
        break missingId;
      }

      id = R.id.memberCompanyLabel;
      TextView memberCompanyLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberCompanyLabel == null) {
        break missingId;
      }

      id = R.id.memberEmail;
      TextView memberEmail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberEmail == null) {
        break missingId;
      }

      id = R.id.memberEmailLabel;
      TextView memberEmailLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberEmailLabel == null) {
        break missingId;
      }

      id = R.id.memberFunction;
      TextView memberFunction = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberFunction == null) {
        break missingId;
      }

      // Label, value and chevron of each row are checked one by one, so when several views are
      // missing only the first in this order is reported. For example, if both
      // memberFunctionChevron and memberNote are missing, memberFunctionChevron is reported.
      id = R.id.memberFunctionChevron;
      ImageView memberFunctionChevron = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberFunctionChevron == null) {
        break missingId;
      }

      id = R.id.memberFunctionLabel;
      TextView memberFunctionLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberFunctionLabel == null) {
        break missingId;
      }

      id = R.id.memberFunctionRow;
      LinearLayout memberFunctionRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberFunctionRow == null) {
        break missingId;
      }

      id = R.id.memberImage;
      ImageView memberImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberImage == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.memberNote;
      TextView memberNote = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberNote == null) {
        break missingId;
      }

      id = R.id.memberNoteChevron;
      ImageView memberNoteChevron = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberNoteChevron == null) {
        break missingId;
      }

      id = R.id.memberNoteLabel;
      TextView memberNoteLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberNoteLabel == null) {
        break missingId;
      }

      id = R.id.memberNoteRow;
      LinearLayout memberNoteRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberNoteRow == null) {
        break missingId;
      }

      id = R.id.memberPhone;
      TextView memberPhone = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberPhone == null) {
        break missingId;
      }

      id = R.id.memberPhoneLabel;
      TextView memberPhoneLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberPhoneLabel == null) {
        break missingId;
      }

      // The remove button is required like the text views; a layout without it cannot be bound at
      // all.
      id = R.id.memberRemoveButton;
      Button memberRemoveButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberRemoveButton == null) {
        break missingId;
      }

      id = R.id.memberRole;
      TextView memberRole = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberRole == null) {
        break missingId;
      }

      id = R.id.memberRoleChevron;
      ImageView memberRoleChevron = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberRoleChevron == null) {
        break missingId;
      }

      id = R.id.memberRoleLabel;
      TextView memberRoleLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberRoleLabel == null) {
        break missingId;
      }

      id = R.id.memberRoleRow;
      LinearLayout memberRoleRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberRoleRow == null) {
        break missingId;
      }

      id = R.id.memberType;
      TextView memberType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (memberType == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. Argument order must match the
      // constructor's parameter order, because many parameters share a type and a swap would still
      // compile.
      return new FragmentMemberDetailBinding((LinearLayout) rootView, memberCompany,
          memberCompanyLabel, memberEmail, memberEmailLabel, memberFunction, memberFunctionChevron,
          memberFunctionLabel, memberFunctionRow, memberImage, memberName, memberNote,
          memberNoteChevron, memberNoteLabel, memberNoteRow, memberPhone, memberPhoneLabel,
          memberRemoveButton, memberRole, memberRoleChevron, memberRoleLabel, memberRoleRow,
          memberType);
    }
    // Converts the failing numeric id into its full resource name for the message, then throws
    // NullPointerException instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
