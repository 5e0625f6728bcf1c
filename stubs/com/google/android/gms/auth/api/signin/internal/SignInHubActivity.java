// Stand-in for Google Sign-In (play-services-auth, not served here): the sign-in screen; its result
// stays "cancelled", as no Google account can sign in on this machine. See README "Stand-ins".
package com.google.android.gms.auth.api.signin.internal;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class SignInHubActivity extends FragmentActivity {
    private int resultCode = RESULT_CANCELED;
    private Intent resultData;

    static int getResultCode(SignInHubActivity activity) {
        return activity.resultCode;
    }

    static Intent getResultData(SignInHubActivity activity) {
        return activity.resultData;
    }
}
