/*
 * Describes the navigation action that opens a member's detail screen with a project id and an
 * email. The static method builds an ActionOpenMemberDetail, whose constructor rejects null for
 * either value. The navigation component then reads getActionId for the action and getArguments
 * for the Bundle, whose keys projectId and email match the ones
 * MemberDetailFragmentArgs.fromBundle reads.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import de.mycrafty.mycrafty.R;

import java.util.HashMap;

public class MemberDetailFragmentDirections {

  @NonNull
  public static ActionOpenMemberDetail actionOpenMemberDetail(@NonNull String projectId,
      @NonNull String email) {
    return new ActionOpenMemberDetail(projectId, email);
  }

  /**
   * Immutable once built: the values map is filled only in the constructor, and the class has no
   * setters.
   */
  public static class ActionOpenMemberDetail implements NavDirections {
    private final HashMap values = new HashMap<>();

    /**
     * Each null check runs before its put, so a null email still throws after projectId is stored,
     * but the half-built object is never returned.
     */
    private ActionOpenMemberDetail(@NonNull String projectId, @NonNull String email) {
      if (projectId == null) {
        throw new IllegalArgumentException("Argument \"projectId\" is marked as non-null but was passed a null value.");
      }
      values.put("projectId", projectId);
      if (email == null) {
        throw new IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.");
      }
      values.put("email", email);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __outArgs = new Bundle();
      // Copies only the keys that are present; after the constructor both always are, so the
      // Bundle carries two strings.
      if (values.containsKey("projectId")) {
        String projectId = (String) values.get("projectId");
        __outArgs.putString("projectId", projectId);
      }
      if (values.containsKey("email")) {
        String email = (String) values.get("email");
        __outArgs.putString("email", email);
      }
      return __outArgs;
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.actionOpenMemberDetail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProjectId() {
      return (String) values.get("projectId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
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
      ActionOpenMemberDetail that = (ActionOpenMemberDetail) object;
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
      // Beyond the two strings, the action id also takes part in equality and hashing, so the
      // result also covers the action resource.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getProjectId() != null ? getProjectId().hashCode() : 0);
      result = 31 * result + (getEmail() != null ? getEmail().hashCode() : 0);
      // The hash mixes projectId, email and the action id in the same order that equals compares
      // them.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionOpenMemberDetail(actionId=" + getActionId() + "){"
          + "projectId=" + getProjectId()
          + ", email=" + getEmail()
          + "}";
    }
  }
}
