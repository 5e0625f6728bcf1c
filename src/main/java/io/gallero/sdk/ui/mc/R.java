package io.gallero.sdk.ui.mc;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class color {
    public static final int gallero_sdk_camera_tool_button_color_inactive = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive;
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

  public static final class id {
    public static final int mcCameraView = de.mycrafty.mycrafty.R.id.mcCameraView;
  }

  public static final class layout {
    public static final int gallero_sdk_activity_mc_camera = de.mycrafty.mycrafty.R.layout.gallero_sdk_activity_mc_camera;
  }

  public static final class string {
    public static final int gallero_sdk_mc_capturing = de.mycrafty.mycrafty.R.string.gallero_sdk_mc_capturing;
    public static final int gallero_sdk_mc_error_button = de.mycrafty.mycrafty.R.string.gallero_sdk_mc_error_button;
    public static final int gallero_sdk_mc_error_message = de.mycrafty.mycrafty.R.string.gallero_sdk_mc_error_message;
    public static final int gallero_sdk_mc_error_title = de.mycrafty.mycrafty.R.string.gallero_sdk_mc_error_title;
    public static final int gallero_sdk_mc_processing = de.mycrafty.mycrafty.R.string.gallero_sdk_mc_processing;
    public static final int gallero_sdk_mc_scanning = de.mycrafty.mycrafty.R.string.gallero_sdk_mc_scanning;
    public static final int gallero_sdk_mc_start_scanning = de.mycrafty.mycrafty.R.string.gallero_sdk_mc_start_scanning;
  }

}
