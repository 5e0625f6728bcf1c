/*
 * Reads the time list screen's two required navigation arguments from a Bundle. fromBundle is the
 * only way to create an instance; it stores taskId and taskCreatorId in a raw map that the getters
 * read back, and throws IllegalArgumentException if either key is missing or holds null. equals,
 * hashCode and toString use both values.
 */
package tasktime;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TimeListFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private TimeListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static TimeListFragmentArgs fromBundle(Bundle bundle) {
    TimeListFragmentArgs __result = new TimeListFragmentArgs();
    bundle.setClassLoader(TimeListFragmentArgs.class.getClassLoader());
    // A missing key and a key mapped to null both throw, each with its own message; a Bundle
    // holding only taskId fails at taskCreatorId.
    if (bundle.containsKey("taskId")) {
      String taskId;
      taskId = bundle.getString("taskId");
      if (taskId == null) {
        throw new IllegalArgumentException("Argument \"taskId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("taskId", taskId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("taskCreatorId")) {
      String taskCreatorId;
      taskCreatorId = bundle.getString("taskCreatorId");
      if (taskCreatorId == null) {
        throw new IllegalArgumentException("Argument \"taskCreatorId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("taskCreatorId", taskCreatorId);
    }
    else {
      throw new IllegalArgumentException("Required argument \"taskCreatorId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getTaskId() {
    return (String) arguments.get("taskId");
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
    TimeListFragmentArgs that = (TimeListFragmentArgs) object;
    // Key presence is compared before the values, although after fromBundle both keys are always
    // present.
    if (arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
      return false;
    }
    if (getTaskId() != null ? !getTaskId().equals(that.getTaskId()) : that.getTaskId() != null) {
      return false;
    }
    if (arguments.containsKey("taskCreatorId") != that.arguments.containsKey("taskCreatorId")) {
      return false;
    }
    if (getTaskCreatorId() != null ? !getTaskCreatorId().equals(that.getTaskCreatorId()) : that.getTaskCreatorId() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // With taskId hash h1 and taskCreatorId hash h2 the result is 31 * (31 + h1) + h2, that is 961
    // + 31 * h1 + h2.
    int result = 1;
    result = 31 * result + (getTaskId() != null ? getTaskId().hashCode() : 0);
    result = 31 * result + (getTaskCreatorId() != null ? getTaskCreatorId().hashCode() : 0);
    return result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public String toString() {
    return "TimeListFragmentArgs{"
        + "taskId=" + getTaskId()
        + ", taskCreatorId=" + getTaskCreatorId()
        + "}";
  }
}
