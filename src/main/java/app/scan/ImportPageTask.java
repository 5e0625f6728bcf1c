/*
 * Background task that turns raw image bytes into a processed page. It decodes the bytes to a
 * bitmap, optionally rotates it, stores it through the SDK's page file storage, then runs
 * detection and cropping on the new page. A finished page reaches the callback on the main thread
 * through onPostExecute.
 */
package app.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import app.files.TaskCallback;

import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.GalleroSdkProvider;
import io.gallero.sdk.persistence.Page;

import java.io.IOException;
import java.util.Collections;

public class ImportPageTask extends AsyncTask<Integer, Void, Page> {

    private final GalleroSdkProvider sdk;
    private final TaskCallback<Page> callback;
    private final byte[] imageBytes;

    public ImportPageTask(GalleroSdkProvider sdk,
                          TaskCallback<Page> callback,
                          byte[] imageBytes) {
        this.sdk = sdk;
        this.callback = callback;
        this.imageBytes = imageBytes;
    }

    @Override
    protected Page doInBackground(Integer... params) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap image = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, options);

            // Rotation happens only when a first argument is given and is positive: with 90, the
            // bitmap is turned 90 degrees about its centre, while 0 or a negative value keeps it
            // as decoded.
            if (params != null && params[0] > 0) {
                final Matrix matrix = new Matrix();
                matrix.setRotate(params[0], (float) image.getWidth() / 2, (float) image.getHeight() / 2);
                image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
            }

            // The returned id is used as the page's file path when the Page is built.
            String imageFilePath = sdk.getPageFileStorage().createPageId(image);
            Page page = new Page(imageFilePath, Collections.emptyList(), DetectionResult.OK);
            page = sdk.getPageProcessor().detectAndCrop(page);

            return page;
        } catch (IOException e) {
            // This failure callback runs on the worker thread, and the null result returned below
            // makes onPostExecute skip onSuccess.
            callback.onFailure(e);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Page result) {
        super.onPostExecute(result);
        // A null result means the failure was already reported, so only a non-null page is
        // delivered.
        if (result != null) {
            callback.onSuccess(result);
        }

    }
}
