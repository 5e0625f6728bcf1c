/*
 * Two-way binds a text field to the fileName LiveData of a ScanSessionViewModel. setViewModel()
 * marks a dirty bit and schedules a rebind. executeBindings() then registers an observer on
 * fileName in local field slot 0 and copies its value into the field. Later LiveData changes come
 * back through onFieldChange(), set bit 0x1 and repeat that pass, while user edits flow the other
 * way through textCallback. The watcher that calls textCallback is attached only on a pass started
 * by invalidateAll(), which the constructor triggers.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.mycrafty.mycrafty.R;

import app.scan.ScanSessionViewModel;

/**
 * dirtyFlags bits: 0x1 when the observed fileName changes, 0x2 when viewModel is replaced, 0x4 set
 * by invalidateAll(). executeBindings() clears them all at once.
 */
public class GalleroPreviewBinding extends MainNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map sends these ids to binding slots 2 to 5 so mapBindings finds them by id; slot 0
        // (the root) and slot 1 (the edit field) are absent and are located by their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_gallero_filename, 2);
        sViewsWithIds.put(R.id.vp2_gallero_images, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.bnv_gallero_preview, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // writes text edited in the file name field back into viewModel.fileName
    private InverseBindingListener textCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String fileNameValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEditText);
            ScanSessionViewModel sessionViewModelFileNameViewModelPresenceInt0 = viewModel;
            boolean sessionViewModelFileNameViewModelPresenceJavaLangObjectNull = false;
            MutableLiveData<String> sessionViewModelFileNameViewModelFileName = null;
            // When viewModel or its fileName is null, the edited text is dropped and nothing is
            // stored.
            sessionViewModelFileNameViewModelPresenceJavaLangObjectNull = (sessionViewModelFileNameViewModelPresenceInt0) != (null);
            if (sessionViewModelFileNameViewModelPresenceJavaLangObjectNull) {
                sessionViewModelFileNameViewModelFileName = sessionViewModelFileNameViewModelPresenceInt0.fileName;
                if (sessionViewModelFileNameViewModelFileName != null) {
                    sessionViewModelFileNameViewModelFileName.setValue(fileNameValue);
                }
            }
        }
    };
    /**
     * invalidateAll() in the constructor overwrites this with 0x4 before any executeBindings() pass.
     */
    private long dirtyFlags = -1L;

    public GalleroPreviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: the root plus five views, indices 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GalleroPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field in ViewDataBinding, the slot executeBindings()
        // uses for fileName.
        super(bindingComponent, root, 1
                , (BottomNavigationView) bindings[5]
                , (TextInputEditText) bindings[1]
                , (ProgressBar) bindings[4]
                , (TextInputLayout) bindings[2]
                , (ViewPager2) bindings[3]
        );
        this.inputEditText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full pass pending, so the first executeBindings() both sets the text and
        // attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bits are replaced. Nothing is lost,
            // because 0x4 falls inside every mask that executeBindings() tests.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScanSessionViewModel ViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x2 also reads the new
        // view model.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // 49 is the same variable id that setVariable() dispatches to this setter.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field id 0 is the slot that executeBindings() passes to updateLiveDataRegistration() for viewModel.fileName.
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        // Only fieldId 0 marks a change; any other field id is ignored and reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter running during the rest of executeBindings()
        // then leaves bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTextGet = null;
        MutableLiveData<String> viewModelText = null;
        ScanSessionViewModel viewModel = this.viewModel;

        // Any of the three bits, including a fileName change alone, refreshes the registration and
        // the text. With a null viewModel or null fileName, updateLiveDataRegistration receives
        // null, which removes any earlier observer, and the field's text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelText = viewModel.fileName;
            }
            updateLiveDataRegistration(0, viewModelText);

            if (viewModelText != null) {
                viewModelTextGet = viewModelText.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when it already shows the same
            // text. The value written back by textCallback therefore does not reset the cursor or
            // start another round.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEditText, viewModelTextGet);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // With the before, on and after listeners all null, only textCallback remains, and it
            // fires on each text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, textCallback);
        }
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Any other id returns false and leaves the binding unchanged.
    if (49 == variableId) {
      setViewModel((ScanSessionViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
