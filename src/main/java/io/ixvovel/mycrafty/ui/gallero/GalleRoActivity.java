/*
 * Runs a camera scan session. onCreate injects dependencies, binds a ScanSessionViewModel scoped
 * to this activity to the layout, then checks the Gallero license before asking for camera and
 * storage permissions. When permissions are granted, the camera fragment is pushed once, and
 * switchToPreviewFragment stacks a preview above it with a shared-element transition. Back pops
 * the preview; with only the camera left, it finishes at once if no pages were captured, or asks
 * for confirmation first. The static helpers update image, counter and tint views, and Launcher
 * starts the activity for a result.
 */
package io.ixvovel.mycrafty.ui.gallero;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import dagger.android.DispatchingAndroidInjector;

import app.dialog.DialogsKt;
import app.di.ViewModelFactory;
import app.scan.ScanSessionViewModel;
import app.scan2.ScanCameraFragment;
import app.ui.binding.ViewModelBinding;
import gallero.preview.ScanPreviewFragment;
import license.LicenseStatus;
import license.Status;
import io.ixvovel.mycrafty.utils.logging.Logger;
import permission.PermissionCallback;
import permission.PermissionRequest;
import io.gallero.sdk.GalleroSdkProvider;

import java.util.List;

import kotlin.Unit;

import de.mycrafty.mycrafty.R;

public class GalleRoActivity extends AppCompatActivity implements dagger.android.HasAndroidInjector {

    DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Set by the inject call at the top of onCreate, which must run before the ViewModelProvider
     * below uses this factory.
     */
    ViewModelFactory viewModelFactory;

    public ViewModelBinding binding;
    public GalleroSdkProvider galleRoSdk;

    @Override
    public dagger.android.AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onBackPressed() {
        // The camera fragment is itself a back-stack entry, so more than one entry means the
        // preview sits above it; popping returns to the camera instead of leaving the container
        // empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else if (binding != null) {
            // With no captured pages there is nothing to lose, so the activity closes at once;
            // otherwise the dialog callback finishes only when the answer is "confirm".
            if (binding.getViewModel().getPageList().isEmpty()) {
                finish();
            } else {
                DialogsKt.showChoiceDialog(this, R.string.scan_close_content, R.string.scan_close_title, R.string.scan_close_confirm, null, R.string.scan_close_cancel, this::onCloseDialogResult);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        dagger.android.AndroidInjection.inject(this);
        overridePendingTransition(R.anim.slide_down, R.anim.slide_up);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gallero);

        // The view model outlives configuration changes, so flags such as isCheckDone keep their
        // value across a rotation.
        binding.setViewModel(new ViewModelProvider(this, viewModelFactory).get(ScanSessionViewModel.class));
        binding.setLifecycleOwner(this);

        super.onCreate(bundle);

        overridePendingTransition(R.anim.slide_down, R.anim.slide_up);

        checkPermissions();
    }

    public void checkPermissions() {
        if (checkLicense()) {
            // The result arrives in sdkListener: a grant shows the camera and any denial finishes
            // the activity.
            PermissionRequest.with(this).setPermissionListener(sdkListener).setDeniedMessage(R.string.permission_camera_denied).setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).check();
        } else {
            // The license error dialog offers only the positive button, whose "confirm" result
            // closes the activity.
            DialogsKt.showChoiceDialog(this, R.string.gallero_scan_error_message2, R.string.gallero_scan_error_title, android.R.string.ok, null, null, this::onErrorDialogResult);
            Logger.e("GalleRo License Error!!!");
        }
    }

    /**
     * A first SDK instance only reads the license. galleRoSdk is assigned only when the license is
     * valid and its status is okay.
     */
    protected boolean checkLicense() {
        LicenseStatus licenseInfo = new GalleroSdkProvider(this).getLicenseInfo();
        if (licenseInfo.isValid() && Status.StatusOkay.equals(licenseInfo.getStatus())) {
            galleRoSdk = new GalleroSdkProvider(this);
            return true;
        }
        return false;
    }

    private final PermissionCallback sdkListener = new PermissionCallback() {
        @Override
        public void onPermissionGranted() {
            // isCheckDone is set before the fragment is shown, so a repeated grant callback on the
            // same view model pushes the camera only once.
            if (binding != null && !isFinishing() && !binding.getViewModel().isCheckDone()) {
                binding.getViewModel().setCheckDone(true);
                showScannerFragment();
            }
        }

        @Override
        public void onPermissionDenied(List<String> list) {
            finish();
        }
    };

    /**
     * Pushes the preview over the camera. The given view is the shared element, matched in the
     * preview by the description_gallero_pager name.
     */
    public void switchToPreviewFragment(View view) {
        if (binding != null) {
            Fragment fragment = ScanPreviewFragment.newInstance();
            fragment.setSharedElementEnterTransition(new SharedElementTransitionSet());
            fragment.setEnterTransition(new androidx.transition.Fade());
            fragment.setSharedElementReturnTransition(new SharedElementTransitionSet());

            getSupportFragmentManager()
                    .beginTransaction()
                    .addSharedElement(view, getString(R.string.description_gallero_pager))
                    .replace(binding.rootContainer.getId(), fragment, "sbp_f")
                    .addToBackStack("sbp_f")
                    .commit();
        }
    }

    public void showScannerFragment() {
        // The tag lookup keeps a second camera fragment from being stacked when one is already
        // added.
        if (binding != null && getSupportFragmentManager().findFragmentByTag("sbc_f") == null) {
            getSupportFragmentManager().beginTransaction().replace(binding.rootContainer.getId(), ScanCameraFragment.newInstance(), "sbc_f").addToBackStack("sbc_f").commit();
        }
    }

    /**
     * The method returns Unit because it is passed as a Kotlin function callback; any result other
     * than "confirm" leaves the activity open.
     */
    private Unit onErrorDialogResult(String str) {
        if (str.equals("confirm")) {
            finish();
        }
        return Unit.INSTANCE;
    }

    private Unit onCloseDialogResult(String str) {
        if (str.equals("confirm")) {
            finish();
        }
        return Unit.INSTANCE;
    }

    public static void loadImage(ImageView imageCell, Uri uri) {
        // clear first so the same uri is reloaded
        imageCell.setImageURI(null);
        imageCell.setImageURI(uri);
        imageCell.invalidate();
    }

    public static void setCountText(MaterialButton counter, int plural, Integer count) {
        // The quantity picks the plural form, then format inserts the number; for example, count 0
        // gives the zero or other form and disables the button. count is unboxed, so it must not
        // be null.
        String text = counter.getResources().getQuantityString(plural, count);
        counter.setText(String.format(text, count));
        counter.setEnabled(count > 0);
    }

    public static void setTintByState(ImageView imageView, boolean selected) {
        // Selected uses the primary color, otherwise the disabled on-background color, and the
        // same color tints both the image and its background.
        int color = androidx.core.content.ContextCompat.getColor(imageView.getContext(), selected ? R.color.color_primary : R.color.material_on_background_disabled);
        imageView.setImageTintList(ColorStateList.valueOf(color));
        imageView.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    public static class Launcher {
        public static void start(Fragment fragment) {
            // The result is delivered to this fragment's onActivityResult with request code 600.
            fragment.startActivityForResult(new Intent(fragment.getContext(), GalleRoActivity.class), 600);
        }
    }
}
