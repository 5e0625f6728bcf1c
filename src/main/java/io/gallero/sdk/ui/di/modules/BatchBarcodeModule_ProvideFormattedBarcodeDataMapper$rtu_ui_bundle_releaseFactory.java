/*
 * Supplies a FormattedBarcodeDataMapper by calling a no-argument method on BatchBarcodeModule; get
 * just forwards the stored module to the static provider method.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.Factory;

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper;

public final class BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory implements Factory<FormattedBarcodeDataMapper> {
  private final BatchBarcodeModule module;

  public BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory(BatchBarcodeModule module) {
    this.module = module;
  }

  @Override
  public FormattedBarcodeDataMapper get() {
    return provideFormattedBarcodeDataMapper$rtu_ui_bundle_release(module);
  }

  public static BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory create(
      BatchBarcodeModule module) {
    return new BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory(module);
  }

  public static FormattedBarcodeDataMapper provideFormattedBarcodeDataMapper$rtu_ui_bundle_release(
      BatchBarcodeModule instance) {
    // Unlike the other provider methods in this package, this one passes back the module's return
    // value as is, with no Preconditions.checkNotNull. A null from the module therefore reaches
    // the caller unchanged.
    return instance.provideFormattedBarcodeDataMapper$rtu_ui_bundle_release();
  }
}
