package io.ixvovel.mycrafty.data.api.response;

import androidx.annotation.Keep;

/**
 * Body of the getProjectDeepLink answer: the invitation link to share for a project.
 */
@Keep
public class ProjectDeepLinkResponse {

    private String url;

    public ProjectDeepLinkResponse() {
    }

    public ProjectDeepLinkResponse(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
