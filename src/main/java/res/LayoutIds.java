package res;

import de.mycrafty.mycrafty.R;

/**
 * Layouts of the property inspector rows and the media viewer.
 */
public final class LayoutIds {
    public static final int toggle_inspector_view = R.layout.pspdf__toggle_inspector_view;
    public static final int z_order_inspector_view = R.layout.pspdf__z_order_inspector_view;
    public static final int MEDIA_VIEWER = R.layout.pspdf__media_viewer;

    private LayoutIds() {
    }
}
