/*
 * Runs the camera page of a document scan. setupScanner adds a contour detector to the preview
 * frames. Each frame feeds onDetectionResult, which updates the hint text, and the polygon
 * overlay, and an auto-snap handler can trigger captures. A captured picture goes through
 * onPictureTaken and processPicture into an ImportPageTask. Its ScanCallback adds the page to the
 * activity-scoped ScanSessionViewModel or shows an error dialog. The camera preview restarts 700
 * ms after each capture. onResume activates the camera and observes the flash and auto-capture
 * LiveData, and onPause undoes both.
 */
package app.scan2;

import android.graphics.PointF;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Fade;

import app.base.BaseInjectFragment;
import app.di.ViewModelFactory;
import app.dialog.DialogsKt;
import app.blobs.strategy.PageImageProvider;
import app.files.TaskCallback;
import io.ixvovel.mycrafty.utils.logging.Logger;
import app.scan.ImportPageTask;
import app.scan.ScanSessionViewModel;
import app.ui.binding.ScannerBinding;

import de.mycrafty.mycrafty.R;

import frame.contour.AutoSnapHandler;
import frame.contour.ContourFrameHandler;

import io.ixvovel.mycrafty.ui.gallero.GalleRoActivity;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.GalleroSdkProvider;
import io.gallero.sdk.GalleroLicenseException;
import io.gallero.sdk.persistence.Page;

import camera2.Result;

import java.util.HashMap;
import java.util.List;

public class ScanCameraFragment extends BaseInjectFragment {
    /**
     * Set in onCreateView and read directly by ScanCallback. Callbacks check it for null because
     * they may arrive outside the view's lifetime.
     */
    ScannerBinding binding;

    /**
     * Maps each detector outcome to its hint string. It is filled after setupScanner, so a frame
     * handled before that finds no entry and shows an empty hint.
     */
    final HashMap<DetectionResult, String> detectionMessages = new HashMap<>();
    /**
     * Time of the last hint update in milliseconds. Starting at 0 lets the first detected frame
     * through the throttle.
     */
    private long lastDetectionTime = 0;
    /**
     * Injected by ScanCameraFragmentBinder. It must be set before onCreateView, which uses it to
     * obtain the view model.
     */
    public ViewModelFactory viewModelFactory;

    public static ScanCameraFragment newInstance() {
        return new ScanCameraFragment();
    }

    private void setFlash(Boolean isFlashOn) {
        if (binding != null) {
            binding.cameraView.useFlash(isFlashOn);
        }
    }

    /**
     * A null value counts as manual mode. The shutter button appearance and the auto-snapper are
     * switched together.
     */
    private void updateAutoButton(Boolean isAutoCapture) {
        if (isAutoCapture != null && isAutoCapture) {
            binding.shutterButton.showAutoButton();
            binding.getAutoSnapper().setEnabled(true);
        } else {
            binding.shutterButton.showManualButton();
            binding.getAutoSnapper().setEnabled(false);
        }
    }

    /**
     * Delays the button change by 700 ms. An exception thrown while posting is logged rather than
     * propagated.
     */
    private void scheduleAutoButtonUpdate(Boolean isAutoCapture) {
        if (binding != null) {
            try {
                binding.shutterButton.postDelayed(() -> updateAutoButton(isAutoCapture), 700L);
            } catch (Exception e) {
                Logger.logException(e);
            }

        }
    }

    /**
     * The points and error flag from the camera are not used here. Only the image bytes and
     * rotation move on.
     */
    private void onPictureTaken(byte[] bytes, int rotation, List<? extends PointF> points, boolean hasError){
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        GalleroSdkProvider sdkProvider = ((GalleRoActivity)requireActivity()).galleRoSdk;
        // an empty picture is skipped, but the preview is restarted anyway
        if (sdkProvider != null && binding != null && bytes.length != 0) {
            // processPicture touches views, so it is run on the UI thread.
            getActivity().runOnUiThread(() -> processPicture(sdkProvider, bytes, rotation));
        }
        scheduleRestartPreview();
    }

