/*
 * An active mode that also hands out its PdfFragment.
 */
package modes;

import com.pspdfkit.ui.PdfFragment;

public interface FragmentMode extends ActiveMode {
    PdfFragment getFragment();
}
