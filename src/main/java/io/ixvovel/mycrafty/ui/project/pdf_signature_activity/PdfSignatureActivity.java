/*
 * Hosts a signature picker dialog from PSPDFKit and hands the chosen signature back to the caller
 * as an activity result. PdfSignatureLauncher starts the activity for a result. onCreate either
 * shows a new picker or, after a configuration change, reattaches this activity as the picker's
 * listener. Picking a signature stores it under "KEY_SIGNATURE" with RESULT_OK and finishes.
 * Dismissing the picker without a pick finishes with the default result, which Android sets to
 * RESULT_CANCELED.
 */
package io.ixvovel.mycrafty.ui.project.pdf_signature_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignatureOptions;
import com.pspdfkit.ui.signatures.SignatureUiData;
import com.pspdfkit.ui.signatures.SignaturePickerFragment;

import com.pspdfkit.signatures.listeners.OnSignaturePickedListener;

public class PdfSignatureActivity extends AppCompatActivity implements OnSignaturePickedListener {
    public static class PdfSignatureLauncher {

        /**
         * The caller gets the outcome in its onActivityResult under the same requestCode, and
         * reads the signature from the "KEY_SIGNATURE" extra.
         */
        public void launch(AppCompatActivity activity, int requestCode)
        {
            activity.startActivityForResult(new Intent(activity, PdfSignatureActivity.class), requestCode);
        }
    }

    /**
     * Built once per activity instance and passed to the picker only when it is first shown.
     */
    private final SignatureOptions signatureOptions =
            new SignatureOptions.Builder()
                    .signaturePickerOrientation(com.pspdfkit.configuration.signatures.SignaturePickerOrientation.AUTOMATIC)
                    .signatureSavingStrategy(app.settings2.SaveMode.NEVER_SAVE)
                    .signatureCertificateSelectionMode(app.settings2.Availability.NEVER)
                    .build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Re-attach the listener to the dialog if coming back from configuration change.
            SignaturePickerFragment.restore(getSupportFragmentManager(), this);
        } else {
            // Runs on first creation only, because after recreation the existing dialog is
            // reattached above rather than shown a second time.
            SignaturePickerFragment.show(getSupportFragmentManager(), this, signatureOptions, null);
        }
    }


    @Override
    public void onDismiss() {
        // The dialog is also dismissed while a configuration change tears it down, and finishing
        // then would close the activity that is about to restore the picker.
        if (!isChangingConfigurations()) {
            finish();
        }
    }


    @Override
    public void onSignaturePicked(Signature signature) {
        Intent resultIntent = new Intent();
        // The caller must read the same key, "KEY_SIGNATURE", that is written here.
        resultIntent.putExtra("KEY_SIGNATURE", signature);
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    @Override
    public void onSignatureCreated(Signature signature, boolean saved) {
        // This and the next callback only defer to the interface defaults and add no behaviour.
        OnSignaturePickedListener.super.onSignatureCreated(signature, saved);
    }


    @Override
    public void onSignatureUiDataCollected(Signature signature, SignatureUiData signatureUiData) {
        OnSignaturePickedListener.super.onSignatureUiDataCollected(signature, signatureUiData);
    }
}
