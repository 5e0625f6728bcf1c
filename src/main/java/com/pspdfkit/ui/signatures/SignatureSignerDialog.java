package com.pspdfkit.ui.signatures;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.internal.Disposables;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.InternalPdfDocument;
import com.pspdfkit.internal.ParcelableAnnotation;
import com.pspdfkit.internal.PasswordView;
import com.pspdfkit.internal.SignerUtils;
import com.pspdfkit.internal.TempFiles;
import com.pspdfkit.signatures.BiometricSignatureData;
import com.pspdfkit.signatures.SignatureAppearance;
import com.pspdfkit.signatures.SignatureManager;
import com.pspdfkit.signatures.SignatureMetadata;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.SignatureFormField;

import app.ui.SigningListener;
import app.pdf.ui.StringIds;
import com.pspdfkit.document.PdfDocument;
import signing.PasswordSigner;
import signing.Signer;
import signing.SignatureConfig;

/**
 * Dialog used for signing signature form fields, showing a password view for the signer.
 */
public class SignatureSignerDialog extends DialogFragment {

    /**
     * Represents signer options used in
     * {@link SignatureSignerDialog#showSignerDialog(FragmentManager, SignerOptions, SigningListener)}
     * to sign the provided {@link SignatureFormField}s.
     */
    public static class SignerOptions {

        public static class SignerOptionsBuilder {

            private final String signerIdentifier;
            private final SignatureFormField formField;
            private final PdfDocument document;
            private BiometricSignatureData biometricSignatureData;
            private SignatureAppearance signatureAppearance;
            private SignatureMetadata signatureMetadata;
            /**
             * Defaults to saving unsaved changes before signing.
             */
            private boolean saveDocumentBeforeSigning = true;

            /**
             * Creates a new builder for the given PDF document, signature form field and signer. The provided signer
             * must be registered in the {@link SignatureManager}.
             *
             * @param document  The PDF document containing the provided signature form field.
             * @param formField Signature form field to sign.
             * @param signer    Signer performing the actual signature. Must be registered in the {@link SignatureManager}.
             */
            public SignerOptionsBuilder(PdfDocument document, SignatureFormField formField, Signer signer) {
                Preconditions.checkNotNull(document, "document");
                Preconditions.checkNotNull(formField, "formField");
                Preconditions.checkNotNull(signer, "signer");

                // A null identifier means the signer is not registered. Failing here stops the
                // dialog from being built for a signer that onCreate could not look up.
                final String signerIdentifier = Preconditions.checkNotNull(
                        SignerUtils.getIdentifier(signer),
                        "signerIdentifier",
                        "The provided signer must be registered with the " +
                                "SignatureManager using SignatureManager#addSigner()."
                );

                this.document = document;
                this.formField = formField;
                this.signerIdentifier = signerIdentifier;
            }

            /**
             * Sets the biometric signature data passed to the signer.
             *
             * @param biometricSignatureData The biometric signature data to use.
             */
            public SignerOptionsBuilder setBiometricSignatureData(BiometricSignatureData biometricSignatureData) {
                this.biometricSignatureData = biometricSignatureData;
                return this;
            }

            /**
             * Sets an optional custom signature appearance.
             *
             * @param signatureAppearance The appearance data to use.
             */
            public SignerOptionsBuilder setSignatureAppearance(SignatureAppearance signatureAppearance) {
                this.signatureAppearance = signatureAppearance;
                return this;
            }

            /**
             * Sets optional custom signature metadata.
             *
             * @param signatureMetadata The metadata to use.
             */
            public SignerOptionsBuilder setSignatureMetadata(SignatureMetadata signatureMetadata) {
                this.signatureMetadata = signatureMetadata;
                return this;
            }

            /**
             * Optional flag that allows to enable or disable if modified document should be saved before
             * signing is performed.
             *
             * @param saveDocumentBeforeSigning Whether document should be saved or not.
             */
            public SignerOptionsBuilder setSaveDocumentBeforeSigning(boolean saveDocumentBeforeSigning) {
                this.saveDocumentBeforeSigning = saveDocumentBeforeSigning;
                return this;
            }

