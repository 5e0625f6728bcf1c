package io.gallero.sdk;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class attr {
    public static final int hint_bad_angles = de.mycrafty.mycrafty.R.attr.hint_bad_angles;
    public static final int hint_bad_aspect_ratio = de.mycrafty.mycrafty.R.attr.hint_bad_aspect_ratio;
    public static final int hint_dont_move = de.mycrafty.mycrafty.R.attr.hint_dont_move;
    public static final int hint_nothing_detected = de.mycrafty.mycrafty.R.attr.hint_nothing_detected;
    public static final int hint_too_dark = de.mycrafty.mycrafty.R.attr.hint_too_dark;
    public static final int hint_too_noisy = de.mycrafty.mycrafty.R.attr.hint_too_noisy;
    public static final int hint_too_small = de.mycrafty.mycrafty.R.attr.hint_too_small;
  }

  public static final class dimen {
    public static final int hint_view_corner_radius = de.mycrafty.mycrafty.R.dimen.hint_view_corner_radius;
  }

  public static final class id {
    public static final int camera_background = de.mycrafty.mycrafty.R.id.camera_background;
  }

  public static final class plurals {
    public static final int pages_count = de.mycrafty.mycrafty.R.plurals.pages_count;
  }

}
