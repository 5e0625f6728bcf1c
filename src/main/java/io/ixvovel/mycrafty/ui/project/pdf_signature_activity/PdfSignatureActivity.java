package io.ixvovel.mycrafty.ui.project.pdf_signature_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pspdfkit.signatures.Signature;
import com.pspdfkit.ui.signatures.SignatureOptions;
import com.pspdfkit.ui.signatures.e0_2;
import com.pspdfkit.ui.signatures.t_2;

import fe.b_2;

/**
 * Hosts the signature dialog. A picked signature is returned with RESULT_OK under "KEY_SIGNATURE".
 * Any other way out finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
public class PdfSignatureActivity extends AppCompatActivity implements b_2 {
    public static class PdfSignatureLauncher {

        public void launch(AppCompatActivity activity, int requestCode)
        {
            activity.startActivityForResult(new Intent(activity, PdfSignatureActivity.class), requestCode);
        }
    }

    private final SignatureOptions signatureOptions =
            new SignatureOptions.a_2()
                    .d(ed.a_2.AUTOMATIC)
                    .e(kd.c_2.NEVER_SAVE)
                    .c(kd.a_2.NEVER)
                    .a();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Re-attach the listener to the dialog if coming back from configuration change.
            t_2.E(getSupportFragmentManager(), this);
        } else {
            // Runs only on a fresh start. After recreation the branch above runs instead.
            t_2.G(getSupportFragmentManager(), this, signatureOptions, null);
        }
    }


    @Override
    public void onDismiss() {
        // While the activity is being recreated for a configuration change it must not finish, or
        // a rotation would close the screen.
        if (isChangingConfigurations()) {
            t_2.y(getSupportFragmentManager());
        } else {
            finish();
        }
    }


    @Override
    public void onSignaturePicked(Signature signature) {
        Intent resultIntent = new Intent();
        // Callers of the launcher must read the result under this exact key.
        resultIntent.putExtra("KEY_SIGNATURE", signature);
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    @Override
    public void onSignatureCreated(Signature signature, boolean saved) {
        fe.a_2.a(this, signature, saved);
    }


    @Override
    public void onSignatureUiDataCollected(Signature signature, e0_2 signatureUiData) {
        fe.a_2.b(this, signature, signatureUiData);
    }
}
