// Stand-in for the scanner SDK's document record (its persistence module is not in the tree). See README "Stand-ins".
package io.gallero.sdk.entity

import app.blobs.model.JobStatus
import app.blobs.model.OcrLanguage

class Document {
    var id: String = ""
    var name: String = ""
    var pagesCount: Int = 0
    var size: Long = 0L
    var thumbnailUri: String? = null
    var language: OcrLanguage? = null
    var ocrStatus: JobStatus? = null
    var ocrText: String? = null
}
