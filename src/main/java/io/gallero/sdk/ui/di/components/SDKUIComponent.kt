/*
 * Declares, under the @SDKUISingleton scope, the objects the UI feature modules draw on: the
 * application and context, page storage and processing, the recognizers and scanners, camera and
 * storage settings, result repositories, and file and image storage. Several of these types are
 * the same ones the modules in this document ask for, such as ContourDetector, BarcodeScanner,
 * MrzRecognizer, PageImageProvider and the result-repository set.
 */
package io.gallero.sdk.ui.di.components

import android.app.Application
import android.content.Context

import app.barcode.BarcodeScanner
import app.blobs.BlobManager
import app.blobs.strategy.BarcodeImageStorage
import app.blobs.strategy.NfcPassportImageStorage
import app.blobs.strategy.PageCreator
import app.blobs.strategy.PageImageProvider
import app.blobs.strategy.PageProcessor
import app.blobs.strategy.PageStorage
import app.blobs.strategy.PageStorageSettings

import app.generictext.TextRecognizer
import genericdocument.GenericDocumentRecognizer
import healthcard.HealthCardRecognizer
import licenseplate.LicensePlateScanner
import medcert.MedCertRecognizer
import nfcpassport.NfcPassportReader
import scanner.mrz.MrzRecognizer
import function.PageImageProcessor
import cleanup.PageCleaner

import file.storage.BitmapStorage
import file.storage.FileStorage

import io.gallero.multipleobjectsscanner.MultipleObjectsDetector
import io.gallero.sap.ValdeTo
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.ui.camera.CameraUiSettings
import io.gallero.sdk.ui.di.SDKUISingleton
import io.gallero.sdk.ui.result.ResultRepository

@SDKUISingleton
interface SDKUIComponent {
    fun provideApplication(): Application
    fun provideContext(): Context
    fun blobManager(): BlobManager
    /**
     * Returns a PageImageProvider, the type EditPolygonModule takes as its page file storage.
     */
    fun pageFileStorage(): PageImageProvider
    /**
     * Returns a PageImageProcessor, the type CropAndRotateUseCase is built from.
     */
    fun pageProcessor(): PageImageProcessor
    fun pageStorageProcessor(): PageProcessor
    fun pageStorage(): PageStorage
    fun draftPagesRepository(): PageCreator
    fun genericTextRecognizer(): TextRecognizer
    fun mrzScanner(): MrzRecognizer
    fun licensePlateScanner(): LicensePlateScanner
    fun barcodeDetector(): BarcodeScanner
    fun ehicScanner(): HealthCardRecognizer
    fun genericDocumentRecognizer(): GenericDocumentRecognizer
    fun mcScanner(): MedCertRecognizer
    fun nfcPassportScanner(): NfcPassportReader
    fun cameraUiSettings(): CameraUiSettings
    fun pageStorageSettings(): PageStorageSettings
    fun multipleObjectsDetector(): MultipleObjectsDetector

    fun resultRepositories(): Set<@JvmSuppressWildcards ResultRepository<Any>>

    fun valdeTo(): ValdeTo
    /**
     * This accessor and the next two are nullable, so a consumer must cope with there being no
     * cleaner, or no barcode or NFC passport image storage.
     */
    fun provideCleaner(): PageCleaner?
    fun barcodeFileStorage(): BarcodeImageStorage?
    fun nfcPassportFileStorage(): NfcPassportImageStorage?

    fun contourDetector(): ContourDetector
    fun imageProcessor(): ImageProcessor

    fun fileIOProcessor(): FileStorage
    fun imageFileIOProcessor(): BitmapStorage

}
