package modes;

import com.pspdfkit.ui.b3_2;

/**
 * An ActiveMode that also exposes a fragment.
 */
public interface FragmentMode extends ActiveMode {
    b3_2 getFragment();
}
