/*
 * Parses three string navigation arguments, taskId, taskTimeId and taskCreatorId, from a Bundle
 * into a private map. Getters expose them, and equals, hashCode and toString reuse those getters.
 * fromBundle is the only way to create an instance, and it throws unless all three keys are
 * present, so every built object holds all three entries. Only taskId must also be non-null; the
 * other two keys may carry null values.
 */
package navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TaskTimeDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TaskTimeDetailFragmentArgs() {
  }

  @NonNull
  public static TaskTimeDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TaskTimeDetailFragmentArgs __result = new TaskTimeDetailFragmentArgs();
    bundle.setClassLoader(TaskTimeDetailFragmentArgs.class.getClassLoader());
    // Keys are checked in the order taskId, taskTimeId, taskCreatorId, so the first missing or
    // invalid argument decides which exception is thrown.
    if (bundle.containsKey("taskId")) {
      String taskId;
      taskId = bundle.getString("taskId");
      if (taskId == null) {
        throw new IllegalArgumentException("Argument \"taskId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("taskId", taskId);
    } else {
      throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("taskTimeId")) {
      String taskTimeId;
      taskTimeId = bundle.getString("taskTimeId");
      // Unlike taskId, a present key holding null is accepted and stored as null, so getTaskTimeId
      // can return null.
      __result.arguments.put("taskTimeId", taskTimeId);
    } else {
      throw new IllegalArgumentException("Required argument \"taskTimeId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("taskCreatorId")) {
      String taskCreatorId;
      taskCreatorId = bundle.getString("taskCreatorId");
      __result.arguments.put("taskCreatorId", taskCreatorId);
    } else {
      throw new IllegalArgumentException("Required argument \"taskCreatorId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  /**
   * Annotated nullable, although fromBundle guarantees a non-null taskId.
   */
  @Nullable
  public String getTaskId() {
    return (String) arguments.get("taskId");
  }

  @Nullable
  public String getTaskTimeId() {
    return (String) arguments.get("taskTimeId");
  }

  @Nullable
  public String getTaskCreatorId() {
    return (String) arguments.get("taskCreatorId");
  }

  @Override
  @SuppressWarnings("RedundantIfStatement")
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    TaskTimeDetailFragmentArgs that = (TaskTimeDetailFragmentArgs) object;
    // Every instance comes from fromBundle, so these key-presence checks always agree. The
    // null-safe value comparisons decide the result, and they treat two nulls as equal.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Null fields contribute 0. For example, taskId "a" with two nulls gives (31 + 97) * 31 * 31 =
    // 123008.
    result = 31 * result + (getTaskId() != null ? getTaskId().hashCode() : 0);
    result = 31 * result + (getTaskTimeId() != null ? getTaskTimeId().hashCode() : 0);
    result = 31 * result + (getTaskCreatorId() != null ? getTaskCreatorId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TaskTimeDetailFragmentArgs{"
        + "taskId=" + getTaskId()
        + ", taskTimeId=" + getTaskTimeId()
        + ", taskCreatorId=" + getTaskCreatorId()
        + "}";
  }
}
