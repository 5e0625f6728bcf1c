/*
 * Holds one project kept for offline use: its project id and the time of its last download, which
 * stays null until setLastDownload is called. @Keep stops code shrinking from removing or renaming
 * the class and its members.
 */
package io.ixvovel.mycrafty.data.model.project;

import androidx.annotation.Keep;

@Keep
public class OfflineProject {

    private String projectId;

    private Long lastDownload;

    public OfflineProject(String projectId) {
        this.projectId = projectId;
    }

    public Long getLastDownload() {
        return lastDownload;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setLastDownload(Long lastDownload) {
        this.lastDownload = lastDownload;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public String toString() {
        return "OfflineProject{" +
                "projectId='" + projectId + '\'' +
                ", lastDownload=" + lastDownload +
                '}';
    }


}
