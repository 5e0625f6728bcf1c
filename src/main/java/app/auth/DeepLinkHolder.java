/*
 * Mutable holder for one project deep link string, where null means none is stored; clearing
 * resets it so isDeepLinkPresent returns false.
 */
package app.auth;

public class DeepLinkHolder {
    private String projectDeepLink;

    public DeepLinkHolder(){}

    public String getProjectDeepLink(){
        return this.projectDeepLink;
    }

    public void setProjectDeepLink(String link) {
        this.projectDeepLink = link;
    }

    public void clearProjectDeepLink() {
        this.projectDeepLink = null;
    }

    public boolean isDeepLinkPresent(){
        return this.projectDeepLink != null;
    }
}
