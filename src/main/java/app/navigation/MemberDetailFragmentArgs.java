/*
 * Reads the two required navigation arguments, projectId and email, out of a Bundle into an
 * immutable holder keyed by name. fromBundle is the only way to build one, and it rejects a
 * missing or null value with IllegalArgumentException, so any instance it returns holds non-null
 * strings for both keys. equals, hashCode and toString all work from these two values.
 */
package app.navigation;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class MemberDetailFragmentArgs implements NavArgs {
  private final HashMap values = new HashMap<>();

  private MemberDetailFragmentArgs() {}

  @SuppressWarnings("unchecked")
  public static MemberDetailFragmentArgs fromBundle(Bundle bundle) {
    MemberDetailFragmentArgs __result = new MemberDetailFragmentArgs();
    // Sets the class loader before reading, so the bundle unparcels its contents with this app's
    // classes.
    bundle.setClassLoader(MemberDetailFragmentArgs.class.getClassLoader());
    // containsKey tells an absent key apart from a key stored with null; both cases are rejected,
    // but with different messages.
    if (bundle.containsKey("projectId")) {
      String projectId;
      projectId = bundle.getString("projectId");
      if (projectId == null) {
        throw new IllegalArgumentException(
            "Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("projectId", projectId);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"projectId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("email")) {
      String email;
      email = bundle.getString("email");
      if (email == null) {
        throw new IllegalArgumentException(
            "Argument \"email\" is marked as non-null but was passed a null value.");
      }
      __result.values.put("email", email);
    } else {
      throw new IllegalArgumentException(
          "Required argument \"email\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getProjectId() {
    return (String) values.get("projectId");
  }

  @SuppressWarnings("unchecked")
  public String getEmail() {
    return (String) values.get("email");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    MemberDetailFragmentArgs that = (MemberDetailFragmentArgs) object;
    // Key presence is compared first, then the values. An instance from fromBundle always has both
    // keys, so in practice only the string comparisons decide the result.
    if (values.containsKey("projectId") != that.values.containsKey("projectId")) {
      return false;
    }
    if (getProjectId() != null ? !getProjectId().equals(that.getProjectId()) : that.getProjectId() != null) {
      return false;
    }
    if (values.containsKey("email") != that.values.containsKey("email")) {
      return false;
    }
    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Combines the two strings with the multiplier 31 in the same order equals checks them, so
    // equal args give equal hashes.
    result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
    result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MemberDetailFragmentArgs{"
        + "projectId=" + getProjectId()
        + ", email=" + getEmail()
        + "}";
  }
}
