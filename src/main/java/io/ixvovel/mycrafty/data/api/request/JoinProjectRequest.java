package io.ixvovel.mycrafty.data.api.request;

import androidx.annotation.Keep;

import com.google.firebase.auth.FirebaseAuth;

/**
 * Request body for joining a project with an invite; the user id is taken from the signed-in Firebase user.
 */

@Keep
public class JoinProjectRequest {

  private String inviteId;
  private String userId;

  public JoinProjectRequest() {
  }

  public JoinProjectRequest(String inviteId) {
    this.inviteId = inviteId;
    // getUid returns null when no user is signed in, so userId is then null.
    this.userId = FirebaseAuth.getInstance().getUid();
  }
}
