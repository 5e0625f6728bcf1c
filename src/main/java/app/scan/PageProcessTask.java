/*
 * Background task that passes one page to the SDK's rotatePage with the argument 1. It hands the
 * returned page to the callback on the main thread, or reports an IOException.
 */
package app.scan;

import android.os.AsyncTask;

import app.files.TaskCallback;

import io.gallero.sdk.GalleroSdkProvider;
import io.gallero.sdk.persistence.Page;

import java.io.IOException;

public class PageProcessTask extends AsyncTask<Integer, Void, Page> {

    private final GalleroSdkProvider sdk;
    private final TaskCallback<Page> callback;
    private final Page page;

    public PageProcessTask(GalleroSdkProvider sdk,
                           TaskCallback<Page> callback,
                           Page page) {
        this.sdk = sdk;
        this.callback = callback;
        this.page = page;
    }

    @Override
    protected Page doInBackground(Integer... params) {
        try {

            // The execute arguments are ignored, and the rotation argument is always 1.
            return sdk.getPageProcessor().rotatePage(page, 1);
        } catch (IOException e) {
            callback.onFailure(e);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Page page) {
        super.onPostExecute(page);
        // Null only follows a reported failure, so success is delivered just for a real page.
        if (page != null) {
            callback.onSuccess(page);
        }
    }
}
