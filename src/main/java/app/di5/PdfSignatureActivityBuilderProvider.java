/*
 * A Dagger factory that yields a PDF signature launcher by calling ActivityBuilderModule and
 * throwing if the result is null. The factory keeps no state, so one shared instance is exposed
 * through a holder class. That holder is loaded on first use.
 */
package app.di5;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import io.ixvovel.mycrafty.ui.project.pdf_signature_activity.PdfSignatureActivity;

public final class PdfSignatureActivityBuilderProvider implements Factory<PdfSignatureActivity.PdfSignatureLauncher> {
  @Override
  public PdfSignatureActivity.PdfSignatureLauncher get() {
    return provide();
  }

  public static PdfSignatureActivity.PdfSignatureLauncher provide() {
    // A new launcher is built on each call, because the module method constructs one every time.
    return Preconditions.checkNotNull(ActivityBuilderModule.providePdfSignatureActivityBuilder());
  }

  public static PdfSignatureActivityBuilderProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  private static final class InstanceHolder {
    private static final PdfSignatureActivityBuilderProvider instance = new PdfSignatureActivityBuilderProvider();

    static PdfSignatureActivityBuilderProvider getInstance() {
      return instance;
    }
  }
}
