package io.ixvovel.mycrafty.data.api.response;

import androidx.annotation.Keep;

/**
 * Body of the joinProjectWithLink answer: the project the invitation let the user join.
 */
@Keep
public class JoinProjectResponse {

    private String projectId;

    public JoinProjectResponse() {
    }

    public JoinProjectResponse(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectId() {
        return projectId;
    }
}
