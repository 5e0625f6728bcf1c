/*
 * Background task that renders the session's pages into a single A4 PDF through the SDK. It then
 * moves the file, in the same directory, to the name given as the first execute argument. The
 * resulting file reaches the callback on the main thread, and errors are logged and reported
 * instead.
 */
package app.scan;

import android.net.Uri;
import android.os.AsyncTask;

import io.ixvovel.mycrafty.utils.logging.Logger;

import app.files.FileUtils;
import app.files.TaskCallback;

import io.gallero.sdk.GalleroSdkProvider;
import io.gallero.sdk.persistence.Page;
import io.gallero.sdk.process.PDFPageSize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class PdfGenerationTask extends AsyncTask<String, Void, File> {

    private final GalleroSdkProvider sdk;
    private final TaskCallback<File> callback;
    private final List<Pair<Page, Uri>> pages;

    public PdfGenerationTask(GalleroSdkProvider sdk,
                             TaskCallback<File> callback,
                             List<Pair<Page, Uri>> pages) {
        this.sdk = sdk;
        this.pages = pages;
        this.callback = callback;
    }

    @Override
    protected File doInBackground(String... params) {
        // Only the Page half of each pair is rendered; the Uris are dropped and page order is
        // kept.
        List<Page> currentPages = new ArrayList<>();
        for (Pair<Page, Uri> page : pages) {
            currentPages.add(page.getFirst());
        }
        try {


            File pdf = sdk.getPdfRenderer().renderDocumentFromPages(currentPages, PDFPageSize.A4);

            if (pdf != null) {
                // The new file keeps the rendered PDF's parent directory; with null arguments the
                // name becomes the empty string.
                File pdf2 = new File(pdf.getParent(), params != null ? params[0] : "");
                FileUtils.moveFile(pdf, pdf2);
                return pdf2;
            }
        } catch (Exception e) {
            // Every exception, including one from the move, is logged and reported on the worker
            // thread, and null is returned so onPostExecute does not call onSuccess.
            Logger.error(e, "[GalleroAsyncTask] GenerateDocumentFromPages failed");
            callback.onFailure(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(File result) {
        super.onPostExecute(result);
        if (result != null) {
            callback.onSuccess(result);
        }
    }
}
