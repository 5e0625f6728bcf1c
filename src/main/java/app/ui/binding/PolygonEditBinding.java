/*
 * Abstract data-binding holder for a polygon-editing image view inside a ConstraintLayout. It has
 * one bound Uri, whose setter is abstract and whose getter returns the protected field, which is
 * null until a subclass stores a value.
 */
package app.ui.binding;

import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import io.gallero.sdk.ui.EditPolygonImageView;

public abstract class PolygonEditBinding extends ViewDataBinding {
  public final EditPolygonImageView polygonImage;

  public final ConstraintLayout rootLayout;

  protected Uri uri;

  protected PolygonEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditPolygonImageView polygonImage, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.polygonImage = polygonImage;
    this.rootLayout = rootLayout;
  }

  public abstract void setUri(Uri uri);

  public Uri getUri() {
    return uri;
  }
}
