/*
 * Binds an already-inflated layout with a ConstraintLayout root to typed fields for two card views
 * and three floating action buttons. The caller inflates the view, and bind(View) is the only way
 * to get an instance. It looks up each child by ID in a fixed order. The first lookup that comes
 * back empty ends in a NullPointerException naming that ID, so no binding is ever built with a
 * null field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.mycrafty.mycrafty.R;

public final class AddFolderProjectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView addFolderCard;

  @NonNull
  public final CardView addProjectCard;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabAddFolder;

  @NonNull
  public final FloatingActionButton fabAddProject;

  /**
   * Private, so bind is the only caller, and it passes non-null views only.
   */
  private AddFolderProjectBinding(@NonNull ConstraintLayout root, @NonNull CardView addFolderCard,
      @NonNull CardView addProjectCard, @NonNull FloatingActionButton fab,
      @NonNull FloatingActionButton fabAddFolder, @NonNull FloatingActionButton fabAddProject) {
    this.root = root;
    this.addFolderCard = addFolderCard;
    this.addProjectCard = addProjectCard;
    this.fab = fab;
    this.fabAddFolder = fabAddFolder;
    this.fabAddProject = fabAddProject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddFolderProjectBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup failed. For example, if only the addProjectCardView child is absent, the first lookup
    // succeeds, id is reassigned to R.id.addProjectCardView, the second lookup returns null, and
    // that ID reaches the error path.
    int id;
    missingId: {
      id = R.id.addFolderCardView;
      CardView addFolderCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addFolderCard == null) {
        break missingId;
      }

      id = R.id.addProjectCardView;
      CardView addProjectCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addProjectCard == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabAddFolder;
      FloatingActionButton fabAddFolder = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fabAddFolder == null) {
        break missingId;
      }

      id = R.id.fabAddProject;
      FloatingActionButton fabAddProject = (FloatingActionButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fabAddProject == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast assumes rootView itself is a
      // ConstraintLayout and throws ClassCastException if it is not.
      return new AddFolderProjectBinding((ConstraintLayout) rootView, addFolderCard, addProjectCard,
          fab, fabAddFolder, fabAddProject);
    }
    // getResourceName turns the numeric ID back into its full resource name, so the message names
    // the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
