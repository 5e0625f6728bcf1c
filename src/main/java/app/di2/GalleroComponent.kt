/*
 * Declares the accessors of a dependency graph: application and context, recognizers and scanners,
 * image and PDF processing, page and file storage, and result repositories. Some objects are
 * supplied through functions and others through properties. The storage members line up with
 * StorageModule: its page processor, page storage and file storage are the three inputs that build
 * a PageImageProvider.
 */
package app.di2

import android.app.Application
import android.content.Context
import app.barcode.BarcodeScanner
import app.blobs.BlobLocator
import app.blobs.BlobManager
import app.blobs.strategy.BarcodeImageStorage
import app.blobs.strategy.NfcPassportImageStorage
import app.blobs.strategy.PageCreator
import app.blobs.strategy.PageImageProvider
import app.blobs.strategy.PageProcessor
import app.blobs.strategy.PageStorage
import app.blobs.strategy.PageStorageSettings
import app.generictext.TextRecognizer
import cleanup.PageCleaner
import payform.DocumentFeatureProvider
import file.storage.BitmapStorage
import file.storage.FileStorage
import function.PageImageProcessor
import genericdocument.GenericDocumentRecognizer
import healthcard.HealthCardRecognizer
import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.ValdeTo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.result.ResultRepository
import licenseplate.LicensePlateScanner
import medcert.MedCertRecognizer
import nfcpassport.NfcPassportReader
import scanner.mrz.MrzRecognizer
import service.ComponentService

/**
 * Callers receive the declared type, which for several members differs from what the name
 * suggests, for example pageStorageManager yields a PageImageProvider.
 */
interface GalleroComponent {

    fun provideApplication(): Application
    fun provideContext(): Context
    fun barcodeDetector(): BarcodeScanner
    fun contourDetector(): ContourDetector
    fun imageProcessor(): ImageProcessor
    val pdfRenderer: PDFRenderer
    /**
     * StorageModule.wrapFileIOProcessor shows that a FileStorage is itself a BitmapStorage. So
     * this and imageFileIOProcessor may expose one object.
     */
    val fileIOProcessorHolder: FileStorage
    fun genericDocumentRecognizer(): GenericDocumentRecognizer
    fun genericTextRecognizer(): TextRecognizer
    fun mrzScanner(): MrzRecognizer
    /**
     * If this is backed by ValdeToProvider, it throws IllegalStateException until
     * GalleroLicenser.initialize has run.
     */
    fun valdeTo(): ValdeTo
    val cameraUiSettings: CameraUiSettings
    val pageStorageProcessor: PageProcessor
    /**
     * Typed as BarcodeImageStorage even though the name speaks of pages.
     */
    val pageRepository: BarcodeImageStorage
    /**
     * Yields a PageCreator, not a repository type.
     */
    fun draftPagesRepository(): PageCreator
    val blobManager: BlobManager
    fun multipleObjectsDetector(): MultipleObjectsDetector
    val pageCleaner: PageCleaner
    val imageFileIOProcessor: BitmapStorage
    fun nfcPassportScanner(): NfcPassportReader
    fun nfcPassportFileStorage(): NfcPassportImageStorage
    val medicalCertificateRecognizer: MedCertRecognizer
    val healthCardRecognizer: HealthCardRecognizer
    fun pageProcessor(): PageImageProcessor
    val documentFeatureProvider: DocumentFeatureProvider
    fun licensePlateScanner(): LicensePlateScanner
    /**
     * The Set type promises no order among the repositories.
     */
    fun resultRepositories(): Set<ResultRepository<Any>>
    val blobFactory: BlobLocator
    val pageStorage: PageStorage
    /**
     * StorageModule's version falls back to freshly built default settings when none were set.
     */
    val pageStorageSettings: PageStorageSettings
    /**
     * StorageModule.createPageStorageManager builds this from pageStorageProcessor, pageStorage
     * and a FileStorage.
     */
    val pageStorageManager: PageImageProvider
    fun componentService(): ComponentService
}
