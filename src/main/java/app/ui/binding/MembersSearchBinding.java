/*
 * Holds the views of a member search layout in public final fields, so callers reach them without
 * looking them up. A subclass supplies the views and the number of observed fields. The
 * constructor passes localFieldCount to ViewDataBinding and stores each view once. This class
 * declares no variables and no binding logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class MembersSearchBinding extends ViewDataBinding {

    public final MaterialButton addEmailButton;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout innerLayout;

    public final View divider;

    public final View shadow;

    public final TextInputEditText searchInput;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final ScrollView scrollView;

    public final TextInputLayout searchInputLayout;

    public final MaterialTextView copyButton;

    public final MaterialTextView bodyText;

    public final MaterialTextView linkOption2Button;

    public final MaterialTextView hintText;

    public final MaterialTextView linkOption1Button;

    public final MaterialTextView shareButton;

    public final MaterialTextView counterText;

    public final MaterialTextView linkOption0Button;

    /**
     * Arguments are matched by position. Seven of them are MaterialTextView, and the link options
     * arrive in the order 2, 1, 0, so a subclass that passes them out of order still compiles but
     * points each field at the wrong view.
     */
    protected MembersSearchBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton addEmailButton
        , ConstraintLayout contentLayout
        , ConstraintLayout innerLayout
        , View divider
        , View shadow
        , TextInputEditText searchInput
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , ScrollView scrollView
        , TextInputLayout searchInputLayout
        , MaterialTextView copyButton
        , MaterialTextView bodyText
        , MaterialTextView linkOption2Button
        , MaterialTextView hintText
        , MaterialTextView linkOption1Button
        , MaterialTextView shareButton
        , MaterialTextView counterText
        , MaterialTextView linkOption0Button
    ) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve for the
        // subclass. The view fields are final, so they cannot change after this constructor
        // returns.
        super(bindingComponent, root, localFieldCount);
        this.addEmailButton = addEmailButton;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.divider = divider;
        this.shadow = shadow;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.searchInputLayout = searchInputLayout;
        this.copyButton = copyButton;
        this.bodyText = bodyText;
        this.linkOption2Button = linkOption2Button;
        this.hintText = hintText;
        this.linkOption1Button = linkOption1Button;
        this.shareButton = shareButton;
        this.counterText = counterText;
        this.linkOption0Button = linkOption0Button;
    }
}
