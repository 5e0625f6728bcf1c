package res;

/**
 * Resource ids of this scanner module, taken from the app's resources.
 */
public final class R {
  public static final class dimen {
    public static final int finder_inner_threshold = de.mycrafty.mycrafty.R.dimen.finder_inner_threshold;
    public static final int finder_outer_threshold = de.mycrafty.mycrafty.R.dimen.finder_outer_threshold;
    public static final int touch_focus_stroke_width = de.mycrafty.mycrafty.R.dimen.touch_focus_stroke_width;
  }

  public static final class id {
    public static final int camera_preview_view = de.mycrafty.mycrafty.R.id.camera_preview_view;
    public static final int flashView = de.mycrafty.mycrafty.R.id.flashView;
  }

  public static final class layout {
    public static final int camera_x_view = de.mycrafty.mycrafty.R.layout.camera_x_view;
  }

}
