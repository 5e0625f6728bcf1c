/*
 * Gives access to SDK services held by one process-wide dependency component. The first provider
 * constructed builds that component from the application context and stores it in the companion;
 * every later provider, whatever context it gets, reuses it. Each getter and property forwards to
 * the component, and the !! assertions hold because every constructor leaves the component set.
 */
package io.gallero.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import app.barcode.BarcodeScanner
import app.blobs.BlobLocator
import app.blobs.BlobManager
import app.di2.AndroidEnvironment
import app.di2.GalleroComponent
import app.di2.DaggerSdkComponent
import app.di2.SdkModule
import app.di2.StorageModule
import function.PageImageProcessor
import io.gallero.sdk.core.contourdetector.ContourDetector
import io.gallero.sdk.process.ImageProcessor
import io.gallero.sdk.process.PDFRenderer
import license.LicenseStatus
import payform.DocumentFeatureProvider
import medcert.MedCertRecognizer
import scanner.mrz.MrzRecognizer
import service.ComponentService
import app.blobs.strategy.PageImageProvider

class GalleroSdkProvider {

    constructor(context: Context) {
        // The component is built once; later calls skip the builder, so AndroidEnvironment and
        // StorageModule keep the first application context.
        if (Companion.sdkComponent == null) {
            // The cast throws ClassCastException if the context's application context is not an
            // Application.
            val applicationContext = context.applicationContext as Application
            Companion.sdkComponent = DaggerSdkComponent.builder()
                .appModule(AndroidEnvironment(applicationContext))
                .storageModule(StorageModule(applicationContext))
                .coreModule(SdkModule())
                .build()
        }
        val licenser = sdkComponent!!.valdeTo()
    }

    /**
     * Activity and Application overloads both delegate to the Context constructor, which keeps
     * only the application context, never the Activity itself.
     */
    constructor(activity: Activity) : this(activity as Context)

    constructor(application: Application) : this(application as Context)

    /**
     * Reads the shared companion field; non-null once any constructor has run.
     */
    val sdkComponent: GalleroComponent?
        get() = Companion.sdkComponent

    fun getBarcodeDetector(): BarcodeScanner {
        return sdkComponent!!.barcodeDetector()
    }

    fun getBlobFactory(): BlobLocator {
        return sdkComponent!!.blobFactory
    }

    fun getBlobManager(): BlobManager {
        return sdkComponent!!.blobManager
    }

    fun getContourDetector(): ContourDetector {
        return sdkComponent!!.contourDetector()
    }

    fun getMedicalCertificateRecognizer(): MedCertRecognizer {
        return sdkComponent!!.medicalCertificateRecognizer
    }

    fun getDocumentFeatureProvider(): DocumentFeatureProvider {
        return sdkComponent!!.documentFeatureProvider
    }

    /**
     * Queried on each access, so it reflects the licenser's current status rather than a stored
     * value.
     */
    val licenseInfo: LicenseStatus
        get() = sdkComponent!!.valdeTo().getLicenseStatus()

    /**
     * Returns the same pageStorageManager as getPageStorage.
     */
    fun getPageFileStorage(): PageImageProvider {
        return sdkComponent!!.pageStorageManager
    }

    fun getMrzScanner(): MrzRecognizer {
        return sdkComponent!!.mrzScanner()
    }

    fun isLicenseActive(): Boolean {
        return sdkComponent!!.valdeTo().isLicenseActive()
    }

    fun isLicenseValid(): Boolean {
        return sdkComponent!!.valdeTo().isLicenseActive()
    }

    fun getPageProcessor(): PageImageProcessor {
        return sdkComponent!!.pageProcessor()
    }

    fun getComponentService(): ComponentService {
        return sdkComponent!!.componentService()
    }

    fun getPdfRenderer(): PDFRenderer {
        return sdkComponent!!.pdfRenderer
    }

    fun getImageProcessor(): ImageProcessor {
        return sdkComponent!!.imageProcessor()
    }

    fun getPageStorage(): PageImageProvider {
        return sdkComponent!!.pageStorageManager
    }

    companion object {
        /**
         * Process-wide and never reset here; null until the first constructor call.
         */
        protected var sdkComponent: GalleroComponent? = null
    }
}
