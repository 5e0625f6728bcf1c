/*
 * Declares the views of a camera scanning screen as final fields: a camera view, a polygon
 * overlay, shutter and capture buttons, a bottom bar, icons and a status text. It also holds two
 * bound variables, a ScanSessionViewModel and an AutoSnapHandler. A concrete subclass provides the
 * two setters, and the getters return the protected fields, which hold null until something
 * assigns them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.scan.ScanSessionViewModel;
import frame.contour.AutoSnapHandler;
import io.gallero.sdk.camera.GalleroCameraView;
import io.gallero.sdk.ui.PolygonView;
import io.gallero.sdk.ui.camera.ShutterButton;

public abstract class ScannerBinding extends ViewDataBinding {

    /**
     * Read back through getViewModel() and getAutoSnapper(); nothing in this class writes them.
     */
    protected ScanSessionViewModel viewModel;
    protected AutoSnapHandler autoSnapper;

    @NonNull
    public final ImageView flashButtonIcon;
    @NonNull
    public final ImageView galleryIcon;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final MaterialButton captureButton;
    @NonNull
    public final ShutterButton shutterButton;
    @NonNull
    public final BottomAppBar bottomBar;
    @NonNull
    public final ImageView importIcon;
    @NonNull
    public final PolygonView polygonView;
    @NonNull
    public final RelativeLayout cameraContainer;
    @NonNull
    public final GalleroCameraView cameraView;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final View overlay;

    /**
     * The twelve views arrive in the order the fields are declared; four of them are ImageViews,
     * so swapping two of those arguments still compiles but binds the wrong view.
     */
    protected ScannerBinding(Object bindingComponent, View root, int localFieldCount,
                             ImageView flashButtonIcon, ImageView galleryIcon, ImageView closeIcon,
                             MaterialButton captureButton, ShutterButton shutterButton, BottomAppBar bottomBar,
                             ImageView importIcon, PolygonView polygonView, RelativeLayout cameraContainer,
                             GalleroCameraView cameraView, MaterialTextView statusText, View overlay) {
        // The fields are assigned only after super() returns, so anything the ViewDataBinding
        // constructor triggers still sees them as null.
        super(bindingComponent, root, localFieldCount);
        this.flashButtonIcon = flashButtonIcon;
        this.galleryIcon = galleryIcon;
        this.closeIcon = closeIcon;
        this.captureButton = captureButton;
        this.shutterButton = shutterButton;
        this.bottomBar = bottomBar;
        this.importIcon = importIcon;
        this.polygonView = polygonView;
        this.cameraContainer = cameraContainer;
        this.cameraView = cameraView;
        this.statusText = statusText;
        this.overlay = overlay;
    }

    /**
     * Abstract, so each concrete binding decides how a new snapper or view model is applied to the
     * views.
     */
    public abstract void setAutoSnapper(@Nullable AutoSnapHandler snapper);
    public abstract void setViewModel(@Nullable ScanSessionViewModel vm);

    public AutoSnapHandler getAutoSnapper() {
        return autoSnapper;
    }

    public ScanSessionViewModel getViewModel() {
        return viewModel;
    }
}
