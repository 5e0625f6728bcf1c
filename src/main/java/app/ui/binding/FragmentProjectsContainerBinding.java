/*
 * Binds the fragment_projects_container layout: a ConstraintLayout root with two MaterialButtons,
 * a LinearLayout, a plain View and a ViewPager2. Callers obtain it through inflate or bind. bind
 * looks up the five children in declaration order and either builds the immutable binding or
 * throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProjectsContainerBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout mRootView;

    @androidx.annotation.NonNull
    public final MaterialButton btnSelectActive;
    @androidx.annotation.NonNull
    public final MaterialButton btnSelectArchives;
    @androidx.annotation.NonNull
    public final LinearLayout llSwitch;
    /**
     * Typed as a plain View, so bind accepts any view class under the id shadow.
     */
    @androidx.annotation.NonNull
    public final View shadow;
    /**
     * Found under the id vp2_projects_content, so the field name and the layout id differ; search
     * the layout for that id when changing it.
     */
    @androidx.annotation.NonNull
    public final ViewPager2 viewPager;

    /**
     * Private: only bind calls it, after all five lookups have returned non-null views.
     */
    private FragmentProjectsContainerBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull MaterialButton btnSelectActive,
        @androidx.annotation.NonNull MaterialButton btnSelectArchives,
        @androidx.annotation.NonNull LinearLayout llSwitch, @androidx.annotation.NonNull View shadow,
        @androidx.annotation.NonNull ViewPager2 viewPager) {
        this.mRootView = rootView;
        this.btnSelectActive = btnSelectActive;
        this.btnSelectArchives = btnSelectArchives;
        this.llSwitch = llSwitch;
        this.shadow = shadow;
        this.viewPager = viewPager;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return mRootView;
    }

    /**
     * Delegates with a null parent and no attachment, leaving the root without layout params from
     * a parent.
     */
    @androidx.annotation.NonNull
    public static FragmentProjectsContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentProjectsContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_projects_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A NullPointerException from here means the layout no longer contains one of the five ids.
     * For example, removing ll_switch makes bind fail after both buttons are found, with ll_switch
     * named in the message.
     */
    @androidx.annotation.NonNull
    public static FragmentProjectsContainerBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_select_active;
            MaterialButton btnSelectActive = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectActive == null) {
                break missingId;
            }

            id = R.id.btn_select_archives;
            MaterialButton btnSelectArchives = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectArchives == null) {
                break missingId;
            }

            id = R.id.ll_switch;
            LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
            if (llSwitch == null) {
                break missingId;
            }

            id = R.id.shadow;
            View shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.vp2_projects_content;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout requires the layout's top-level element to be
            // that type; otherwise a ClassCastException is thrown.
            return new FragmentProjectsContainerBinding((ConstraintLayout) rootView, btnSelectActive,
                btnSelectArchives, llSwitch, shadow, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
