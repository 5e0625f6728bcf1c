/*
 * Runs a CameraX viewfinder that captures photos into a shared image store and hands off to an
 * image editor once the allowed number of images is reached. After the view is attached it wires
 * buttons and gestures, then startCamera picks an aspect ratio and rotation, and bindCamera binds
 * preview and capture use cases when the camera provider is ready. Flash and lens choices live in
 * an activity-scoped settings view model, so they carry over when the camera is restarted. Photos
 * go through takePicture, are written on a background executor, and come back to the main thread
 * to update the store. An orientation listener keeps the capture rotation in line with how the
 * device is held.
 */
package io.ixvovel.mycrafty.ui.resources.camera;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;

import io.ixvovel.mycrafty.utils.logging.Logger;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

import de.mycrafty.mycrafty.R;

import app.files.FileUtility;

import app.ui.binding.CameraxFragmentBinding;

import io.ixvovel.mycrafty.ui.base.InjectableFragment;
import io.ixvovel.mycrafty.ui.resources.ResourcesViewModel;
import io.ixvovel.mycrafty.ui.resources.edit.EditImageFragment;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraXFragment extends InjectableFragment {

    /**
     * Reference ratios of long side to short side that chooseAspectRatio compares the screen
     * against.
     */
    private static final double RATIO_4_3_VALUE = 4.0 / 3.0;
    private static final double RATIO_16_9_VALUE = 16.0 / 9.0;

    /**
     * Single background thread that receives image-saved callbacks; it is created per view in
     * onCreateView and shut down in onDestroyView.
     */
    private ExecutorService executor;

    /**
     * Set only by a successful bindCamera and null before that, and most handlers ignore input
     * while it is null.
     */
    private Camera camera;
    private ImageCapture imageCapture;

    /**
     * Read from arguments or saved state; -1 lifts the limit in saveAndNotify, and 1 puts the
     * screen in single-shot mode with no thumbnail and a cleared store on resume.
     */
    private int maxImageCount;
    private boolean galleryEnabled;
    /**
     * Only passed on to the editor fragment.
     */
    private int taskType;

    /**
     * Activity-scoped, so a newly created view sees the flash mode and lens chosen last.
     */
    private CameraSettingsViewModel cameraSettings;
    private ResourcesViewModel imageStore;
    private CameraxFragmentBinding binding;
    private OrientationEventListener orientationListener;
    private CameraSelector cameraSelector;
    private Preview preview;

    public CameraXFragment() {
        super(R.layout.fragment_camerax);
    }

    /**
     * Runs on the main executor after the provider future has completed, so get returns without
     * blocking. It builds a preview matched to the screen ratio and a capture use case sized by
     * the quality preference, then binds both to this fragment's lifecycle. Any failure is logged
     * and leaves the camera field as it was.
     */
    private void bindCamera(com.google.common.util.concurrent.ListenableFuture<ProcessCameraProvider> cameraProviderFuture,
                            int screenAspectRatio, int rotation) {
        try {
            ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
            preview = new Preview.Builder()
                    .setTargetAspectRatio(screenAspectRatio)
                    .setTargetRotation(rotation)
                    .build();
            imageCapture = new ImageCapture.Builder()
                    .setCaptureMode(0)
                    .setTargetRotation(rotation)
                    .setTargetResolution(chooseTargetSize(rotation % 2))
                    .build();

            // Unbinding first lets a lens switch replace the use cases bound before it rather than
            // adding to them.
            cameraProvider.unbindAll();
            camera = cameraProvider.bindToLifecycle(this,
                            cameraSelector,
                            preview,
                            imageCapture);

            preview.setSurfaceProvider(binding.viewFinder.getSurfaceProvider());

            // Refreshes the button and torch for the newly bound camera, whose flash support may
            // differ from the previous lens.
            updateFlashButton(camera.getCameraInfo().hasFlashUnit());
        } catch (ExecutionException | RuntimeException e) {
            Logger.logError(e, "[CameraXFragment] binding camera failed");
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get cleared, so callers further up can still see
            // it.
            Thread.currentThread().interrupt();
            Logger.logThrowable(e);
        }
    }

    private void clearCaptureOverlay() {
        binding.getRoot().setForeground(null);
    }

    /**
     * Gives shutter feedback by painting the whole screen white and clearing it 50 ms later.
     */
    private void showCaptureOverlay() {
        binding.getRoot().setForeground(new ColorDrawable(Color.WHITE));
        binding.getRoot().postDelayed(CameraXFragment.this::clearCaptureOverlay, 50);
    }

    /**
     * Posted from onViewCreated, so the viewfinder is attached and has a display when startCamera
     * reads it.
     */
    private void onViewReady() {
        setupListeners();
        startCamera();
    }

    /**
     * Toggles between flash modes 1 and 2, pushes the new mode to the capture use case and redraws
     * the button; without a bound camera the click is ignored.
     */
    private void onFlashClicked(View view) {
        if (camera != null) {
            cameraSettings.setFlashMode(cameraSettings.getFlashMode() == 1 ? 2 : 1);
            imageCapture.setFlashMode(cameraSettings.getFlashMode());
            updateFlashButton(camera.getCameraInfo().hasFlashUnit());
        }
    }

    /**
     * Flips lens facing between 1 and 0 and restarts the camera, whose bind step unbinds the old
     * lens first.
     */
    private void onSwitchCameraClicked(View view) {
        cameraSettings.setLensFacing(1 == cameraSettings.getLensFacing() ? 0 : 1);
        startCamera();
    }

    private void onBackClicked(View view) {
        finishActivity();
    }

    private void onCaptureClicked(View view) {
        takePicture();
    }

    private void onGalleryClicked(View view) {
        openEditor();
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onPreviewTouch(ScaleGestureDetector scaleDetector, View view, MotionEvent motionEvent) {
        if (camera != null) {
            scaleDetector.onTouchEvent(motionEvent);
            if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }

            // Create a metering point at the touched position of the view finder
            MeteringPoint factory = new SurfaceOrientedMeteringPointFactory(binding.viewFinder.getWidth(), binding.viewFinder.getHeight()).createPoint(motionEvent.getX(), motionEvent.getY());

            // Auto cancel is turned off so focus and metering stay on the tapped point instead of
            // resetting after a timeout.
            FocusMeteringAction action = new FocusMeteringAction.Builder(factory, 1).disableAutoCancel().build();
            camera.getCameraControl().startFocusAndMetering(action);
        }
        return view.performClick();
    }

    /**
     * Shows the latest captured image as a rounded thumbnail with the image count beside it. The
     * thumbnail area is hidden in single-shot mode or when nothing has been captured yet.
     */
    private void updatePreview() {
        binding.previewLayout.setVisibility(maxImageCount == 1 || imageStore.getMostRecentImageFile() == null ? View.GONE : View.VISIBLE);

        if (imageStore.getMostRecentImageFile() != null) {
            // Radius 16 and margin 12 apply to the resized bitmap, so the image sits 12 px inside
            // a size-by-size square with 16 px corners.
            RoundedTransformation transformation = new RoundedTransformation(16, 12);
            int size = (int) getResources().getDimension(R.dimen.size_general_big);
            Picasso.get()
                    .load(imageStore.getMostRecentImageFile())
                    .resize(size, size)
                    .centerCrop()
                    .transform(transformation)
                    .into(binding.previewImage,
                            new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError(Exception e) {
                                    Logger.logError(e,"[CameraXFragment] failed loading preview");
                                }
                            }
                    );
            // The count is refreshed only when there is a recent image, together with the
            // thumbnail.
            binding.countText.setText(String.valueOf(imageStore.getImageList().size()));
        }
    }

    /**
     * Stores both values under the same keys that onCreate reads and onSaveInstanceState writes.
     */
    public static CameraXFragment newInstance(int taskType, int maxImageCount) {
        CameraXFragment fragment = new CameraXFragment();
        Bundle args = new Bundle();
        args.putInt("task", taskType);
        args.putInt("camera_max", maxImageCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces this screen in R.id.content_main with the editor for the same task type.
     */
    private void openEditor() {
        navigateToFragmentFull(false,
                EditImageFragment.newInstance(taskType), R.id.content_main, 1, true, false, true);
    }

    private void setupListeners() {
        // Skipped when the fragment has no context, since the scale detector needs one.
        if (getContext() != null) {
            binding.flashButton.setOnClickListener(CameraXFragment.this::onFlashClicked);
            binding.switchButton.setOnClickListener(CameraXFragment.this::onSwitchCameraClicked);
            binding.closeButton.setOnClickListener(CameraXFragment.this::onBackClicked);
            binding.shutterButton.setOnClickListener(CameraXFragment.this::onCaptureClicked);
            binding.previewLayout.setOnClickListener(CameraXFragment.this::onGalleryClicked);

            updatePreview();

            ScaleGestureDetector.SimpleOnScaleGestureListener scaleGestureDetector = new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(@NonNull ScaleGestureDetector scaleGestureDetector) {
                    if (camera != null) {
                        float scale = scaleGestureDetector.getScaleFactor();

                        // Multiplies the current zoom ratio by the pinch factor; for example ratio
                        // 2.0 and factor 1.1 ask for 2.2. Before any zoom state exists the base is
                        // 0.
                        float currentZoomRatio = camera.getCameraInfo().getZoomState().getValue() != null ?
                                camera.getCameraInfo().getZoomState().getValue().getZoomRatio() : 0f;

                        camera.getCameraControl().setZoomRatio(currentZoomRatio * scale);

                    }
                    return true;
                }
            };
            ScaleGestureDetector scaleGestureDetector1 = new ScaleGestureDetector(getContext(),
                    scaleGestureDetector);

            binding.viewFinder.setOnTouchListener((view, motionEvent) -> onPreviewTouch(scaleGestureDetector1, view, motionEvent));
        }
    }

    /**
     * With a flash unit the button is enabled, its icon follows the mode and the torch is lit only
     * for mode 1, so the preview shows the light too. Without one the button is disabled, dimmed
     * to alpha 64 and shows the off icon. Nothing happens before a camera is bound.
     */
    private void updateFlashButton(boolean flashAvailable) {
        if (camera != null) {
            if (flashAvailable) {
                binding.flashButton.setEnabled(true);
                binding.flashButton.setImageResource(cameraSettings.getFlashMode() == 1 ? R.drawable.ic_flash_on : R.drawable.ic_flash_off);
                binding.flashButton.setImageAlpha(255);
                camera.getCameraControl().enableTorch(cameraSettings.getFlashMode() == 1 ? true : false);
            } else {
                binding.flashButton.setEnabled(false);
                binding.flashButton.setImageResource(R.drawable.ic_flash_off);
                binding.flashButton.setImageAlpha(64);
            }
        }
    }

    // 0 selects a 4:3 aspect ratio, 1 a 16:9 one
    private int chooseAspectRatio(int width, int height) {
        // Long side over short side makes the result independent of orientation. For example 1080
        // by 2340 gives about 2.17, which is 0.39 from 16:9 and 0.83 from 4:3, so 1 is returned;
        // 1200 by 1600 is exactly 4:3 and gives 0. A tie goes to 0.
        double previewRatio = (double) Math.max(width, height) / Math.min(width, height);
        if (Math.abs(previewRatio - RATIO_4_3_VALUE) <= Math.abs(previewRatio - RATIO_16_9_VALUE)) {
            return 0;
        }
        return 1;
    }

    /**
     * Reads the real screen size and rotation, builds the lens selector from the settings and
     * leaves binding to the provider future's listener on the main thread. If the viewfinder has
     * no display yet it returns without binding anything.
     */
    private void startCamera() {
        DisplayMetrics metrics = new DisplayMetrics();
        if (binding.viewFinder.getDisplay() != null) {
            binding.viewFinder.getDisplay().getRealMetrics(metrics);
        } else {
            return;
        }

        int screenAspectRatio = chooseAspectRatio(metrics.widthPixels, metrics.heightPixels);
        int rotation = binding.viewFinder.getDisplay().getRotation();

        cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraSettings.getLensFacing()).build();

        // CameraProvider
        final com.google.common.util.concurrent.ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext());
        // Add a listener to the cameraProviderFuture. The first argument is a Runnable containing
        // the code that will run. The second argument is a Executor that runs on the main thread.
        cameraProviderFuture.addListener(
                () -> bindCamera(cameraProviderFuture, screenAspectRatio, rotation),
                androidx.core.content.ContextCompat.getMainExecutor(requireContext()));
    }

    /**
     * Maps the quality preference to a capture size with the shorter side first, and edge 1 swaps
     * the two. Quality 0, the default, gives 960 by 1280, 2 gives 1920 by 2560 and any other value
     * gives 1344 by 1792.
     */
    private Size chooseTargetSize(int edge) {
        // get quality settings
        int quality = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getInt(getString(R.string.preference_key_quality), 0);
        int size_x, size_y;
        switch (quality) {
            case 0:
                size_x = 960;
                size_y = 1280;
                break;
            case 2:
                size_x = 1920;
                size_y = 2560;
                break;
            default:
                size_x = 1344;
                size_y = 1792;
                break;
        }
        if (edge == 0) {
            return new Size(size_x, size_y);
        } else {
            return new Size(size_y, size_x);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            taskType = savedInstanceState.getInt("task");
            maxImageCount = savedInstanceState.getInt("camera_max");
        } else if (getArguments() != null) {
            taskType = getArguments().getInt("task");
            maxImageCount = getArguments().getInt("camera_max");
        }

        galleryEnabled = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean(getString(R.string.preference_key_gallery), true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Both view models come from the activity scope, so they are shared with other fragments
        // of that activity and outlive this view.
        cameraSettings = getActivityScopeViewModelProvider().get(CameraSettingsViewModel.class);
        imageStore = getActivityScopeViewModelProvider().get(ResourcesViewModel.class);

        binding = CameraxFragmentBinding.inflate(inflater);

        // A fresh executor for each view, because onDestroyView shuts down the previous one.
        executor = Executors.newSingleThreadExecutor();

        // Maps the device angle to a surface rotation in the opposite sense; for example angle 90
        // gives ROTATION_270 and angle 180 gives ROTATION_180. Angles below 45 or from 315 up,
        // including negative values, fall back to ROTATION_0. Only the capture use case is
        // updated, and the preview keeps the rotation set at bind time.
        orientationListener = new OrientationEventListener(requireContext()) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (imageCapture != null) {
                    int rotation;

                    if (orientation >= 45 && orientation < 135) {
                        rotation = Surface.ROTATION_270;
                    } else if (orientation >= 135 && orientation < 225) {
                        rotation = Surface.ROTATION_180;
                    } else if (orientation >= 225 && orientation < 315) {
                        rotation = Surface.ROTATION_90;
                    } else {
                        rotation = Surface.ROTATION_0;
                    }

                    imageCapture.setTargetRotation(rotation);
                }
            }
        };
        orientationListener.enable();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        executor.shutdown();

        // Disabling stops angle callbacks once the view and its capture use case are gone.
        orientationListener.disable();
        orientationListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // In single-shot mode each return to this screen starts from an empty image list.
        if (maxImageCount == 1) {
            // re-init
            imageStore.clearImages();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Same keys as newInstance, so onCreate can read either source the same way.
        outState.putInt("task", taskType);
        outState.putInt("camera_max", maxImageCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Deferred until the viewfinder is attached, because startCamera needs its display.
        binding.viewFinder.post(CameraXFragment.this::onViewReady);
    }

    /**
     * Captures into a new temporary JPEG and returns silently if the camera has not been bound.
     * The file is written on the background executor, and the result is handled on the main
     * thread.
     */
    public void takePicture() {
        if (imageCapture == null) {
            return;
        }
        try {
            File photoFile = FileUtility.createTempFile(requireContext(), "/resources", ".jpg");

            ImageCapture.Metadata metadata = new ImageCapture.Metadata();
            // Only lens facing 0 marks the image as reversed horizontally. The default 1 does not.
            metadata.setReversedHorizontal(cameraSettings.getLensFacing() == 0);

            ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(photoFile)
                    .setMetadata(metadata)
                    .build();

            imageCapture.takePicture(outputFileOptions,
                executor,
                new ImageCapture.OnImageSavedCallback() {
                    @Override
                    public void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {

                        // This callback arrives on the background executor, so store updates and
                        // UI work move to the main thread.
                        CameraXFragment.this.requireActivity().runOnUiThread(() -> saveAndNotify(photoFile));
                    }

                    private void saveAndNotify(File photoFile) {
                        // Adds the photo only while the store is below the limit (or -1 allows any
                        // number) and the fragment is still attached; for example with a limit of
                        // 5 and 5 stored, the new file is dropped. When gallery export is on, the
                        // file's content URI is also handed to the store to process
                        // asynchronously.
                        if ((maxImageCount == -1 || imageStore.getImageList().size() < maxImageCount) && isAdded()) {
                            imageStore.addImage(photoFile);
                            if (galleryEnabled) {
                                imageStore.addUriAsync((FileUtility.getContentUri(
                                        CameraXFragment.this.requireActivity(),
                                        photoFile.getPath())));
                            }

                            CameraXFragment.this.requireActivity().runOnUiThread(this::continueOrFinish);
                        }
                    }

                    @Override
                    public void onError(ImageCaptureException exception) {
                        Logger.logError(exception,"[CameraXFragment] take picture failed");
                    }

                    private void continueOrFinish() {

                        // Opens the editor once a single-shot capture is stored or the store
                        // reports its maximum; otherwise it refreshes the thumbnail and count.
                        if ((maxImageCount == 1 && imageStore.getImageList().size() == maxImageCount) ||
                                imageStore.isMaxReached()) {
                            openEditor();
                        } else {
                            updatePreview();
                        }
                    }
                });
            // The white flash begins 100 ms after the request, regardless of when the file is
            // actually saved.
            binding.getRoot().postDelayed(CameraXFragment.this::showCaptureOverlay, 100);

        } catch (IOException e) {
            Logger.logError(e, "[CameraXFragment] capture image failed");
        }
    }
}
