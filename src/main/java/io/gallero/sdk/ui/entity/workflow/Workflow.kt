package io.gallero.sdk.ui.entity.workflow

import android.os.Parcel
import android.os.Parcelable

/**
 * A workflow: the steps the workflow camera walks through in order, and the name of the document
 * its pages make up.
 */
class Workflow(
    val steps: List<WorkflowStep> = emptyList(),
    val documentName: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(steps.size)
        steps.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(documentName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Workflow> = object : Parcelable.Creator<Workflow> {
            override fun createFromParcel(parcel: Parcel): Workflow {
                val loader = WorkflowStep::class.java.classLoader
                val steps = List(parcel.readInt()) { parcel.readParcelable<WorkflowStep>(loader)!! }
                return Workflow(steps, parcel.readString())
            }

            override fun newArray(size: Int): Array<Workflow?> = arrayOfNulls(size)
        }
    }
}
