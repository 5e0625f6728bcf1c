package io.gallero.sdk.ui.nfc;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class color {
    public static final int gallero_sdk_camera_tool_button_color_inactive = de.mycrafty.mycrafty.R.color.gallero_sdk_camera_tool_button_color_inactive;
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

  public static final class dimen {
    public static final int mrz_nfc_finder_document_stroke_width = de.mycrafty.mycrafty.R.dimen.mrz_nfc_finder_document_stroke_width;
    public static final int mrz_nfc_finder_vertical_offset = de.mycrafty.mycrafty.R.dimen.mrz_nfc_finder_vertical_offset;
  }

  public static final class id {
    public static final int finder_overlay = de.mycrafty.mycrafty.R.id.finderOverlay; // the MRZ finder overlay of gallero_sdk_mrz_nfc_camera_view
    public static final int mrz_nfc_document_finder = de.mycrafty.mycrafty.R.id.mrz_nfc_document_finder;
  }

  public static final class layout {
    public static final int gallero_sdk_mrz_nfc_camera_view = de.mycrafty.mycrafty.R.layout.gallero_sdk_mrz_nfc_camera_view;
  }

  public static final class raw {
    public static final int bleep = de.mycrafty.mycrafty.R.raw.bleep;
  }

}
