/*
 * Aliases generated view ids under short names: a shared label, the toggle's value and checkbox,
 * then four z-order buttons for moving to front, forward, backward and to back.
 */
package res;

import de.mycrafty.mycrafty.R;

/**
 * View ids inside the property inspector row layouts.
 */
public final class ViewIds {
    public static final int label = R.id.pspdf__inspector_label;
    public static final int toggle_value = R.id.pspdf__inspector_toggle_value;
    public static final int toggle_checkbox = R.id.pspdf__inspector_toggle_checkbox;
    public static final int move_to_front = R.id.pspdf__inspector_move_to_front;
    public static final int move_forward = R.id.pspdf__inspector_move_forward;
    public static final int move_backward = R.id.pspdf__inspector_move_backward;
    public static final int move_to_back = R.id.pspdf__inspector_move_to_back;

    private ViewIds() {
    }
}
