/*
 * A Dagger factory that builds a new PdfDialogFragment on every get() call, with one shared
 * factory instance.
 */
package app.savepdf;

import dagger.internal.Factory;

public final class SavePdfDialogProvider implements Factory<PdfDialogFragment> {

    /**
     * The JVM creates INSTANCE only when this nested class is first used, which is on the first
     * getInstance() call.
     */
    private static final class Holder {
      private static final SavePdfDialogProvider INSTANCE = new SavePdfDialogProvider();

      static SavePdfDialogProvider getInstance() {
        return INSTANCE;
      }
    }

    public static SavePdfDialogProvider getInstance() {
      return Holder.getInstance();
    }

    public static PdfDialogFragment create() {
      return new PdfDialogFragment();
    }

    @Override
    public PdfDialogFragment get() {
      return create();
    }
}
