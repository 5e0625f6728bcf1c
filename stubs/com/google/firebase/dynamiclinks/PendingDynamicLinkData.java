// Stand-in for the Firebase Dynamic Links SDK's PendingDynamicLinkData (not served here). See README "Stand-ins".
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
