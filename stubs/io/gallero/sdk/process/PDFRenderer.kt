// Stand-in for the scanner SDK's PDF renderer interface (its PDF module is not in the tree). See README "Stand-ins".
package io.gallero.sdk.process

import android.net.Uri
import io.gallero.sdk.persistence.Page
import java.io.File
import java.io.IOException

interface PDFRenderer {
    @Throws(IOException::class)
    fun renderDocumentFromImages(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean, pageSize: PDFPageSize): File?

    fun renderDocumentFromPages(pages: List<Page>, pageSize: PDFPageSize): File?
}
