package io.gallero.sdk.ui.base;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class color {
    public static final int gallero_sdk_textColorPrimary = de.mycrafty.mycrafty.R.color.gallero_sdk_textColorPrimary;
    public static final int gallero_sdk_ui_polygonStrokeColor = de.mycrafty.mycrafty.R.color.gallero_sdk_ui_polygonStrokeColor;
  }

  public static final class drawable {
    public static final int camera_hint_bg = de.mycrafty.mycrafty.R.drawable.camera_hint_bg;
  }

  public static final class id {
    public static final int camera_permission_description = de.mycrafty.mycrafty.R.id.camera_permission_description;
    public static final int camera_permission_icon = de.mycrafty.mycrafty.R.id.camera_permission_icon;
    public static final int cancelBtn = de.mycrafty.mycrafty.R.id.cancelBtn;
    public static final int cancelIconBtn = de.mycrafty.mycrafty.R.id.cancelIconBtn;
    public static final int enable_camera_btn = de.mycrafty.mycrafty.R.id.enable_camera_btn;
    public static final int gallero_sdk_view_toast_text = de.mycrafty.mycrafty.R.id.gallero_sdk_view_toast_text;
  }

  public static final class layout {
    public static final int gallero_cancel_button = de.mycrafty.mycrafty.R.layout.gallero_cancel_button;
    public static final int gallero_sdk_camera_view_permission_placeholder = de.mycrafty.mycrafty.R.layout.gallero_sdk_camera_view_permission_placeholder;
    public static final int gallero_sdk_view_toast = de.mycrafty.mycrafty.R.layout.gallero_sdk_view_toast;
  }

  public static final class raw {
    public static final int bleep = de.mycrafty.mycrafty.R.raw.bleep;
  }

  public static final class styleable {
    public static final int[] TintableImageButton = de.mycrafty.mycrafty.R.styleable.TintableImageButton;
    public static final int TintableImageButton_src_tint = de.mycrafty.mycrafty.R.styleable.TintableImageButton_src_tint;
    public static final int[] ToastView = de.mycrafty.mycrafty.R.styleable.ToastView;
    public static final int ToastView_toast_text_background = de.mycrafty.mycrafty.R.styleable.ToastView_toast_text_background;
    public static final int ToastView_toast_text_color = de.mycrafty.mycrafty.R.styleable.ToastView_toast_text_color;
  }

}
