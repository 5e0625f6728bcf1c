/*
 * Bridges a ResultCallback to CacheSyncWorker. On success it casts the result to
 * ChatSearchResponse, which throws if it is another type, and passes it to handleChatSearchResult
 * with the files, page and project captured at construction. On error it only logs.
 */
package io.ixvovel.mycrafty.service.filehandling.worker;

import app.chat.api.ErrorCallbacks;
import app.chat.api.ResultCallback;

import io.ixvovel.mycrafty.data.api.response.ChatSearchResponse;

import java.util.List;

public final class CacheSyncCallback implements ResultCallback {
    public final CacheSyncWorker worker;
    public final List files;
    public final int page;
    public final String project;

    public CacheSyncCallback(CacheSyncWorker worker, List files, int page, String project) {
        this.worker = worker;
        this.files = files;
        this.page = page;
        this.project = project;
    }

    @Override
    public final void onSuccess(Object result) {
        worker.handleChatSearchResult(files, page, project, (ChatSearchResponse) result);
    }

    @Override
    public void onError(Throwable throwable) {
        ErrorCallbacks.logError(this, throwable);
    }
}