    private void processPicture(GalleroSdkProvider sdkProvider, byte[] bytes, int rotation) {

        // The container background must be a TransitionDrawable. Starting and then reversing a 600
        // ms transition gives a brief flash to confirm the capture.
        TransitionDrawable drawable = (TransitionDrawable) binding.cameraContainer.getBackground();
        drawable.startTransition(600);
        drawable.reverseTransition(600);

        // The import runs as a task with the rotation as its argument. Its result arrives in
        // ScanCallback.
        ImportPageTask task = new ImportPageTask(sdkProvider, new ScanCallback(this, sdkProvider), bytes);
        task.execute(rotation);
    }

    private void scheduleRestartPreview() {
        if (binding == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Waits 700 ms after a capture or camera open before restarting the preview.
        binding.cameraView.postDelayed(this::restartPreview, 700L);
    }

    private void restartPreview() {
        try {
            binding.cameraView.continuousFocus();
            binding.cameraView.startPreview();

            // The shutter click listener is set only here. The shutter therefore responds only
            // after the first preview restart that follows the camera open callback.
            binding.shutterButton.setOnClickListener(this::onCaptureClicked);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Always returns false, and non-success results are ignored. Hints are throttled to one update
     * per 400 ms: with the last update at 1000 ms, a frame at 1300 ms is skipped and one at 1400
     * ms updates.
     */
    private boolean onDetectionResult(Result<? extends ContourFrameHandler.DetectedFrame, ? extends GalleroLicenseException> result) {

        if (result instanceof Result.Success) {
            ContourFrameHandler.DetectedFrame value = (ContourFrameHandler.DetectedFrame) ((Result.Success) result).getValue();

            if (binding == null || getActivity() == null || getActivity().isFinishing()) {
                return false;
            }

            // throttle the hint updates
            if ((System.currentTimeMillis() - lastDetectionTime) < 400) {
                return false;
            }

            if (binding != null) {
                String message = detectionMessages.get(value.getDetectionResult());
                // The hint is blanked when there is no mapped message or when the detection score
                // is below the R.integer threshold. The negated >= also blanks a score that fails
                // the comparison, such as NaN.
                if (message == null || !(value.getDetectionScore() >= getResources().getInteger(R.integer.gallero_score_detection))) {
                    message = "";
                }
                binding.getViewModel().setResultText(message);

                // The timestamp is taken only after a real update, so skipped frames never extend
                // the throttle window.
                lastDetectionTime = System.currentTimeMillis();
            }
        }
        return false;
    }

    /**
     * Needs both a binding and a GalleRoActivity with a loaded SDK. Without them, no frame
     * handler, auto-snapper or picture callback is installed.
     */
    private void setupScanner() {
        GalleRoActivity galleRoActivity = (GalleRoActivity)getActivity();

        if(binding == null || galleRoActivity == null) return;

        GalleroSdkProvider sdkProvider = galleRoActivity.galleRoSdk;
        if(sdkProvider == null) return;

        ContourDetector contourDetector = sdkProvider.getContourDetector();

        binding.cameraView.setCameraOpenCallback(() -> scheduleRestartPreview());

        ContourFrameHandler frameHandler = new ContourFrameHandler(requireContext(), contourDetector);
        frameHandler.setAcceptedAngleScore(getResources().getInteger(R.integer.gallero_score_angle));
        frameHandler.setAcceptedSizeScore(getResources().getInteger(R.integer.gallero_score_size));

        // Both handlers receive every detected frame: this one sets the hint text, and the polygon
        // view draws the contour.
        frameHandler.addHandler(this::onDetectionResult);
        frameHandler.addHandler(binding.polygonView.contourDetectorResultHandler);

        binding.cameraView.getPreviewBuffer().addFrameHandler(frameHandler);

        binding.polygonView.setStrokeColor(ContextCompat.getColor(galleRoActivity, R.color.color_primary));


        // The auto-snapper is attached to the same frame handler after that handler has joined the
        // preview buffer. Its sensitivity is set to 0.85.
        binding.setAutoSnapper(AutoSnapHandler.attachFrameHandler(binding.cameraView, frameHandler));
        binding.getAutoSnapper().setSensitivity(0.85f);

        binding.cameraView.addPictureCallback((bytes, rotation, points, hasError) -> onPictureTaken(bytes, rotation, points, hasError));
    }

    private void onPreviewClicked(View v) {
        // The camera is deactivated before the activity switches to the preview fragment.
        binding.cameraView.deactivate();

        ((GalleRoActivity)requireActivity()).switchToPreviewFragment(binding.importIcon);
        setExitTransition(new Fade());
    }

    private void onCaptureClicked(View v) {
        // The captured image comes back through the picture callback registered in setupScanner.
        binding.cameraView.takePicture(false);
    }

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_gallero_camera, null, false);
        // The view model is scoped to the activity, so the session's pages are shared with other
        // fragments of that activity.
        binding.setViewModel(new ViewModelProvider(requireActivity(), viewModelFactory).get(ScanSessionViewModel.class));

        binding.flashButtonIcon.setOnClickListener(this::onBackClicked);

        binding.captureButton.setOnClickListener(this::onPreviewClicked);

        setupScanner();

        detectionMessages.put(DetectionResult.OK, getString(R.string.camera_detection_ok));
        detectionMessages.put(DetectionResult.ERROR_TOO_DARK, getString(R.string.camera_detection_error_brightness));
        detectionMessages.put(DetectionResult.ERROR_TOO_NOISY, getString(R.string.camera_detection_error_noise));
        detectionMessages.put(DetectionResult.OK_BUT_TOO_SMALL, getString(R.string.camera_detection_ok_smallsize));
        detectionMessages.put(DetectionResult.OK_BUT_BAD_ANGLES, getString(R.string.camera_detection_ok_badangles));
        detectionMessages.put(DetectionResult.ERROR_NOTHING_DETECTED, getString(R.string.camera_detection_error_nothingDetected));
        detectionMessages.put(DetectionResult.OK_BUT_BAD_ASPECT_RATIO, getString(R.string.camera_detection_ok_badaspectratio));

        // Lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(binding != null) {
            binding.cameraView.deactivate();

            // Observers are removed because onResume adds new ones on every resume. Without this,
            // each resume would stack another observer.
            binding.getViewModel().autoCapture.removeObservers(getViewLifecycleOwner());
            binding.getViewModel().flashOn.removeObservers(getViewLifecycleOwner());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if(binding != null) {
            binding.cameraView.activate();
            binding.getViewModel().flashOn.observe(getViewLifecycleOwner(), isImportFlashOn -> setFlash(isImportFlashOn));
            binding.getViewModel().autoCapture.observe(getViewLifecycleOwner(), isAutoCapture -> scheduleAutoButtonUpdate(isAutoCapture));
        }
    }

    /**
     * Delivers the ImportPageTask outcome to the fragment. On success it stores the page with the
     * Uri of its DOCUMENT image. On failure it logs the error and shows an error dialog on the UI
     * thread. Both paths stop when the activity is gone or finishing.
     */
    static class ScanCallback implements TaskCallback<Page> {
        final ScanCameraFragment fragment;
        final GalleroSdkProvider sdkProvider;

        ScanCallback(ScanCameraFragment fragment, GalleroSdkProvider sdkProvider){
            this.fragment = fragment;
            this.sdkProvider = sdkProvider;
        }

        @Override
        public void onSuccess(Page result) {
            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }

            fragment.binding.getViewModel().addPage(result, sdkProvider.getPageFileStorage().getPageUri(result.getPageId(), PageImageProvider.PageImageType.DOCUMENT));
        }

        @Override
        public void onFailure(Exception exception) {
            Logger.logException(exception);

            if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return;
            }

            fragment.getActivity().runOnUiThread(this::showScanError);
        }

        private void showScanError() {
            DialogsKt.showFragmentTitledMessage(fragment, R.string.gallero_scan_error_message1, R.string.gallero_scan_error_title);
        }
    }
}
