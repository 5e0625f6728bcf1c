/*
 * Holds the outcome of one workflow step for each scan kind and moves each across a Parcel. Every
 * writeToParcel first writes the step and its two pages through ResultParcel.write, then its own
 * fields. Every CREATOR comes from ResultParcel.creator, which reads those shared fields first,
 * lets the subclass lambda read the rest in the same order, and then sets both pages on the new
 * object. Reading must mirror writing field by field, so a field added to a writeToParcel needs
 * the same read at the same place in its CREATOR.
 */
package io.gallero.sdk.ui.entity.workflow

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.barcode.entity.BarcodeScanningResult
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.core.payformscanner.model.PayFormRecognitionResult
import io.gallero.sdk.mcrecognizer.entity.MedicalCertificateRecognizerResult
import io.gallero.sdk.persistence.Page
import java.io.Serializable

/**
 * The results a workflow step can hold. Each writes the step and its pages through
 * [ResultParcel]; a scan that is neither Parcelable nor Serializable is not written.
 */
class BasicWorkflowStepResult @JvmOverloads constructor(
    step: WorkflowStep,
    capturedPage: Page? = null
) : WorkflowStepResult(step, capturedPage) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = ResultParcel.write(this, parcel, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BasicWorkflowStepResult> = ResultParcel.creator { base, _ ->
            BasicWorkflowStepResult(base.step, base.capturedPage)
        }
    }
}

/**
 * The constructor passes no page to the base class, but after unparcelling ResultParcel's creator
 * still restores capturedPage and videoFramePage.
 */
class ContourDetectorWorkflowStepResult @JvmOverloads constructor(
    step: WorkflowStep,
    val polygon: List<PointF>? = null,
    val detectionResult: DetectionResult = DetectionResult.ERROR_NOTHING_DETECTED,
    val detectionScore: Double = 0.0
) : WorkflowStepResult(step) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ResultParcel.write(this, parcel, flags)
        // writeValue lets polygon be null or a list; the CREATOR reads it back with readValue and
        // casts it to List<PointF>.
        parcel.writeValue(polygon)
        // The enum is written by name, so reading uses DetectionResult.valueOf, which throws
        // IllegalArgumentException for a name that is not a constant.
        parcel.writeString(detectionResult.name)
        parcel.writeDouble(detectionScore)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContourDetectorWorkflowStepResult> = ResultParcel.creator { base, parcel ->
            @Suppress("UNCHECKED_CAST")
            val polygon = parcel.readValue(PointF::class.java.classLoader) as List<PointF>?
            ContourDetectorWorkflowStepResult(base.step, polygon, DetectionResult.valueOf(parcel.readString()!!),
                parcel.readDouble())
        }
    }
}

class PayFormWorkflowStepResult @JvmOverloads constructor(
    step: WorkflowStep,
    val scan: PayFormRecognitionResult? = null,
    val polygon: List<PointF>? = null
) : WorkflowStepResult(step) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ResultParcel.write(this, parcel, flags)
        // The scan is written before the polygon, and PayFormWorkflowStepResult.CREATOR reads them
        // in that order.
        ResultParcel.writeScan(scan, parcel)
        parcel.writeValue(polygon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayFormWorkflowStepResult> = ResultParcel.creator { base, parcel ->
            val scan = ResultParcel.readScan(parcel) as PayFormRecognitionResult?
            @Suppress("UNCHECKED_CAST")
            val polygon = parcel.readValue(PointF::class.java.classLoader) as List<PointF>?
            PayFormWorkflowStepResult(base.step, scan, polygon)
        }
    }
}

class BarCodeWorkflowStepResult @JvmOverloads constructor(
    step: WorkflowStep,
    val scan: BarcodeScanningResult? = null
) : WorkflowStepResult(step) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ResultParcel.write(this, parcel, flags)
        ResultParcel.writeScan(scan, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarCodeWorkflowStepResult> = ResultParcel.creator { base, parcel ->
            BarCodeWorkflowStepResult(base.step, ResultParcel.readScan(parcel) as BarcodeScanningResult?)
        }
    }
}

class MachineReadableZoneWorkflowStepResult @JvmOverloads constructor(
    step: WorkflowStep,
    val scan: MRZRecognitionResult? = null
) : WorkflowStepResult(step) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ResultParcel.write(this, parcel, flags)
        ResultParcel.writeScan(scan, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MachineReadableZoneWorkflowStepResult> = ResultParcel.creator { base, parcel ->
            MachineReadableZoneWorkflowStepResult(base.step, ResultParcel.readScan(parcel) as MRZRecognitionResult?)
        }
    }
}

class DisabilityCertificateWorkflowStepResult @JvmOverloads constructor(
    step: WorkflowStep,
    val scan: MedicalCertificateRecognizerResult? = null
) : WorkflowStepResult(step) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ResultParcel.write(this, parcel, flags)
        ResultParcel.writeScan(scan, parcel)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisabilityCertificateWorkflowStepResult> = ResultParcel.creator { base, parcel ->
            DisabilityCertificateWorkflowStepResult(base.step, ResultParcel.readScan(parcel) as MedicalCertificateRecognizerResult?)
        }
    }
}

/**
 * Writes and reads the step and the pages every result shares.
 */
internal object ResultParcel {

    /**
     * Holds what read got back. The pages are kept apart so that applyPages can set them on a
     * result whose constructor takes no page.
     */
    class Base(val step: WorkflowStep, val capturedPage: Page?, val videoFramePage: Page?) {
        fun applyPages(result: WorkflowStepResult) {
            result.capturedPage = capturedPage
            result.videoFramePage = videoFramePage
        }
    }

    /**
     * The order is step, captured page, video frame page; read expects the same order, and each
     * subclass writes its own fields right after these.
     */
    fun write(result: WorkflowStepResult, parcel: Parcel, flags: Int) {
        parcel.writeParcelable(result.step, flags)
        parcel.writeParcelable(result.capturedPage, flags)
        parcel.writeParcelable(result.videoFramePage, flags)
    }

    /**
     * A null step ends in a NullPointerException from the non-null assertion; either page may be
     * null.
     */
    fun read(parcel: Parcel): Base {
        val loader = WorkflowStep::class.java.classLoader
        return Base(
            parcel.readParcelable<WorkflowStep>(loader)!!,
            parcel.readParcelable<Page>(Page::class.java.classLoader),
            parcel.readParcelable<Page>(Page::class.java.classLoader)
        )
    }

    fun writeScan(scan: Any?, parcel: Parcel) {
        // When the scan is absent or of neither type, writeValue writes null, so readScan gives
        // null and the subclass field stays null.
        parcel.writeValue(scan?.takeIf { it is Parcelable || it is Serializable })
    }

    /**
     * Parcelable scans are rebuilt with ResultParcel's class loader. The caller casts the value to
     * its scan type, which throws ClassCastException if the parcel held another type.
     */
    fun readScan(parcel: Parcel): Any? = parcel.readValue(ResultParcel::class.java.classLoader)

    /**
     * inline with reified T lets arrayOfNulls build a typed Array<T?>. crossinline stops the build
     * lambda from returning out of createFromParcel.
     */
    inline fun <reified T : WorkflowStepResult> creator(crossinline build: (Base, Parcel) -> T): Parcelable.Creator<T> =
        object : Parcelable.Creator<T> {
            override fun createFromParcel(parcel: Parcel): T {
                val base = read(parcel)
                // applyPages runs after build, so the pages read first overwrite whatever the
                // subclass constructor set.
                return build(base, parcel).also { base.applyPages(it) }
            }
            override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
        }
}
