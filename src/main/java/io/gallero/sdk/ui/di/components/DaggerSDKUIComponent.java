/*
 * Hands out SDK objects such as scanners, recognizers, page and file storage, settings,
 * Application and Context, each taken from a GalleroComponent supplied through Builder.
 * Builder.sdkComponent must be called before build, or build fails. After that, each accessor
 * calls the matching parent method and rejects a null result. Nothing is cached here, so whether
 * two calls return the same object depends on the parent.
 */
package io.gallero.sdk.ui.di.components;

import android.app.Application;
import android.content.Context;

import app.blobs.BlobManager;
import app.blobs.strategy.BarcodeImageStorage;
import app.blobs.strategy.NfcPassportImageStorage;
import app.blobs.strategy.PageCreator;
import app.blobs.strategy.PageImageProvider;
import app.blobs.strategy.PageProcessor;
import app.blobs.strategy.PageStorage;
import app.blobs.strategy.PageStorageSettings;

import app.barcode.BarcodeScanner;

import app.di2.GalleroComponent;

import cleanup.PageCleaner;

import file.storage.BitmapStorage;
import file.storage.FileStorage;

import function.PageImageProcessor;

import genericdocument.GenericDocumentRecognizer;

import app.generictext.TextRecognizer;

import healthcard.HealthCardRecognizer;

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector;
import io.gallero.sap.ValdeTo;
import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.result.ResultRepository;

import java.util.Set;

import licenseplate.LicensePlateScanner;

import medcert.MedCertRecognizer;

import nfcpassport.NfcPassportReader;

import scanner.mrz.MrzRecognizer;

import dagger.internal.Preconditions;

/**
 * Exposes the UI-level bindings by forwarding each accessor to the GalleroComponent passed at build
 * time. It keeps no state besides that reference, so object lifetimes and sharing are decided by
 * the parent, not here.
 */
public final class DaggerSDKUIComponent implements SDKUIComponent {
  /**
   * Assigned once in the constructor and never reassigned. Builder rejects null, so this is
   * non-null for the life of the instance.
   */
  private final GalleroComponent sdkComponent;

  /**
   * Private, so instances come only from Builder, which requires an GalleroComponent before
   * constructing.
   */
  private DaggerSDKUIComponent(GalleroComponent sdkComponentParam) {

    this.sdkComponent = sdkComponentParam;
  }

  /**
   * The only way to get an instance is builder().sdkComponent(parent).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public BarcodeScanner barcodeDetector() {
    // checkNotNullFromComponent throws NullPointerException if the parent returns null, so callers
    // never receive null; every accessor below applies the same guard.
    return Preconditions.checkNotNullFromComponent(sdkComponent.barcodeDetector());
  }

  @Override
  public BarcodeImageStorage barcodeFileStorage() {
    // The accessor and parent method names differ here: a BarcodeImageStorage is obtained from
    // getPageRepository, so that parent method's return type has to be assignable to
    // BarcodeImageStorage.
    return Preconditions.checkNotNullFromComponent(sdkComponent.getPageRepository());
  }

  @Override
  public BlobManager blobManager() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getBlobManager());
  }

  @Override
  public CameraUiSettings cameraUiSettings() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getCameraUiSettings());
  }

  @Override
  public ContourDetector contourDetector() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.contourDetector());
  }

  @Override
  public PageCreator draftPagesRepository() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.draftPagesRepository());
  }

  @Override
  public HealthCardRecognizer ehicScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getHealthCardRecognizer());
  }

  @Override
  public FileStorage fileIOProcessor() {
    // FileStorage comes from getFileIOProcessorHolder. This pair and the mismatched pairs in
    // pageFileStorage and pageStorageProcessor are the ones to recheck when the parent interface
    // changes.
    return Preconditions.checkNotNullFromComponent(sdkComponent.getFileIOProcessorHolder());
  }

  @Override
  public GenericDocumentRecognizer genericDocumentRecognizer() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.genericDocumentRecognizer());
  }

  @Override
  public TextRecognizer genericTextRecognizer() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.genericTextRecognizer());
  }

  @Override
  public BitmapStorage imageFileIOProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getImageFileIOProcessor());
  }

  @Override
  public ImageProcessor imageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.imageProcessor());
  }

  @Override
  public LicensePlateScanner licensePlateScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.licensePlateScanner());
  }

  @Override
  public MedCertRecognizer mcScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getMedicalCertificateRecognizer());
  }

  @Override
  public MrzRecognizer mrzScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.mrzScanner());
  }

  @Override
  public MultipleObjectsDetector multipleObjectsDetector() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.multipleObjectsDetector());
  }

  @Override
  public NfcPassportImageStorage nfcPassportFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.nfcPassportFileStorage());
  }

  @Override
  public PageImageProvider pageFileStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getPageStorageManager());
  }

  @Override
  public PageImageProcessor pageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.pageProcessor());
  }

  @Override
  public PageStorage pageStorage() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getPageStorage());
  }

  @Override
  public PageProcessor pageStorageProcessor() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getPageStorageProcessor());
  }

  @Override
  public PageStorageSettings pageStorageSettings() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getPageStorageSettings());
  }

  @Override
  public NfcPassportReader nfcPassportScanner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.nfcPassportScanner());
  }

  @Override
  public Application provideApplication() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideApplication());
  }

  @Override
  public PageCleaner provideCleaner() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.getPageCleaner());
  }

  @Override
  public Context provideContext() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.provideContext());
  }

  @Override
  public Set<ResultRepository<Object>> resultRepositories() {
    // The Set is passed through as the parent returns it. Only a null set is rejected; an empty
    // set is returned as is.
    return Preconditions.checkNotNullFromComponent(sdkComponent.resultRepositories());
  }

  @Override
  public ValdeTo valdeTo() {
    return Preconditions.checkNotNullFromComponent(sdkComponent.valdeTo());
  }

  /**
   * build() can run more than once. Each call wraps the same stored GalleroComponent in a new
   * DaggerSDKUIComponent.
   */
  public static final class Builder {
    private GalleroComponent sdkComponent;

    private Builder() {
    }

    public SDKUIComponent build() {
      // Throws IllegalStateException when sdkComponent was never set, so a forgotten setter fails
      // here rather than on the first accessor call.
      Preconditions.checkBuilderRequirement(sdkComponent, GalleroComponent.class);
      return new DaggerSDKUIComponent(sdkComponent);
    }

    public Builder sdkComponent(GalleroComponent sdkComponent) {
      // Null is rejected immediately with NullPointerException, which is why build only has to
      // check for the unset case.
      this.sdkComponent = Preconditions.checkNotNull(sdkComponent);
      return this;
    }
  }
}
