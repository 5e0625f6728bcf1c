/*
 * Builds the navigation action from the time list to the task time detail screen along with its
 * three string arguments. The static factory creates the action object, whose constructor stores
 * taskId, taskTimeId and taskCreatorId under their own names; getArguments copies them into a
 * fresh Bundle under the same keys, and getActionId names the navigation action. equals, hashCode
 * and toString all use the three arguments plus the action id, so two actions with equal values
 * compare and hash alike.
 */
package tasktime;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import de.mycrafty.mycrafty.R;

import java.util.HashMap;

public class ActionTimeListFragmentDirections {
  @SuppressWarnings("unchecked")
  public static ActionTimeListFragmentToTaskTimeDetailFragment actionTimeListFragmentToTaskTimeDetailFragment(
      String taskId, String taskTimeId, String taskCreatorId) {
    return new ActionTimeListFragmentToTaskTimeDetailFragment(taskId, taskTimeId, taskCreatorId);
  }

  public static class ActionTimeListFragmentToTaskTimeDetailFragment implements NavDirections {
    /**
     * Raw map from argument name to value; the constructor always puts all three keys, so every
     * getter finds its key even when the value is null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTimeListFragmentToTaskTimeDetailFragment(String taskId, String taskTimeId,
        String taskCreatorId) {
      // Only taskId is checked, so taskTimeId and taskCreatorId may be null and are stored as
      // null.
      if (taskId == null) {
        throw new IllegalArgumentException("Argument \"taskId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("taskId", taskId);
      this.arguments.put("taskTimeId", taskTimeId);
      this.arguments.put("taskCreatorId", taskCreatorId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // A new Bundle is built on every call, and null values are still written as string entries
      // under their keys.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("taskId")) {
        String taskId = (String) arguments.get("taskId");
        __outBundle.putString("taskId", taskId);
      }
      if (arguments.containsKey("taskTimeId")) {
        String taskTimeId = (String) arguments.get("taskTimeId");
        __outBundle.putString("taskTimeId", taskTimeId);
      }
      if (arguments.containsKey("taskCreatorId")) {
        String taskCreatorId = (String) arguments.get("taskCreatorId");
        __outBundle.putString("taskCreatorId", taskCreatorId);
      }
      return __outBundle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return R.id.action_TimeListFragment_to_TaskTimeDetailFragment;
    }

    @SuppressWarnings("unchecked")
    public String getTaskId() {
      return (String) arguments.get("taskId");
    }

    @SuppressWarnings("unchecked")
    public String getTaskTimeId() {
      return (String) arguments.get("taskTimeId");
    }

    @SuppressWarnings("unchecked")
    public String getTaskCreatorId() {
      return (String) arguments.get("taskCreatorId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionTimeListFragmentToTaskTimeDetailFragment that = (ActionTimeListFragmentToTaskTimeDetailFragment) object;
      // For each argument, key presence is compared before the value, so a missing key and a key
      // holding null do not count as equal.
      if (arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
        return false;
      }
      if (getTaskId() != null ? !getTaskId().equals(that.getTaskId()) : that.getTaskId() != null) {
        return false;
      }
      if (arguments.containsKey("taskTimeId") != that.arguments.containsKey("taskTimeId")) {
        return false;
      }
      if (getTaskTimeId() != null ? !getTaskTimeId().equals(that.getTaskTimeId()) : that.getTaskTimeId() != null) {
        return false;
      }
      if (arguments.containsKey("taskCreatorId") != that.arguments.containsKey("taskCreatorId")) {
        return false;
      }
      if (getTaskCreatorId() != null ? !getTaskCreatorId().equals(that.getTaskCreatorId()) : that.getTaskCreatorId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Worked example: with only taskId set, to a string whose hashCode is h, the result is 29791
      // * (31 + h) + actionId, wrapping on int overflow.
      int result = 1;
      result = 31 * result + (getTaskId() != null ? getTaskId().hashCode() : 0);
      result = 31 * result + (getTaskTimeId() != null ? getTaskTimeId().hashCode() : 0);
      result = 31 * result + (getTaskCreatorId() != null ? getTaskCreatorId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public String toString() {
      return "ActionTimeListFragmentToTaskTimeDetailFragment(actionId=" + getActionId() + "){"
          + "taskId=" + getTaskId()
          + ", taskTimeId=" + getTaskTimeId()
          + ", taskCreatorId=" + getTaskCreatorId()
          + "}";
    }
  }
}
