package io.gallero.sdk.ui.ehic;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class attr {
    public static final int hic_detection_status_failed_detection_text = de.mycrafty.mycrafty.R.attr.hic_detection_status_failed_detection_text;
    public static final int hic_detection_status_failed_validation_text = de.mycrafty.mycrafty.R.attr.hic_detection_status_failed_validation_text;
    public static final int hic_detection_status_success_text = de.mycrafty.mycrafty.R.attr.hic_detection_status_success_text;
    public static final int hic_finder_description = de.mycrafty.mycrafty.R.attr.hic_finder_description;
  }

  public static final class color {
    public static final int gallero_sdk_colorAccent = de.mycrafty.mycrafty.R.color.gallero_sdk_colorAccent;
  }

}
