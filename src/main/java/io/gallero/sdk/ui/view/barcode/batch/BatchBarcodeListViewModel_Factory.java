/*
 * Builds BatchBarcodeListViewModel instances for Dagger from three providers: a formatted barcode
 * data mapper, the barcode scanning session and the dispatchers provider. create only stores the
 * providers, so nothing is resolved until get runs. get then pulls one value from each provider
 * and passes them to newInstance, which calls the constructor in that same argument order.
 */
package io.gallero.sdk.ui.view.barcode.batch;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;

import javax.inject.Provider;

import dagger.internal.Factory;

import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper;

public final class BatchBarcodeListViewModel_Factory implements Factory<BatchBarcodeListViewModel> {
  private final Provider<FormattedBarcodeDataMapper> dataMapperProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public BatchBarcodeListViewModel_Factory(Provider<FormattedBarcodeDataMapper> dataMapperProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.dataMapperProvider = dataMapperProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public BatchBarcodeListViewModel get() {
    // Every call builds a new view model; whether the mapper, session and dispatchers are shared
    // across calls depends on each provider's own scoping.
    return newInstance(dataMapperProvider.get(), barcodeScanningSessionProvider.get(), dispatchersProvider.get());
  }

  public static BatchBarcodeListViewModel_Factory create(Provider<FormattedBarcodeDataMapper> dataMapperProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new BatchBarcodeListViewModel_Factory(dataMapperProvider, barcodeScanningSessionProvider, dispatchersProvider);
  }

  /**
   * Builds the view model from dependencies already in hand, without going through any provider.
   */
  public static BatchBarcodeListViewModel newInstance(FormattedBarcodeDataMapper dataMapper,
      BarcodeScanningSession barcodeScanningSession, IDispatchersProvider dispatchersProvider) {
    return new BatchBarcodeListViewModel(dataMapper, barcodeScanningSession, dispatchersProvider);
  }
}
