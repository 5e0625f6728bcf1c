package io.gallero.sdk.ui.generictext;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class color {
    public static final int gallero_sdk_camera_tool_button_color_inactive = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive;
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

}
