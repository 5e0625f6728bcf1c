/*
 * Describes the workflow steps for each scan kind and moves each across a Parcel. Every
 * writeToParcel first hands the shared step fields to StepParcel.write and then writes its own.
 * Every CREATOR comes from StepParcel.creator, which reads the shared fields into a Base. It then
 * passes that Base to a lambda that calls the constructor, together with the Parcel positioned at
 * the step's own fields. Reads must follow the write order exactly, or every later field is read
 * from the wrong place.
 */
package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.barcode.entity.BarcodeFormat
import io.gallero.sdk.core.contourdetector.PageAspectRatio

/**
 * The workflow steps the scanners factory knows. Each writes the common step fields to a parcel
 * through [StepParcel], followed by its own.
 */
class ScanDocumentPageWorkflowStep @JvmOverloads constructor(
    title: String = "",
    message: String = "",
    requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    wantsVideoFramePage: Boolean = false,
    workflowStepValidation: WorkflowStepValidationHandler<out WorkflowStepResult> = DefaultValidationHandler,
    override val wantsDetectionResultOK: Boolean = false
) : WorkflowStep(title, message, requiredAspectRatios, true, wantsVideoFramePage, workflowStepValidation) {

    override fun describeContents(): Int = 0

    /**
     * The flag is written as the int 1 or 0 after the shared fields, and the CREATOR reads it back
     * as true only for 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        StepParcel.write(this, parcel)
        parcel.writeInt(if (wantsDetectionResultOK) 1 else 0)
    }

    /**
     * base.wantsCapturedPage is not passed on, because this class always hands true to
     * WorkflowStep for it.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanDocumentPageWorkflowStep> = StepParcel.creator { base, parcel ->
            ScanDocumentPageWorkflowStep(base.title, base.message, base.requiredAspectRatios,
                base.wantsVideoFramePage, base.validation, parcel.readInt() == 1)
        }
    }
}

class ScanMachineReadableZoneWorkflowStep @JvmOverloads constructor(
    title: String = "",
    message: String = "",
    requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    wantsCapturedPage: Boolean = false,
    wantsVideoFramePage: Boolean = false,
    workflowStepValidation: WorkflowStepValidationHandler<out WorkflowStepResult> = DefaultValidationHandler
) : WorkflowStep(title, message, requiredAspectRatios, wantsCapturedPage, wantsVideoFramePage, workflowStepValidation) {

    override fun describeContents(): Int = 0

    /**
     * Nothing beyond the shared fields is written, so the CREATOR ignores its Parcel argument.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = StepParcel.write(this, parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanMachineReadableZoneWorkflowStep> = StepParcel.creator { base, _ ->
            ScanMachineReadableZoneWorkflowStep(base.title, base.message, base.requiredAspectRatios,
                base.wantsCapturedPage, base.wantsVideoFramePage, base.validation)
        }
    }
}

class ScanBarCodeWorkflowStep @JvmOverloads constructor(
    title: String = "",
    message: String = "",
    requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    val acceptedCodeTypes: List<BarcodeFormat> = BarcodeFormat.values().toList(),
    wantsCapturedPage: Boolean = false,
    wantsVideoFramePage: Boolean = false,
    workflowStepValidation: WorkflowStepValidationHandler<out WorkflowStepResult> = DefaultValidationHandler
) : WorkflowStep(title, message, requiredAspectRatios, wantsCapturedPage, wantsVideoFramePage, workflowStepValidation) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        StepParcel.write(this, parcel)
        // Code types are written by enum name. With the default, every BarcodeFormat value is
        // written, and an empty list writes just a count of zero.
        parcel.writeStringList(acceptedCodeTypes.map { it.name })
    }

    /**
     * A name no longer in BarcodeFormat makes valueOf throw IllegalArgumentException. A null list
     * read back becomes an empty list through orEmpty.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanBarCodeWorkflowStep> = StepParcel.creator { base, parcel ->
            val codeTypes = parcel.createStringArrayList().orEmpty().map { BarcodeFormat.valueOf(it) }
            ScanBarCodeWorkflowStep(base.title, base.message, base.requiredAspectRatios, codeTypes,
                base.wantsCapturedPage, base.wantsVideoFramePage, base.validation)
        }
    }
}

class ScanDisabilityCertificateWorkflowStep @JvmOverloads constructor(
    title: String = "",
    message: String = "",
    requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    wantsCapturedPage: Boolean = false,
    wantsVideoFramePage: Boolean = false,
    workflowStepValidation: WorkflowStepValidationHandler<out WorkflowStepResult> = DefaultValidationHandler
) : WorkflowStep(title, message, requiredAspectRatios, wantsCapturedPage, wantsVideoFramePage, workflowStepValidation) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = StepParcel.write(this, parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanDisabilityCertificateWorkflowStep> = StepParcel.creator { base, _ ->
            ScanDisabilityCertificateWorkflowStep(base.title, base.message, base.requiredAspectRatios,
                base.wantsCapturedPage, base.wantsVideoFramePage, base.validation)
        }
    }
}

class ScanPayFormWorkflowStep @JvmOverloads constructor(
    title: String = "",
    message: String = "",
    requiredAspectRatios: List<PageAspectRatio> = emptyList(),
    wantsCapturedPage: Boolean = false,
    wantsVideoFramePage: Boolean = false,
    workflowStepValidation: WorkflowStepValidationHandler<out WorkflowStepResult> = DefaultValidationHandler
) : WorkflowStep(title, message, requiredAspectRatios, wantsCapturedPage, wantsVideoFramePage, workflowStepValidation) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = StepParcel.write(this, parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanPayFormWorkflowStep> = StepParcel.creator { base, _ ->
            ScanPayFormWorkflowStep(base.title, base.message, base.requiredAspectRatios,
                base.wantsCapturedPage, base.wantsVideoFramePage, base.validation)
        }
    }
}

/**
 * Writes and reads the fields every step shares.
 */
internal object StepParcel {

    /**
     * The shared step fields as read back, handed to each subclass CREATOR, which picks the ones
     * its constructor takes.
     */
    class Base(
        val title: String,
        val message: String,
        val requiredAspectRatios: List<PageAspectRatio>,
        val wantsCapturedPage: Boolean,
        val wantsVideoFramePage: Boolean,
        val validation: WorkflowStep.WorkflowStepValidationHandler<out WorkflowStepResult>
    )

    /**
     * Writes title, message, the ratio count, each ratio as width then height, the two flags as 1
     * or 0, and then the validation handler, in the order read expects. For example, two ratios
     * write the int 2 followed by four doubles.
     */
    fun write(step: WorkflowStep, parcel: Parcel) {
        parcel.writeString(step.title)
        parcel.writeString(step.message)
        parcel.writeInt(step.requiredAspectRatios.size)
        step.requiredAspectRatios.forEach {
            parcel.writeDouble(it.width)
            parcel.writeDouble(it.height)
        }
        parcel.writeInt(if (step.wantsCapturedPage) 1 else 0)
        parcel.writeInt(if (step.wantsVideoFramePage) 1 else 0)
        parcel.writeSerializable(step.workflowStepValidation)
    }

    /**
     * A null title or message becomes an empty string, and a flag counts as true only when read as
     * 1. Any value that does not come back as a validation handler, including null, falls back to
     * DefaultValidationHandler. Kotlin evaluates the PageAspectRatio arguments left to right, so
     * the first double read is the width, which matches write.
     */
    @Suppress("UNCHECKED_CAST")
    fun read(parcel: Parcel): Base = Base(
        title = parcel.readString().orEmpty(),
        message = parcel.readString().orEmpty(),
        requiredAspectRatios = List(parcel.readInt()) { PageAspectRatio(parcel.readDouble(), parcel.readDouble()) },
        wantsCapturedPage = parcel.readInt() == 1,
        wantsVideoFramePage = parcel.readInt() == 1,
        validation = (parcel.readSerializable() as? WorkflowStep.WorkflowStepValidationHandler<out WorkflowStepResult>)
            ?: DefaultValidationHandler
    )

    /**
     * reified T lets arrayOfNulls create the typed array. read runs before build, so build
     * receives the Parcel positioned at the step's own fields.
     */
    inline fun <reified T : WorkflowStep> creator(crossinline build: (Base, Parcel) -> T): Parcelable.Creator<T> =
        object : Parcelable.Creator<T> {
            override fun createFromParcel(parcel: Parcel): T = build(read(parcel), parcel)
            override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
        }
}
