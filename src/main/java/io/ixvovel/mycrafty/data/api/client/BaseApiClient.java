/*
 * Gives subclasses one shared ChatApi through which they issue their requests.
 */
package io.ixvovel.mycrafty.data.api.client;

import app.chat.api.ChatApi;

abstract class BaseApiClient {

    protected final ChatApi apiHttpClient;

    protected BaseApiClient(ChatApi chatApi) {
        this.apiHttpClient = chatApi;
    }

}
