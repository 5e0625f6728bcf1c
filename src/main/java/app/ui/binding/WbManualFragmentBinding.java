/*
 * Binds the fragment_wb_manual layout: a ConstraintLayout root with a MaterialButtonToggleGroup,
 * two MaterialButtons for clock and input, and a ViewPager2. The inflate methods build the view
 * tree, and bind looks up the four children by id in a fixed order, throwing with the resource
 * name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding allows to interact with views without using findViewById.<br />
 * <br />
 * Generated class from {@link R.layout#fragment_wb_manual}.
 *
 * @see ViewBinding
 */
public final class WbManualFragmentBinding implements ViewBinding {

    /**
     * Found under R.id.btn_manual_clock.
     */
    @NonNull
    public final MaterialButton manualClockButton;
    /**
     * Found under R.id.btn_manual_input.
     */
    @NonNull
    public final MaterialButton manualInputButton;
    /**
     * Found under R.id.ll_manual_switch; the layout must declare a MaterialButtonToggleGroup at
     * this id, or the typed assignment in bind fails.
     */
    @NonNull
    public final MaterialButtonToggleGroup switchGroup;
    /**
     * Found under R.id.vp2_manual_tracker.
     */
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    private final ConstraintLayout rootLayout;

    private WbManualFragmentBinding(
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final MaterialButton manualClockButton,
            @NonNull final MaterialButton manualInputButton,
            @NonNull final MaterialButtonToggleGroup switchGroup,
            @NonNull final ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.manualClockButton = manualClockButton;
        this.manualInputButton = manualInputButton;
        this.switchGroup = switchGroup;
        this.pager = pager;
    }

    @NonNull
    @java.lang.Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static WbManualFragmentBinding bind(@NonNull final View rootView) {
        // Set before each lookup so that, after a break, it names the view that was not found.
        int id;
        // A break skips the return and falls through to the exception; finishing the block returns
        // a binding with all four views present.
        missingId: {
            id = R.id.btn_manual_clock;
            final MaterialButton manualClockButton = ViewBindings.findChildViewById(rootView, id);
            if (manualClockButton == null) {
                break missingId;
            }

            id = R.id.btn_manual_input;
            final MaterialButton manualInputButton = ViewBindings.findChildViewById(rootView, id);
            if (manualInputButton == null) {
                break missingId;
            }

            id = R.id.ll_manual_switch;
            final MaterialButtonToggleGroup switchGroup = ViewBindings.findChildViewById(rootView, id);
            if (switchGroup == null) {
                break missingId;
            }

            id = R.id.vp2_manual_tracker;
            final ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast.
            return new WbManualFragmentBinding((ConstraintLayout) rootView, manualClockButton, manualInputButton, switchGroup, pager);
        }
        // For example, if the layout has no pager, id still holds R.id.vp2_manual_tracker and the
        // exception message ends with that id's resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WbManualFragmentBinding inflate(
            @NonNull final LayoutInflater inflater
    ) {
        // Same as inflateWithParent with no parent and no attaching.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static WbManualFragmentBinding inflateWithParent(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        final View resultView = inflater.inflate(R.layout.fragment_wb_manual, parent, false);
        // When true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(resultView);
        }
        return bind(resultView);
    }

}
