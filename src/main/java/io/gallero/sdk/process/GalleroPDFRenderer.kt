/*
 * Turns either image URIs or captured Page objects into a stored PDF file. Both methods first ask
 * valdeTo whether SdkFeature.PDFCreation is licensed, and return null without doing any work when
 * it is not. Image input goes straight to simpleComposer, and the file is then looked up by the
 * document's id and name. Page input goes through documentDraftExtractor, documentProcessor and
 * cleaner instead.
 */
package io.gallero.sdk.process

import android.content.Context
import android.net.Uri

import app.blobs.strategy.DocumentStoreStrategy

import app.pdf2.PdfDocumentComposer
import app.pdf2.PdfPageSizeConfig
import app.pdf2.PdfRendererUriInput

import cleanup.PageCleaner

import function.DocumentProcessor

import draft.DocumentDraftExtractor

import uri.UriPathResolver

import io.gallero.sap.ValdeTo
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.SnappingDraft
import io.gallero.sdk.persistence.Page

import license.SdkFeature

import java.io.File
import java.io.IOException
import java.util.UUID

class GalleroPDFRenderer(
    private val context: Context,
    private val documentDraftExtractor: DocumentDraftExtractor,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val documentProcessor: DocumentProcessor,
    private val simpleComposer: PdfDocumentComposer,
    private val cleaner: PageCleaner,
    private val valdeTo: ValdeTo
) : PDFRenderer {

    @Throws(IOException::class)
    override fun renderDocumentFromImages(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean,
        pageSize: PDFPageSize
    ): File? {
        if (!valdeTo.checkLicenseStatus(SdkFeature.PDFCreation)) return null
        // The name is set to the random id, and getDocumentFile later finds the composed file by
        // that same id and name.
        val document = Document().apply {
            id = UUID.randomUUID().toString()
            name = id
            pagesCount = imageFileUris.size
        }
        // Each URI is reduced to a filesystem path and wrapped again as a file Uri, so the
        // composer receives file-scheme input.
        val paths = imageFileUris
            .map { uri -> File(UriPathResolver.getPath(context, uri)) }
            .map(Uri::fromFile)
        simpleComposer.composeDocument(
            document,
            PdfRendererUriInput(paths, sourceFilesEncrypted),
            PdfPageSizeConfig(pageSize)
        )
        return documentStoreStrategy.getDocumentFile(document.id, document.name)
    }

    override fun renderDocumentFromPages(pages: List<Page>, pageSize: PDFPageSize): File? {
        if (!valdeTo.checkLicenseStatus(SdkFeature.PDFCreation)) return null

        val snappingDraft = SnappingDraft(pages.toList())
        snappingDraft.documentName = UUID.randomUUID().toString()
        val documentDrafts = documentDraftExtractor.extract(snappingDraft)
        // Only the first extracted draft is rendered, and the requested page size is applied to
        // it.
        val draft = documentDrafts[0].apply { this.pageSize = pageSize }
        val result = documentProcessor.process(draft)
        // Pages are cleaned only when processing returns a result. A null result skips cleanup and
        // makes the method return null.
        result?.let { cleaner.clean(it.document) }
        return result?.documentFile
    }
}
