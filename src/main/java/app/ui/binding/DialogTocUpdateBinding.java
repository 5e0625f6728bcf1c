/*
 * Binds the dialog_toc_update layout to a CoordinatorLayout root and twelve required child views:
 * a confirm button, two radio buttons, five switches, a LinearLayout, a toolbar and two text
 * views. Both inflate methods build the tree and delegate to bind. bind resolves the children one
 * by one and either constructs the binding or throws, naming the first absent id. The resulting
 * object is immutable, and callers read and wire the public fields themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.mycrafty.mycrafty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTocUpdateBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * CoordinatorLayout.
     */
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mRootView;

    @androidx.annotation.NonNull
    public final Button buttonConfirm;
    @androidx.annotation.NonNull
    public final RadioButton radioAccept;
    @androidx.annotation.NonNull
    public final RadioButton radioDeny;
    /**
     * The five switches are looked up by the ids switch1 to switch5 and stored in that order;
     * their meaning comes from the layout, not from this class.
     */
    @androidx.annotation.NonNull
    public final SwitchMaterial switch1;
    @androidx.annotation.NonNull
    public final SwitchMaterial switch2;
    @androidx.annotation.NonNull
    public final SwitchMaterial switch3;
    @androidx.annotation.NonNull
    public final SwitchMaterial switch4;
    @androidx.annotation.NonNull
    public final SwitchMaterial switch5;
    @androidx.annotation.NonNull
    public final LinearLayout switchBoxes;
    @androidx.annotation.NonNull
    public final Toolbar toolbarPortfolios;
    @androidx.annotation.NonNull
    public final TextView tvTocUpdateDescription;
    @androidx.annotation.NonNull
    public final TextView tvTocUpdateGreeting;

    /**
     * Private, so instances come only from bind after every lookup has succeeded, which is why all
     * fields can be marked NonNull.
     */
    private DialogTocUpdateBinding(@androidx.annotation.NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @androidx.annotation.NonNull Button buttonConfirm, @androidx.annotation.NonNull RadioButton radioAccept,
        @androidx.annotation.NonNull RadioButton radioDeny,
        @androidx.annotation.NonNull SwitchMaterial switch1, @androidx.annotation.NonNull SwitchMaterial switch2,
        @androidx.annotation.NonNull SwitchMaterial switch3, @androidx.annotation.NonNull SwitchMaterial switch4,
        @androidx.annotation.NonNull SwitchMaterial switch5, @androidx.annotation.NonNull LinearLayout switchBoxes,
        @androidx.annotation.NonNull Toolbar toolbarPortfolios,
        @androidx.annotation.NonNull TextView tvTocUpdateDescription,
        @androidx.annotation.NonNull TextView tvTocUpdateGreeting) {
        this.mRootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.radioAccept = radioAccept;
        this.radioDeny = radioDeny;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.switch3 = switch3;
        this.switch4 = switch4;
        this.switch5 = switch5;
        this.switchBoxes = switchBoxes;
        this.toolbarPortfolios = toolbarPortfolios;
        this.tvTocUpdateDescription = tvTocUpdateDescription;
        this.tvTocUpdateGreeting = tvTocUpdateGreeting;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return mRootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent to generate layout params from and the
     * root's own layout_ attributes are dropped. Use the three-argument form when a parent is
     * known.
     */
    @androidx.annotation.NonNull
    public static DialogTocUpdateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static DialogTocUpdateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attachToParent is true, because attaching here would
        // make inflate return the parent instead of the inflated root, and bind needs the root
        // itself.
        View root = inflater.inflate(R.layout.dialog_toc_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order, from button_confirm to tv_toc_update_greeting, and
     * stops at the first one findChildViewById cannot locate. For example, a layout lacking
     * switch3 fails with that id even if later views are missing too.
     */
    @androidx.annotation.NonNull
    public static DialogTocUpdateBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // id must be assigned before each lookup, because the code after the block reads it to
            // name the missing view.
            id = R.id.button_confirm;
            Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.radioButton_accept;
            RadioButton radioAccept = ViewBindings.findChildViewById(rootView, id);
            if (radioAccept == null) {
                break missingId;
            }

            id = R.id.radioButton_deny;
            RadioButton radioDeny = ViewBindings.findChildViewById(rootView, id);
            if (radioDeny == null) {
                break missingId;
            }

            id = R.id.switch1;
            SwitchMaterial switch1 = ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }

            id = R.id.switch2;
            SwitchMaterial switch2 = ViewBindings.findChildViewById(rootView, id);
            if (switch2 == null) {
                break missingId;
            }

            id = R.id.switch3;
            SwitchMaterial switch3 = ViewBindings.findChildViewById(rootView, id);
            if (switch3 == null) {
                break missingId;
            }

            id = R.id.switch4;
            SwitchMaterial switch4 = ViewBindings.findChildViewById(rootView, id);
            if (switch4 == null) {
                break missingId;
            }

            id = R.id.switch5;
            SwitchMaterial switch5 = ViewBindings.findChildViewById(rootView, id);
            if (switch5 == null) {
                break missingId;
            }

            id = R.id.switch_boxes;
            LinearLayout switchBoxes = ViewBindings.findChildViewById(rootView, id);
            if (switchBoxes == null) {
                break missingId;
            }

            id = R.id.toolbar_portfolios;
            Toolbar toolbarPortfolios = ViewBindings.findChildViewById(rootView, id);
            if (toolbarPortfolios == null) {
                break missingId;
            }

            id = R.id.tv_toc_update_description;
            TextView tvTocUpdateDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvTocUpdateDescription == null) {
                break missingId;
            }

            id = R.id.tv_toc_update_greeting;
            TextView tvTocUpdateGreeting = ViewBindings.findChildViewById(rootView, id);
            if (tvTocUpdateGreeting == null) {
                break missingId;
            }

            // The root is cast to CoordinatorLayout, so binding a tree whose root is another type
            // fails with a ClassCastException rather than the missing-view error.
            return new DialogTocUpdateBinding((CoordinatorLayout) rootView, buttonConfirm, radioAccept,
                radioDeny, switch1, switch2, switch3, switch4, switch5, switchBoxes,
                toolbarPortfolios, tvTocUpdateDescription, tvTocUpdateGreeting);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the message, and the failure is reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
