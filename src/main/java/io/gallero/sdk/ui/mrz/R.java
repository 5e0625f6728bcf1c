package io.gallero.sdk.ui.mrz;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class color {
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

  public static final class id {
    public static final int cameraRootLayout = de.mycrafty.mycrafty.R.id.cameraRootLayout;
  }

  public static final class layout {
    public static final int gallero_sdk_mrz_camera_view = de.mycrafty.mycrafty.R.layout.gallero_sdk_mrz_camera_view;
  }

}
