package io.gallero.sdk.ui.barcode;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class attr {
    public static final int details_color_accent = de.mycrafty.mycrafty.R.attr.details_color_accent;
    public static final int details_color_background = de.mycrafty.mycrafty.R.attr.details_color_background;
    public static final int details_color_primary = de.mycrafty.mycrafty.R.attr.details_color_primary;
  }

  public static final class color {
    public static final int gallero_sdk_camera_tool_button_color_inactive = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive;
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

  public static final class id {
    public static final int barcodeCameraView = de.mycrafty.mycrafty.R.id.barcodeCameraView;
    public static final int batchBarcodeListView = de.mycrafty.mycrafty.R.id.batchBarcodeListView;
  }

  public static final class layout {
    public static final int gallero_sdk_activity_barcode_camera = de.mycrafty.mycrafty.R.layout.gallero_sdk_activity_barcode_camera;
    public static final int gallero_sdk_activity_batch_barcode_camera = de.mycrafty.mycrafty.R.layout.gallero_sdk_activity_batch_barcode_camera;
  }

  public static final class plurals {
    public static final int batch_barcode_items_count = de.mycrafty.mycrafty.R.plurals.batch_barcode_items_count;
  }

  public static final class string {
    public static final int batch_barcode_item_fetching = de.mycrafty.mycrafty.R.string.batch_barcode_item_fetching;
  }

}
