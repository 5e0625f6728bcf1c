/*
 * Injector for PdfSignatureActivity; its nested Factory creates one from the activity instance to
 * inject.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.pdf_signature_activity.PdfSignatureActivity;

public interface PdfSignatureActivitySubcomponent extends AndroidInjector<PdfSignatureActivity> {
  interface Factory extends AndroidInjector.Factory<PdfSignatureActivity> { }
}
