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

/**
 * Holds the views of the member search screen. Every field is final and is set once from the
 * constructor arguments.
 */
public abstract class MembersSearchBinding extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final ConstraintLayout contentLayout;

    public final ConstraintLayout innerLayout;

    public final View divider;

    public final View shadow;

    public final TextInputEditText searchInput;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final ScrollView scrollView;

    public final TextInputLayout searchLayout;

    public final MaterialTextView headerText;

    public final MaterialTextView bodyText;

    public final MaterialTextView footerText;

    public final MaterialTextView hintText;

    public final MaterialTextView actionText;

    public final MaterialTextView statusText;

    public final MaterialTextView counterText;

    public final MaterialTextView extraText;

    /**
     * Arguments are matched by position. A subclass must pass its views in exactly this order or
     * the fields point at the wrong views. localFieldCount goes to ViewDataBinding as the number
     * of observed fields.
     */
    protected MembersSearchBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton submitButton
        , ConstraintLayout contentLayout
        , ConstraintLayout innerLayout
        , View divider
        , View shadow
        , TextInputEditText searchInput
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , ScrollView scrollView
        , TextInputLayout searchLayout
        , MaterialTextView headerText
        , MaterialTextView bodyText
        , MaterialTextView footerText
        , MaterialTextView hintText
        , MaterialTextView actionText
        , MaterialTextView statusText
        , MaterialTextView counterText
        , MaterialTextView extraText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.contentLayout = contentLayout;
        this.innerLayout = innerLayout;
        this.divider = divider;
        this.shadow = shadow;
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.searchLayout = searchLayout;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.actionText = actionText;
        this.statusText = statusText;
        this.counterText = counterText;
        this.extraText = extraText;
    }
}
