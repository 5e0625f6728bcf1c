/*
 * Supplies a BarcodeScanningSession by calling the module's
 * provideBarcodeScanningSession$rtu_ui_bundle_release method; it has no dependencies of its own,
 * so get only forwards the stored module to the static method.
 */
package io.gallero.sdk.ui.di.modules;

import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory implements Factory<BarcodeScanningSession> {
  private final BarcodeModule module;

  public BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory(BarcodeModule module) {
    this.module = module;
  }

  @Override
  public BarcodeScanningSession get() {
    return provideBarcodeScanningSession$rtu_ui_bundle_release(module);
  }

  public static BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory create(BarcodeModule module) {
    return new BarcodeModule_ProvideBarcodeScanningSession$rtu_ui_bundle_releaseFactory(module);
  }

  /**
   * The result goes through Preconditions.checkNotNull, so a module returning null fails here with
   * a NullPointerException rather than later at the point of use.
   */
  public static BarcodeScanningSession provideBarcodeScanningSession$rtu_ui_bundle_release(BarcodeModule instance) {
    return Preconditions.checkNotNull(instance.provideBarcodeScanningSession$rtu_ui_bundle_release());
  }
}
