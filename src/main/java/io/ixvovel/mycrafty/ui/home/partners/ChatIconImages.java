/*
 * Loads chat and organization icons into ImageViews by asking a view model to download the icon,
 * then showing the file through a progress callback. The view's tag holds the absolute path of the
 * file last shown, so later callbacks for the same file do not set the image again.
 */
package io.ixvovel.mycrafty.ui.home.partners;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import io.ixvovel.mycrafty.data.model.external.ExChatIcon;
import io.ixvovel.mycrafty.ui.organization.OrganizationViewModel;

import java.io.File;

import kotlin.Unit;

public class ChatIconImages {

  public static void loadOrganizationIcon(ImageView view, ExChatIcon exChatIcon, OrganizationViewModel viewModel) {
    // Nothing is requested when the icon or the view model is null, so the view keeps whatever
    // image it already has.
    if (exChatIcon != null && viewModel != null) {
      viewModel.downloadChannelIcon(view.getContext(),
          exChatIcon, (file, progress, size) -> showOrganizationIcon(view, file, progress, size));
    }
  }

  public static void loadChatIcon(ImageView view, ExChatIcon exChatIcon, PartnersViewModel viewModel) {
    if (exChatIcon != null && viewModel != null) {
      viewModel.downloadIcon(view.getContext(),
          exChatIcon, (file, progress, size) -> showChatIcon(view, file, progress, size));
    }
  }


  // Shows the icon once the download is complete and only if it is not already shown
  private static Unit showOrganizationIcon(ImageView view, File file, Double progress, Long size) {
    if (progress == 100D && !TextUtils.equals(file.getAbsolutePath(), (String)view.getTag())) {
      view.setTag(file.getAbsolutePath());
      view.setImageURI(Uri.fromFile(file));
    }
    return Unit.INSTANCE;
  }


  /**
   * Same rule as showOrganizationIcon, used for the partners callback; the Unit return fits the
   * Kotlin callback type that downloadIcon takes.
   */
  private static Unit showChatIcon(ImageView view, File file, Double integer, Long aLong) {
    if (integer == 100D && !TextUtils.equals(file.getAbsolutePath(), (String)view.getTag())) {
      view.setTag(file.getAbsolutePath());
      view.setImageURI(Uri.fromFile(file));
    }
    return Unit.INSTANCE;
  }


}
