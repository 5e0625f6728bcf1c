/*
 * Binds a scanner camera screen to a ScanSessionViewModel. Five LiveData values on the model drive
 * two icon tints, a page count label, a preview image and a status text, and two views send clicks
 * back to the model. Setters and LiveData callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later copies and clears those bits and refreshes only the views whose
 * inputs changed. Bits 0x1, 0x2, 0x4, 0x8 and 0x10 track LiveData slots 0 to 4, 0x40 tracks the
 * view model and 0x80 marks a full refresh, so every update mask includes 0xc0.
 */
package app.ui.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.scan.ScanSessionViewModel;
import de.mycrafty.mycrafty.R;
import frame.contour.AutoSnapHandler;
import io.ixvovel.mycrafty.ui.gallero.GalleRoActivity;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.ShutterButton;
import ui.callback.PositionClickListener;

public class GalleRoCameraBinding extends ScannerBinding implements PositionClickListener.OnPositionClick {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding array slots 6 to 12. Slots 0 to 5 hold the six views whose tags
     * are cleared in the constructor, so mapBindings is asked for 13 entries; adding a view means
     * updating both this table and that count.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scv_gallero_camera, 6);
        sViewsWithIds.put(R.id.pv_gallero, 7);
        sViewsWithIds.put(R.id.rl_gallero_snap, 8);
        sViewsWithIds.put(R.id.fragment_gallero_bar, 9);
        sViewsWithIds.put(R.id.btn_gallero_back, 10);
        sViewsWithIds.put(R.id.view_gallero_placeholder, 11);
        sViewsWithIds.put(R.id.btn_gallero_snap, 12);
    }
    /**
     * Both listeners are built once in the constructor and attached only on a full refresh. They
     * read this.viewModel at click time, so replacing the model does not require attaching them
     * again.
     */
    private final View.OnClickListener flashClickListener;
    private final View.OnClickListener snapClickListener;
    private final CoordinatorLayout coordinator;

    public GalleRoCameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns the views in an array indexed by layout
        // tag or by sViewsWithIds. The private constructor then passes them on by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private GalleRoCameraBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five is the number of LiveData slots, which matches local field ids 0 to 4 in
        // onFieldChange. Each cast relies on its index holding that exact view type; if the layout
        // changes without the indices changing, construction fails with ClassCastException.
        super(bindingComponent, root, 5
            , (ImageView) bindings[10]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (MaterialButton) bindings[5]
            , (ShutterButton) bindings[12]
            , (BottomAppBar) bindings[9]
            , (ImageView) bindings[4]
            , (PolygonView) bindings[7]
            , (RelativeLayout) bindings[8]
            , (GalleroCameraView) bindings[6]
            , (MaterialTextView) bindings[1]
            , (View) bindings[11]
        );
        // Once the bound views are collected, their binding tags are cleared, and setRootTag links
        // the root view to this binding.
        this.closeIcon.setTag(null);
        this.galleryIcon.setTag(null);
        this.captureButton.setTag(null);
        this.importIcon.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // listeners
        this.flashClickListener = new PositionClickListener(this, 2);
        this.snapClickListener = new PositionClickListener(this, 1);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x80. Because 0x80 is in every mask, the first executeBindings takes every branch and
        // also attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and change handlers use, so a bit
        // set on another thread is visible here. Any nonzero bit means a rebind is still due.
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void setAutoSnapper(AutoSnapHandler autoSnapper) {
        this.autoSnapper = autoSnapper;
    }
    @Override
    public void setViewModel(ScanSessionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }


    @Override
    public void invalidateAll() {
        // Replaces the flags instead of OR-ing into them. Pending bits can be dropped because 0x80
        // alone already refreshes every view and attaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    // LiveData listeners

    private  boolean onPagesChanged(androidx.lifecycle.MutableLiveData<Integer> ViewModelPageCount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                                mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x10 for slot 4, the flashOn value.
     */
    private  boolean onSnapEnabledChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModelFlashOn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                                mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x4 for slot 2, the autoCapture value.
     */
    private  boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> ViewModelAutoCapture, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                                mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x2 for slot 1, the lastPageUri value.
     */
    private  boolean onPreviewChanged(androidx.lifecycle.MutableLiveData<Uri> ViewModelLastPageUri, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                                mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x1 for slot 0, the resultText value.
     */
    private  boolean onTitleChanged(androidx.lifecycle.MutableLiveData<String> ViewModelResultText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                                mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Chooses the handler by registration slot, the number passed to
        // updateLiveDataRegistration in executeBindings. A true result tells ViewDataBinding that
        // a rebind is needed. Slots other than 0 to 4 return false.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData
                        ViewModelResultText = (androidx.lifecycle.MutableLiveData) object;
                return onTitleChanged(ViewModelResultText, fieldId);
            }
            case 1: {
                androidx.lifecycle.MutableLiveData
                        ViewModelLastPageUri = (androidx.lifecycle.MutableLiveData) object;
                return onPreviewChanged(ViewModelLastPageUri, fieldId);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData
                        ViewModelAutoCapture = (androidx.lifecycle.MutableLiveData) object;
                return onLoadingChanged(ViewModelAutoCapture, fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData
                        ViewModelPageCount = (androidx.lifecycle.MutableLiveData) object;
                return onPagesChanged(ViewModelPageCount, fieldId);
            }
            case 4: {
                androidx.lifecycle.MutableLiveData
                        ViewModelFlashOn = (androidx.lifecycle.MutableLiveData) object;
                return onSnapEnabledChanged(ViewModelFlashOn, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        ScanSessionViewModel viewModel;
        boolean viewModelNotNull = false;
        switch (sourceId) {
            case 2: {
                viewModel = this.viewModel;
                viewModelNotNull = ((viewModel) != null);
                if (viewModelNotNull) {
                    viewModel.onFlashClicked();
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                viewModelNotNull = ((viewModel) != null);
                if (viewModelNotNull) {
                    viewModel.toggleAutoCapture();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are being updated then sets fresh bits for another pass instead of being lost.
        synchronized (this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0L;
        }
        String viewModelResultText = null;
        int viewModelPageTextVisibility = 0;
        boolean viewModelImageVisibility = false;
        boolean viewModelAutoCapture = false;
        Integer viewModelPageCount = null;
        int viewModelPreviewVisibility = 0;
        Boolean viewModelFlashOn = null;
        ScanSessionViewModel viewModel = this.viewModel;
        LiveData viewModelResultTextLiveData = null;
        int viewModelResultTextLength = 0;
        LiveData viewModelLastPageUri = null;
        Uri viewModelPreviewUri = null;
        LiveData viewModelAutoCaptureLiveData = null;
        LiveData viewModelPageCountLiveData = null;
        boolean viewModelFlashOnPrimitive = false;
        LiveData viewModelFlashOnLiveData = null;

        // 0xdf covers the five LiveData bits plus 0x40 and 0x80. A pass with none of them set
        // reads nothing and updates no view.
        if ((dirtyFlags & 0xdfL) != 0) {
            // Runs when resultText changes, when a new model is set, or on a full refresh.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.resultText
                        viewModelResultTextLiveData = viewModel.resultText;
                    }
                    // Registering slot 0 on every such pass keeps the observer on the current
                    // model's resultText. A null LiveData clears the slot.
                    updateLiveDataRegistration(0, viewModelResultTextLiveData);

                    if (viewModelResultTextLiveData != null) {
                        // read ViewModel.resultText.getValue()
                        viewModelResultText = (String) viewModelResultTextLiveData.getValue();
                    }

                    // Example: "Done" has length 4, so statusText becomes VISIBLE. An empty string
                    // or null leaves the length at 0 and makes it INVISIBLE, which keeps its space
                    // in the layout.
                    if (viewModelResultText != null) {
                        // read ViewModel.resultText.getValue().length()
                        viewModelResultTextLength = viewModelResultText.length();
                    }

                    // read ViewModel.resultText.getValue().length() > 0
                    boolean viewModelHasResultText = (viewModelResultTextLength) > (0);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelHasResultText) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read ViewModel.resultText.getValue().length() > 0 ? View.VISIBLE : View.INVISIBLE
                    viewModelPageTextVisibility = viewModelHasResultText ? View.VISIBLE : View.INVISIBLE;
            }
            // Slot 1 is read again and re-registered when lastPageUri, the model or everything
            // changes.
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.lastPageUri
                        viewModelLastPageUri = viewModel.lastPageUri;
                    }
                    updateLiveDataRegistration(1, viewModelLastPageUri);

                    // A missing LiveData and a null Uri both hide the preview as INVISIBLE. The
                    // null Uri is still passed to loadImage.
                    if (viewModelLastPageUri != null) {
                        // read ViewModel.lastPageUri.getValue()
                        viewModelPreviewUri = (Uri) viewModelLastPageUri.getValue();
                    }

                    // read ViewModel.lastPageUri.getValue() == null
                    viewModelImageVisibility = (viewModelPreviewUri) == (null);
                // A non-null Uri makes viewModelImageVisibility false, which shows the preview.
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelImageVisibility) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                    // read ViewModel.lastPageUri.getValue() == null ? View.INVISIBLE : View.VISIBLE
                    viewModelPreviewVisibility = viewModelImageVisibility ? View.INVISIBLE : View.VISIBLE;
            }
            // In slot 2, safeUnbox turns a missing LiveData or a null value into false, so
            // galleryIcon's tint receives false until autoCapture holds true.
            if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.autoCapture
                        viewModelAutoCaptureLiveData = viewModel.autoCapture;
                    }
                    updateLiveDataRegistration(2, viewModelAutoCaptureLiveData);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.autoCapture.getValue())
                    viewModelAutoCapture = safeUnbox(viewModelAutoCaptureLiveData != null ? (Boolean) viewModelAutoCaptureLiveData.getValue() : null);
            }
            // Slot 3 is refreshed when pageCount, the model or everything changes.
            if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.pageCount
                        viewModelPageCountLiveData = viewModel.pageCount;
                    }
                    updateLiveDataRegistration(3, viewModelPageCountLiveData);

                    // A null count is not replaced. It goes to setCountText as null.
                    if (viewModelPageCountLiveData != null) {
                        // read ViewModel.pageCount.getValue()
                        viewModelPageCount = (Integer) viewModelPageCountLiveData.getValue();
                    }
            }
            // Slot 4 applies the same null-to-false rule through safeUnbox before the value
            // reaches closeIcon's tint.
            if ((dirtyFlags & 0xd0L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.flashOn
                        viewModelFlashOnLiveData = viewModel.flashOn;
                    }
                    updateLiveDataRegistration(4, viewModelFlashOnLiveData);

                    if (viewModelFlashOnLiveData != null) {
                        // read ViewModel.flashOn.getValue()
                        viewModelFlashOn = (Boolean) viewModelFlashOnLiveData.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.flashOn.getValue())
                    viewModelFlashOnPrimitive = safeUnbox(viewModelFlashOn);
            }
        }
        // Only a full refresh attaches the listeners. Setting a model alone (0x40) does not attach
        // them again.
        if ((dirtyFlags & 0x80L) != 0) {
            this.closeIcon.setOnClickListener(this.flashClickListener);
            this.galleryIcon.setOnClickListener(this.snapClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // closeIcon's tint follows flashOn and galleryIcon's tint follows autoCapture; each
            // matches the model call its own click triggers.
            GalleRoActivity.setTintByState(this.closeIcon, viewModelFlashOnPrimitive);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            GalleRoActivity.setTintByState(this.galleryIcon, viewModelAutoCapture);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // captureButton's text comes from the page count through the plural resource. Only
            // pageCount, the model or a full refresh reaches this call.
            GalleRoActivity.setCountText(this.captureButton, R.plurals.gallero_pages, viewModelPageCount);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.importIcon.setVisibility(viewModelPreviewVisibility);
            // The visibility and the image always change together under mask 0xc2, so the two
            // cannot drift apart.
            GalleRoActivity.loadImage(this.importIcon, viewModelPreviewUri);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The text and its visibility are set in the same pass from the same value, so they
            // agree after every executeBindings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelResultText);
                this.statusText.setVisibility(viewModelPageTextVisibility);
        }
    }

    // bit set of bindings that still have to be re-evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    if (3 == variableId) {
      setAutoSnapper((AutoSnapHandler) variable);
    } else if (49 == variableId) {
      setViewModel((ScanSessionViewModel) variable);
    } else {
      return false;
    }
    return true;
  }
}
