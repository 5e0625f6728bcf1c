/*
 * Declares the view holder for the task detail screen, a data binding base that receives every
 * view of its layout through one long constructor and stores each in a public final field. A
 * concrete subclass must call that constructor with the views, and the class keeps references
 * without any logic of its own. The fields are declared after the constructor, which Java allows
 * because a final field only needs one assignment before the constructor ends.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentTaskDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton addButton;
    @NonNull
    public final com.google.android.material.chip.Chip tagChip;

    /**
     * Many parameters share a type (several LinearLayouts, MaterialTextViews, TextInputEditTexts
     * and TextInputLayouts), so swapping two of the same type still compiles but binds the wrong
     * view; callers must pass arguments in exactly this order.
     */
    protected FragmentTaskDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton _addButton,
            Chip _tagChip, LinearLayout _chipGroup, LinearLayout _detailsContainer,
            MaterialTextView _titleLabel, MaterialButton _deleteButton,
            MaterialTextView _descriptionLabel, TextInputEditText _nameInput,
            TextInputLayout _nameLayout,
            TextInputEditText _descriptionInput, NestedScrollView _scrollView,
            ProgressBar _progressBar,
            LinearLayout _filesContainer, MaterialTextView _emptyLabel,
            LinearLayout _membersContainer,
            MaterialTextView _roleLabel, TextInputLayout _roleLayout, RecyclerView _membersList,
            TextInputEditText _emailInput, TextInputLayout _emailLayout, TextInputEditText _phoneInput,
            TextInputLayout _phoneLayout, MaterialButton _addButton2,
            MaterialTextView _headerLabel, Toolbar _toolbar, MaterialTextView _footerLabel,
            LinearLayout _footerContainer, MaterialTextView _countLabel) {
        // _localFieldCount is forwarded so the base class can size its table of observed-field
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = _addButton;
        this.tagChip = _tagChip;
        // chipGroup is taken third but declared last. Each final field here must be assigned
        // exactly once in this constructor or the class does not compile, so adding a view means
        // adding both a parameter and an assignment.
        this.chipGroup = _chipGroup;
        this.detailsContainer = _detailsContainer;
        this.titleLabel = _titleLabel;
        this.deleteButton = _deleteButton;
        this.descriptionLabel = _descriptionLabel;
        this.nameInput = _nameInput;
        this.nameLayout = _nameLayout;
        this.descriptionInput = _descriptionInput;
        this.scrollView = _scrollView;
        this.progressBar = _progressBar;
        this.filesContainer = _filesContainer;
        this.emptyLabel = _emptyLabel;
        this.membersContainer = _membersContainer;
        this.roleLabel = _roleLabel;
        this.roleLayout = _roleLayout;
        this.membersList = _membersList;
        this.emailInput = _emailInput;
        this.emailLayout = _emailLayout;
        this.phoneInput = _phoneInput;
        this.phoneLayout = _phoneLayout;
        // Separate from addButton; both are MaterialButtons, so which on-screen button each holds
        // depends only on argument position.
        this.addButton2 = _addButton2;
        this.headerLabel = _headerLabel;
        this.toolbar = _toolbar;
        this.footerLabel = _footerLabel;
        this.footerContainer = _footerContainer;
        this.countLabel = _countLabel;
    }

    @NonNull
    public final MaterialTextView countLabel;
    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final MaterialTextView titleLabel;

    @NonNull
    public final MaterialButton deleteButton;

    @NonNull
    public final MaterialTextView descriptionLabel;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText descriptionInput;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout filesContainer;

    @NonNull
    public final MaterialTextView emptyLabel;

    @NonNull
    public final LinearLayout membersContainer;

    @NonNull
    public final MaterialTextView roleLabel;

    @NonNull
    public final TextInputLayout roleLayout;

    /**
     * Nothing here sets an adapter or layout manager on this list; holding the reference alone
     * does neither.
     */
    @NonNull
    public final RecyclerView membersList;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputLayout emailLayout;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final TextInputLayout phoneLayout;

    @NonNull
    public final MaterialButton addButton2;

    @NonNull
    public final MaterialTextView headerLabel;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialTextView footerLabel;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final LinearLayout chipGroup;
}
