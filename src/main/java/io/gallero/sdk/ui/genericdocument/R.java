package io.gallero.sdk.ui.genericdocument;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class attr {
    public static final int details_color_accent = de.mycrafty.mycrafty.R.attr.details_color_accent;
    public static final int details_color_background = de.mycrafty.mycrafty.R.attr.details_color_background;
    public static final int details_color_primary = de.mycrafty.mycrafty.R.attr.details_color_primary;
    public static final int generic_document_field_confidence_high_color = de.mycrafty.mycrafty.R.attr.generic_document_field_confidence_high_color;
    public static final int generic_document_field_confidence_low_color = de.mycrafty.mycrafty.R.attr.generic_document_field_confidence_low_color;
    public static final int generic_document_field_confidence_moderate_color = de.mycrafty.mycrafty.R.attr.generic_document_field_confidence_moderate_color;
    public static final int generic_document_field_confidence_text_color = de.mycrafty.mycrafty.R.attr.generic_document_field_confidence_text_color;
    public static final int generic_document_field_tip_background_color = de.mycrafty.mycrafty.R.attr.generic_document_field_tip_background_color;
    public static final int generic_document_field_tip_text_color = de.mycrafty.mycrafty.R.attr.generic_document_field_tip_text_color;
    public static final int generic_document_fields_count_text_color = de.mycrafty.mycrafty.R.attr.generic_document_fields_count_text_color;
  }

  public static final class color {
    public static final int gallero_sdk_camera_tool_button_color_inactive = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive;
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

  public static final class drawable {
    public static final int gallero_rounded_corners = de.mycrafty.mycrafty.R.drawable.gallero_rounded_corners;
  }

  public static final class string {
    public static final int generic_document_confidence_value = de.mycrafty.mycrafty.R.string.generic_document_confidence_value;
    public static final int generic_document_fields_count = de.mycrafty.mycrafty.R.string.generic_document_fields_count;
    public static final int generic_document_image_title = de.mycrafty.mycrafty.R.string.generic_document_image_title;
    public static final int generic_document_no_data_title = de.mycrafty.mycrafty.R.string.generic_document_no_data_title;
    public static final int generic_document_scan_back_side_title = de.mycrafty.mycrafty.R.string.generic_document_scan_back_side_title;
    public static final int generic_document_scan_front_side_title = de.mycrafty.mycrafty.R.string.generic_document_scan_front_side_title;
    public static final int generic_document_scanned_everything = de.mycrafty.mycrafty.R.string.generic_document_scanned_everything;
    public static final int generic_document_start_scanning_title = de.mycrafty.mycrafty.R.string.generic_document_start_scanning_title;
  }

}
