/*
 * Base data binding for a project list item. It keeps references to the row's three icons, status
 * view, two rows and four text views, and holds two bound values: the Project and a sub-project
 * count string. The setters are abstract, so a concrete subclass stores the value and schedules
 * the layout update, while the getters return whatever was last stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.ixvovel.mycrafty.data.model.project.Project;
import io.ixvovel.mycrafty.utils.views.ProjectStatusView;

public abstract class ItemProjectBinding extends ViewDataBinding {

  // PROPERTIES
  protected Project project;

  /**
   * Held as a String, so any formatting of the count happens before setSubProjectCount is called.
   */
  protected String subProjectCount;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView archiveIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ProjectStatusView statusView;

  @NonNull
  public final RelativeLayout topRow;

  @NonNull
  public final RelativeLayout bottomRow;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView cityText;

  @NonNull
  public final MaterialTextView orderText;

  @NonNull
  public final MaterialTextView subtitleText;

  protected ItemProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView favoriteIcon, ImageView archiveIcon, ImageView shareIcon,
                                ProjectStatusView statusView, RelativeLayout topRow, RelativeLayout bottomRow,
                                MaterialTextView titleText, MaterialTextView cityText, MaterialTextView orderText,
                                MaterialTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteIcon = favoriteIcon;
    this.archiveIcon = archiveIcon;
    this.shareIcon = shareIcon;
    this.statusView = statusView;
    this.topRow = topRow;
    this.bottomRow = bottomRow;
    this.titleText = titleText;
    this.cityText = cityText;
    this.orderText = orderText;
    this.subtitleText = subtitleText;
  }

  /**
   * Accepts null; what a null project shows depends on the subclass's binding expressions.
   */
  public abstract void setProject(@Nullable Project project);

  public abstract void setSubProjectCount(@Nullable String subProjectCount);

  @Nullable
  public Project getProject() {
    return project;
  }

  @Nullable
  public String getSubProjectCount() {
    return subProjectCount;
  }

}
