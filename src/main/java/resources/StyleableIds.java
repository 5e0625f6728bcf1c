package resources;

/**
 * Styleable attribute sets of the app's own views, as aliases of the generated R.styleable arrays.
 */
public final class StyleableIds {

    /** The attributes of ProjectStatusView, in the order the view reads them by index. */
    public static final int[] STATUS_VIEW = de.mycrafty.mycrafty.R.styleable.ProjectStatusView;

    private StyleableIds() {
    }
}
