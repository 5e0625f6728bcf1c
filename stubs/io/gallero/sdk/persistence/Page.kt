// Stand-in for the scanner SDK's page record (its persistence module is not in the tree): a scanned
// page's id, polygon, detection result, filter and size limit. See README "Stand-ins".
package io.gallero.sdk.persistence

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import app.blobs.strategy.PageImageSource
import io.gallero.sdk.core.contourdetector.DetectionResult
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.process.TuneOperation
import java.io.Serializable
import java.util.UUID

data class Page @JvmOverloads constructor(
    val pageId: String = UUID.randomUUID().toString(),
    val polygon: List<PointF> = emptyList(),
    val detectionResult: DetectionResult = DetectionResult.OK,
    val filter: ImageFilterType = ImageFilterType.NONE,
    val documentImageSizeLimit: SizeLimit = SizeLimit(Int.MAX_VALUE, Int.MAX_VALUE),
    val pageImageSource: PageImageSource = PageImageSource.UNDEFINED,
    val tunes: List<TuneOperation> = emptyList(),
    val filterOrder: Int = 0
) : Parcelable, Serializable {

    /**
     * PointF is not serializable, so a page is serialized through this form.
     */
    private class SerializedPage(page: Page) : Serializable {
        private val pageId = page.pageId
        private val polygon = page.polygon.flatMap { listOf(it.x, it.y) }.toFloatArray()
        private val detectionResult = page.detectionResult
        private val filter = page.filter
        private val documentImageSizeLimit = page.documentImageSizeLimit
        private val pageImageSource = page.pageImageSource
        private val tunes = ArrayList(page.tunes)
        private val filterOrder = page.filterOrder

        private fun readResolve(): Any = Page(
            pageId,
            (polygon.indices step 2).map { PointF(polygon[it], polygon[it + 1]) },
            detectionResult, filter, documentImageSizeLimit, pageImageSource, tunes, filterOrder
        )
    }

    private fun writeReplace(): Any = SerializedPage(this)

    data class SizeLimit(val width: Int, val height: Int) : Serializable

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pageId)
        parcel.writeTypedList(polygon)
        parcel.writeString(detectionResult.name)
        parcel.writeString(filter.name)
        parcel.writeInt(documentImageSizeLimit.width)
        parcel.writeInt(documentImageSizeLimit.height)
        parcel.writeString(pageImageSource.name)
        parcel.writeTypedList(tunes)
        parcel.writeInt(filterOrder)
    }

    class Creator : Parcelable.Creator<Page> {
        override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): Page = Page(
            pageId = parcel.readString()!!,
            polygon = parcel.createTypedArrayList(PointF.CREATOR) ?: emptyList(),
            detectionResult = enumValueOf(parcel.readString()!!),
            filter = enumValueOf(parcel.readString()!!),
            documentImageSizeLimit = SizeLimit(parcel.readInt(), parcel.readInt()),
            pageImageSource = enumValueOf(parcel.readString()!!),
            tunes = parcel.createTypedArrayList(TuneOperation.CREATOR) ?: emptyList(),
            filterOrder = parcel.readInt()
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Page> = Creator()
    }
}