            /**
             * Creates the {@link SignerOptions}.
             */
            public SignerOptions build() {
                // The biometric data, appearance and metadata may still be null at this point.
                return new SignerOptions(document, formField, signerIdentifier, biometricSignatureData, signatureAppearance, signatureMetadata, saveDocumentBeforeSigning);
            }
        }

        /**
         * The document containing the form field.
         */
        public final PdfDocument document;
        /**
         * Form field which signature should be performed using this signer.
         */
        public final SignatureFormField formField;
        /**
         * The {@link String} identifier of the signer. The signer must be registered in the {@link SignatureManager}.
         */
        public final String signerIdentifier;
        /**
         * Optional biometric data passed to the signer.
         */
        public final BiometricSignatureData biometricSignatureData;
        /**
         * Optional custom signature appearance.
         */
        public final SignatureAppearance signatureAppearance;
        /**
         * Optional custom signature metadata.
         */
        public final SignatureMetadata signatureMetadata;
        /**
         * Optional flag that shows if modified document must be saved before performing the signature.
         */
        public final boolean saveDocumentBeforeSigning;

        private SignerOptions(PdfDocument document,
                              SignatureFormField formField,
                              String signerIdentifier,
                              BiometricSignatureData biometricSignatureData,
                              SignatureAppearance signatureAppearance,
                              SignatureMetadata signatureMetadata,
                              boolean saveDocumentBeforeSigning) {
            Preconditions.checkNotNull(document, "document");
            Preconditions.checkNotNull(formField, "formField");
            Preconditions.checkNotNull((Object) signerIdentifier, "signerIdentifier");

            this.document = document;
            this.formField = formField;
            this.signerIdentifier = signerIdentifier;
            this.biometricSignatureData = biometricSignatureData;
            this.signatureAppearance = signatureAppearance;
            this.signatureMetadata = signatureMetadata;
            this.saveDocumentBeforeSigning = saveDocumentBeforeSigning;
        }

    }

    /**
     * One tag per FragmentManager means at most one signer dialog exists there at a time.
     */
    private static final String FRAGMENT_TAG = "com.pspdfkit.ui.dialog.SignatureSignerDialog.FRAGMENT_TAG";

    private static final String ARG_FORM_FIELD = "PSPDFKit.FormField";

    private static final String ARG_SIGNER_IDENTIFIER = "PSPDFKit.SignerIdentifier";

    private static final String ARG_BIOMETRIC_SIGNATURE_DATA = "PSPDFKit.BiometricSignatureData";

    private static final String ARG_APPEARANCE_DATA = "PSPDFKit.SignatureAppearance";

    private static final String ARG_METADATA = "PSPDFKit.SignatureMetadata";

    private static final String ARG_SAVE_DOCUMENT_BEFORE_SIGNING = "PSPDFKit.SaveDocumentBeforeSigning";

    // State

    private SignatureFormField formField;
    private boolean saveDocumentBeforeSigning;

    private ParcelableAnnotation parceledAnnotation;

    private PasswordView passwordView;

    private InternalPdfDocument document;

    private boolean started = false;

    private SigningListener signingListener;

    /**
     * Set once a signing run is subscribed and cleared only in onDestroy. While it is set, an
     * entered password does not start another run.
     */
    private io.reactivex.disposables.Disposable signingDisposable = null;

    /**
     * Set once the signing run reported success or error. onDismiss uses it to tell a cancel
     * apart from a dismiss after signing finished.
     */
    private boolean signingFinished = false;

    private Signer signer;

    private BiometricSignatureData biometricSignatureData;

    private SignatureAppearance signatureAppearance;

    private SignatureMetadata signatureMetadata;

