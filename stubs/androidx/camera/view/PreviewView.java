// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Preview;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Shows the camera preview; the stand-in shows a plain grey picture while a preview streams to it. */
public class PreviewView extends FrameLayout {
    public enum ImplementationMode {
        PERFORMANCE, COMPATIBLE
    }

    public enum ScaleType {
        FILL_START, FILL_CENTER, FILL_END, FIT_START, FIT_CENTER, FIT_END
    }

    public enum StreamState {
        IDLE, STREAMING
    }

    private final MutableLiveData<StreamState> streamState = new MutableLiveData<>(StreamState.IDLE);
    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private ScaleType scaleType = ScaleType.FILL_CENTER;

    private final Preview.SurfaceProvider surfaceProvider = request -> {
        setBackgroundColor(Color.GRAY);
        streamState.postValue(StreamState.STREAMING);
    };

    public PreviewView(@NonNull Context context) {
        this(context, null);
    }

    public PreviewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    @NonNull
    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    @NonNull
    public LiveData<StreamState> getPreviewStreamState() {
        return streamState;
    }

    @NonNull
    public ImplementationMode getImplementationMode() {
        return implementationMode;
    }

    public void setImplementationMode(@NonNull ImplementationMode implementationMode) {
        this.implementationMode = implementationMode;
    }

    @NonNull
    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(@NonNull ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
