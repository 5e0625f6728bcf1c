// Stand-in for CameraX 1.1 (not served here): a plain device with a back camera (with flash) and a front camera, whose captures are generated images. See README "Stand-ins".
package androidx.camera.lifecycle;

import android.content.Context;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

/** Binds use cases to the device's cameras for the life of a lifecycle owner. */
public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final DeviceCamera backCamera = new DeviceCamera(CameraSelector.LENS_FACING_BACK, true);
    private final DeviceCamera frontCamera = new DeviceCamera(CameraSelector.LENS_FACING_FRONT, false);
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    @NonNull
    public static ListenableFuture<ProcessCameraProvider> getInstance(@NonNull Context context) {
        // Returns a future that is already complete and ignores the context, whereas CameraX's
        // future completes only after its asynchronous initialization.
        return Futures.immediateFuture(INSTANCE);
    }

    @NonNull
    public Camera bindToLifecycle(@NonNull LifecycleOwner lifecycleOwner, @NonNull CameraSelector cameraSelector, @NonNull UseCase... useCases) {
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        Integer facing = cameraSelector.getLensFacing();
        DeviceCamera camera = facing == null || facing == CameraSelector.LENS_FACING_BACK ? backCamera : frontCamera;
        for (UseCase useCase : useCases) {
            if (useCase == null) {
                continue;
            }
            // Compares cameras, not lifecycle owners: rebinding a use case to another owner on the
            // same lens passes here, where CameraX throws.
            if (bound.contains(useCase) && useCase.getCamera() != camera) {
                throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
            }
            if (!bound.contains(useCase)) {
                bound.add(useCase);
            }
            // Attaches at once whatever the lifecycle state, whereas CameraX starts use cases only
            // once the owner reaches STARTED.
            useCase.onAttach(camera, resolutionOf(useCase));
        }
        lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(useCases);
            }
        });
        return camera;
    }

    private static Size resolutionOf(UseCase useCase) {
        if (useCase instanceof Preview) {
            return ((Preview) useCase).getTargetResolutionOrDefault();
        }
        if (useCase instanceof ImageCapture) {
            return ((ImageCapture) useCase).getTargetResolutionOrDefault();
        }
        return new Size(640, 480);
    }

    public boolean isBound(@NonNull UseCase useCase) {
        return bound.contains(useCase);
    }

    public void unbind(@NonNull UseCase... useCases) {
        for (UseCase useCase : useCases) {
            if (useCase != null && bound.remove(useCase)) {
                useCase.onAttach(null, null);
            }
        }
    }

    public void unbindAll() {
        unbind(bound.toArray(new UseCase[0]));
    }
}