    /**
     * Shows the {@link SignatureSignerDialog} for the provided options.
     *
     * @param fragmentManager  FragmentManager used to display the dialog.
     * @param signerOptions    The options for the dialog that will be shown.
     * @param documentSigningListener Listener used to notify about document signing events.
     */
    public static void showSignerDialog(FragmentManager fragmentManager, SignerOptions signerOptions, SigningListener documentSigningListener) {
        // If a dialog with this tag already exists, it is reused. The new options, listener and
        // document are then not applied to it.
        SignatureSignerDialog dialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog == null) {
            dialog = new SignatureSignerDialog();
            Bundle b = new Bundle();
            // The field goes into the arguments as its widget annotation so it survives
            // recreation. It is resolved back against the document in sign().
            b.putParcelable(ARG_FORM_FIELD, new ParcelableAnnotation(signerOptions.formField.getFormElement().getAnnotation()));
            b.putString(ARG_SIGNER_IDENTIFIER, signerOptions.signerIdentifier);
            b.putParcelable(ARG_BIOMETRIC_SIGNATURE_DATA, signerOptions.biometricSignatureData);
            b.putParcelable(ARG_APPEARANCE_DATA, signerOptions.signatureAppearance);
            b.putParcelable(ARG_METADATA, signerOptions.signatureMetadata);
            b.putBoolean(ARG_SAVE_DOCUMENT_BEFORE_SIGNING, signerOptions.saveDocumentBeforeSigning);
            dialog.setArguments(b);
            // The listener and document are not put in the arguments. After recreation they must
            // be supplied again through attachSigningListener and attachDocument.
            dialog.setDocumentSigningListener(documentSigningListener);
            dialog.setDocument((InternalPdfDocument) signerOptions.document);
        }
        // Prevents a second show() of a dialog that is already added.
        if (!dialog.isAdded())
            dialog.show(fragmentManager, FRAGMENT_TAG);
    }

    /**
     * If a {@link SignatureSignerDialog} is currently being displayed using the provided {@link FragmentManager},
     * it will be attached to the specified {@link PdfDocument}.
     *
     * @param fragmentManager FragmentManager used to display the dialog.
     * @param document        {@link PdfDocument} that finished loading.
     */
    public static void attachDocument(FragmentManager fragmentManager, PdfDocument document) {
        final SignatureSignerDialog dialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog != null) {
            // Setting the document also calls sign(), so attaching a loaded document can start
            // signing.
            dialog.setDocument((InternalPdfDocument) document);
        }
    }

    /**
     * If a {@link SignatureSignerDialog} is currently being displayed using the provided {@link FragmentManager},
     * it will be attached to the specified {@link SigningListener}.
     *
     * @param fragmentManager FragmentManager used to display the dialog.
     * @param listener        {@link SigningListener} that is used to notify about document signing events.
     */
    public static void attachSigningListener(FragmentManager fragmentManager, SigningListener listener) {
        final SignatureSignerDialog dialog = (SignatureSignerDialog) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        if (dialog != null) {
            dialog.setDocumentSigningListener(listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are set only by showSignerDialog. Any other way of creating the dialog
        // fails this check.
        this.parceledAnnotation = getArguments().getParcelable(ARG_FORM_FIELD);
        Preconditions.checkNotNull(
                this.parceledAnnotation,
                "parceledAnnotation",
                "Make sure to only start this dialog using SignatureSignerDialog#show(FragmentManager, Options, DocumentSigningListener)"
        );
        // The signer is looked up again by identifier. It is null if it has been removed from the
        // SignatureManager since the options were built.
        this.signer = SignatureManager.getSigners().get(getArguments().getString(ARG_SIGNER_IDENTIFIER));
        this.biometricSignatureData = getArguments().getParcelable(ARG_BIOMETRIC_SIGNATURE_DATA);
        this.signatureAppearance = getArguments().getParcelable(ARG_APPEARANCE_DATA);
        this.signatureMetadata = getArguments().getParcelable(ARG_METADATA);

        if (this.signer == null) {
            // onCreate continues after this call. sign() then returns early because signer is
            // null.
            this.dismissAllowingStateLoss();
        }

        saveDocumentBeforeSigning = getArguments().getBoolean(ARG_SAVE_DOCUMENT_BEFORE_SIGNING);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        passwordView = new PasswordView(requireContext());
        passwordView.setListener(new PasswordView.Listener() {
            @Override
            public void onPasswordEntered(String password) {
                // Until configureListeners replaces this listener, entering a password calls
                // sign() again unless a signing run is already subscribed.
                if (signingDisposable == null) {
                    sign();
                }
            }

            @Override
            public void onPasswordCanceled() {
                dismiss();
            }
        });
        // sign() runs from here and from setDocument. Only the call made once passwordView,
        // document and signer are all set actually proceeds.
        sign();

        return new AlertDialog.Builder(requireContext())
                .setCancelable(true)
                .setTitle(StringIds.signerDialogText)
                .setView(passwordView)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending run, so no success or error callback reaches a destroyed
        // fragment.
        Disposables.dispose(signingDisposable);
        signingDisposable = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Reports a cancel only while started and before signing finished. Dismissals
        // from the success and error handlers therefore do not report one.
        if (started && !signingFinished && signingListener != null) {
            signingListener.onSigningCancelled();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets onDismiss ignore dismissals that happen while the fragment is not started.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    private void sign() {
        if (passwordView == null || document == null || signer == null) {
            return;
        }

        // The form field is resolved once, when the document is available, and reused by later
        // calls.
        if (formField == null) {
            final FormElement annotationContext = ((WidgetAnnotation) parceledAnnotation.resolve(document).get()).getFormElement();
            if (annotationContext == null) {
                // The annotation has no form element, so there is nothing to sign.
                dismissAllowingStateLoss();
                return;
            }
            formField = (SignatureFormField) annotationContext.getFormField();
        }

        try {
            // The signed output goes to a new temp file, not the source document. The listener
            // receives that file's Uri.
            final String tempFilePath = TempFiles.createTempFile(requireContext(), "pdf");
            if (tempFilePath == null) {
                throw new IOException("Could not create temporary file for document signing.");
            }

            final File signedFile = new File(tempFilePath);
            final FileOutputStream fileOutputStream = new FileOutputStream(signedFile);

            // Must run before subscribing, so a password entered from now on goes to the signer.
            configureListeners();

            final Single<Boolean> prepareDocument;

            if (saveDocumentBeforeSigning) {
                prepareDocument = document.saveIfModifiedAsync();
            } else {
                // Continue right away when saving before signing is disabled.
                prepareDocument = Single.just(true);
            }

            final SignatureConfig signatureConfig = new SignatureConfig.Builder(
                    formField,
                    fileOutputStream
            ).withBiometricData(biometricSignatureData).withAppearance(signatureAppearance).withMetadata(signatureMetadata).build();

            // Signing starts only after the optional save completes, on the document's scheduler.
            // Results are observed on the main thread because the handlers dismiss the dialog.
            signingDisposable = prepareDocument.flatMapCompletable(ignored ->
                            signer.sign(signatureConfig))
                    .subscribeOn(document.getScheduler(3))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            () -> handleSigningSuccess(signedFile),
                            this::handleSigningError
                    );
        } catch (Exception e) {
            // Errors raised before subscription, such as temp file or stream failures, go only to
            // the listener. The dialog stays open.
            if (signingListener != null) {
                signingListener.onDocumentSigningError(e);
            }
        }
    }

    private void setDocument(InternalPdfDocument document) {
        this.document = document;
        sign();
    }

    private void setDocumentSigningListener(SigningListener signingListener) {
        this.signingListener = signingListener;
    }

    private void configureListeners() {
        // Only a PasswordSigner gets the password. Other signers keep the listener set in
        // onCreateDialog.
        if (!(signer instanceof PasswordSigner)) {
            // Both listeners are not needed when dealing with non loading-feedback supporting signer.
            return;
        }

        final PasswordSigner passwordSigner = (PasswordSigner) signer;
        passwordSigner.setLoadingFeedbackListener(new PasswordSigner.LoadingFeedbackListener() {});
        passwordView.setListener(new PasswordView.Listener() {
            @Override
            public void onPasswordEntered(String password) {
                // Hands the password to the signer instead of calling sign() again.
                passwordSigner.setPassword(password);
            }

            @Override
            public void onPasswordCanceled() {
                dismiss();
            }
        });
    }

    private void handleSigningSuccess(File signedFile) throws Exception {
        // signingFinished is set here, so this dismiss is not reported as a cancel.
        signingFinished = true;
        dismiss();

        if (signingListener != null) {
            signingListener.onDocumentSigned(Uri.fromFile(signedFile));
        }
    }

    private void handleSigningError(Throwable error) throws Exception {
        // As on success, no cancel is reported; only the error reaches the listener.
        signingFinished = true;
        dismiss();

        if (signingListener != null) {
            signingListener.onDocumentSigningError(error);
        }
    }
}
