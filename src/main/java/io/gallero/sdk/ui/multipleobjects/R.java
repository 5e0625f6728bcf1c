package io.gallero.sdk.ui.multipleobjects;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class color {
    public static final int gallero_sdk_camera_tool_button_color_inactive = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive;
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

  public static final class id {
    public static final int camera_preview_view = de.mycrafty.mycrafty.R.id.camera_preview_view;
    public static final int multipleObjectsDetectorView = de.mycrafty.mycrafty.R.id.multipleObjectsDetectorView;
  }

  public static final class layout {
    public static final int gallero_sdk_fragment_multiple_objects_detector = de.mycrafty.mycrafty.R.layout.gallero_sdk_fragment_multiple_objects_detector;
  }

  public static final class string {
    public static final int multiple_object_detector_snapped_pages_count_format = de.mycrafty.mycrafty.R.string.multiple_object_detector_snapped_pages_count_format;
  }

}
