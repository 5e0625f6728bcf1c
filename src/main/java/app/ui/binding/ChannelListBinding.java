/*
 * Binds the channel list screen, whose views are a RecyclerView for channels and an empty-state
 * group of a layout, an image and a text. inflate creates fragment_list_channels and passes the
 * root to bind. bind finds the four children in order and throws as soon as one is missing. The
 * caller decides which of the list or the empty-state views to show; nothing here changes
 * visibility.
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

import com.google.android.material.textview.MaterialTextView;

import de.mycrafty.mycrafty.R;

public final class ChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final MaterialTextView emptyText;

  private ChannelListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyImage,
      @NonNull LinearLayout emptyLayout, @NonNull RecyclerView channelList,
      @NonNull MaterialTextView emptyText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyLayout = emptyLayout;
    this.channelList = channelList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout attributes get no parent to build
    // parameters from, and the caller must attach it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching is done below so that the
    // inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_list_channels, parent, false);
    // attachToParent true with a null parent throws NullPointerException, so a parent is required
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.ll_channels_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.rv_channels_list;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A non-ConstraintLayout root therefore
      // throws ClassCastException rather than the missing-view message.
      return new ChannelListBinding((ConstraintLayout) rootView, emptyImage, emptyLayout,
          channelList, emptyText);
    }
    // For example, a layout without tv_empty leaves id at R.id.tv_empty, and the message names it
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
