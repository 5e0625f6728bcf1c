package io.gallero.sdk.ui.licenseplate;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class attr {
    public static final int license_plate_confirmation_dialog_accent_color = de.mycrafty.mycrafty.R.attr.license_plate_confirmation_dialog_accent_color;
    public static final int license_plate_confirmation_dialog_confirm_button_filled = de.mycrafty.mycrafty.R.attr.license_plate_confirmation_dialog_confirm_button_filled;
    public static final int license_plate_confirmation_dialog_confirm_button_filled_text_color = de.mycrafty.mycrafty.R.attr.license_plate_confirmation_dialog_confirm_button_filled_text_color;
  }

  public static final class color {
    public static final int gallero_sdk_camera_tool_button_color_inactive = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive;
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

  public static final class id {
    public static final int licensePlateCameraView = de.mycrafty.mycrafty.R.id.licensePlateCameraView;
  }

  public static final class layout {
    public static final int gallero_sdk_activity_license_plate_camera = de.mycrafty.mycrafty.R.layout.gallero_sdk_activity_license_plate_camera;
  }

  public static final class string {
    public static final int license_plate_confirmation_dialog_confirm = de.mycrafty.mycrafty.R.string.license_plate_confirmation_dialog_confirm;
    public static final int license_plate_confirmation_dialog_message = de.mycrafty.mycrafty.R.string.license_plate_confirmation_dialog_message;
    public static final int license_plate_confirmation_dialog_retry = de.mycrafty.mycrafty.R.string.license_plate_confirmation_dialog_retry;
    public static final int license_plate_confirmation_dialog_title = de.mycrafty.mycrafty.R.string.license_plate_confirmation_dialog_title;
  }

}
