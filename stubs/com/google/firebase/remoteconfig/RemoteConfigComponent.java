// Stand-in for the Firebase Remote Config SDK's internal RemoteConfigComponent (not served here): a type only. See README "Stand-ins".
package com.google.firebase.remoteconfig;

public class RemoteConfigComponent {
}
