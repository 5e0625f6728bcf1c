/*
 * Builds navigation directions from the task detail screen to four destinations: assignee detail
 * with no arguments, and time list, repeat option and bottom sheet, which carry arguments. Each
 * argument-carrying action keeps its values in a private HashMap keyed by argument name and copies
 * them into a fresh Bundle in getArguments, which the navigation library hands to the destination.
 * equals and hashCode cover the stored arguments plus the action id, so two directions built with
 * the same values compare equal.
 */
package app.task.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import de.mycrafty.mycrafty.R;

import java.util.HashMap;

public class TaskDetailFragmentDirections {
    @NonNull
    public static NavDirections actionTaskDetailFragmentToAssigneeDetail() {
        // ActionOnlyNavDirections suits this action because it passes no arguments, so its Bundle
        // is empty.
        return new ActionOnlyNavDirections(R.id.action_TaskDetailFragment_to_AssigneeDetail);
    }

    /**
     * Both ids are required; passing null throws IllegalArgumentException from the constructor.
     */
    @NonNull
    public static ActionTaskDetailFragmentToTimeListFragment actionTaskDetailFragmentToTimeListFragment(
            @NonNull String taskId, @NonNull String taskCreatorId) {
        return new ActionTaskDetailFragmentToTimeListFragment(taskId, taskCreatorId);
    }

    /**
     * The repeat type travels as a plain int ordinal, which the receiver reads back with getInt.
     */
    @NonNull
    public static ActionTaskDetailFragmentToRepeatOptionFragment actionTaskDetailFragmentToRepeatOptionFragment(
            int repeatTypeOrdinal) {
        return new ActionTaskDetailFragmentToRepeatOptionFragment(repeatTypeOrdinal);
    }

    /**
     * Only the key is required at creation; the optional long value is added afterwards with
     * setValue.
     */
    @NonNull
    public static ActionTaskDetailFragmentToBottomSheet actionTaskDetailFragmentToBottomSheet(
            @NonNull String liveDataKey) {
        return new ActionTaskDetailFragmentToBottomSheet(liveDataKey);
    }

    /**
     * Direction to the time list that carries two required string ids.
     */
    public static class ActionTaskDetailFragmentToTimeListFragment implements NavDirections {
        /**
         * Raw map keyed by argument name; the getters cast values back to their types on read.
         */
        private final HashMap arguments = new HashMap();

        private ActionTaskDetailFragmentToTimeListFragment(@NonNull String taskId,
                                                           @NonNull String taskCreatorId) {
            // The null checks enforce the @NonNull contract at runtime, since the annotation alone
            // does not stop a caller from passing null.
            if (taskId == null) {
                throw new IllegalArgumentException("Argument \"taskId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("taskId", taskId);
            if (taskCreatorId == null) {
                throw new IllegalArgumentException("Argument \"taskCreatorId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("taskCreatorId", taskCreatorId);
        }

        @NonNull
        public String getTaskId() {
            return (String) this.arguments.get("taskId");
        }

        @NonNull
        public String getTaskCreatorId() {
            return (String) this.arguments.get("taskCreatorId");
        }

        @Override
        public int getActionId() {
            return R.id.action_TaskDetailFragment_to_TimeListFragment;
        }

        /**
         * Builds a new Bundle on every call, so changes made to a returned Bundle do not reach the
         * stored map.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The constructor always stores both keys, so both strings are written; the
            // containsKey guards only matter for keys that are absent.
            if (this.arguments.containsKey("taskId")) {
                String taskId = (String) this.arguments.get("taskId");
                __outBundle.putString("taskId", taskId);
            }
            if (this.arguments.containsKey("taskCreatorId")) {
                String taskCreatorId = (String) this.arguments.get("taskCreatorId");
                __outBundle.putString("taskCreatorId", taskCreatorId);
            }
            return __outBundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionTaskDetailFragmentToTimeListFragment that =
                    (ActionTaskDetailFragmentToTimeListFragment) object;
            // Compares key presence first, then values through null-safe equals, then the action
            // id; any mismatch returns false at once.
            if (arguments.containsKey("taskId") != that.arguments.containsKey("taskId")) {
                return false;
            }
            if (getTaskId() != null ? !getTaskId().equals(that.getTaskId()) :
                    that.getTaskId() != null) {
                return false;
            }
            if (arguments.containsKey("taskCreatorId") != that.arguments.containsKey(
                    "taskCreatorId")) {
                return false;
            }
            if (getTaskCreatorId() != null ? !getTaskCreatorId().equals(that.getTaskCreatorId())
                    : that.getTaskCreatorId() != null) {
                return false;
            }
            if (getActionId() !=
                    that.getActionId()) {
                return false;
            }else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            // Uses the 31-multiplier hash over the same fields equals compares, so equal
            // directions hash alike. For example, with a taskId hash of 5, a creator hash of 7 and
            // an action id of 9: 31*1+5 is 36, 31*36+7 is 1123, and 31*1123+9 is 34822.
            int result = 1;
            result = 31 * result + (getTaskId() != null ? getTaskId().hashCode() : 0);
            result = 31 * result + (getTaskCreatorId() != null ? getTaskCreatorId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTaskDetailFragmentToTimeListFragment(actionId=" + getActionId() + "){" +
                    "taskId=" + getTaskId() +
                    ", taskCreatorId=" + getTaskCreatorId() +
                    "}";
        }
    }

    /**
     * Direction to the repeat option screen with a single required int argument.
     */
    public static class ActionTaskDetailFragmentToRepeatOptionFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTaskDetailFragmentToRepeatOptionFragment(int repeatTypeOrdinal) {
            // The int is boxed to Integer in the map and unboxed again when read.
            this.arguments.put("repeatTypeOrdinal", repeatTypeOrdinal);
        }

        public int getRepeatTypeOrdinal() {
            // The cast unboxes the stored Integer; the constructor always puts this key.
            return (int) this.arguments.get("repeatTypeOrdinal");
        }

        @Override
        public int getActionId() {
            return R.id.action_TaskDetailFragment_to_RepeatOptionFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("repeatTypeOrdinal")) {
                int repeatTypeOrdinal = (int) this.arguments.get("repeatTypeOrdinal");
                __outBundle.putInt("repeatTypeOrdinal", repeatTypeOrdinal);
            }
            return __outBundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionTaskDetailFragmentToRepeatOptionFragment that =
                    (ActionTaskDetailFragmentToRepeatOptionFragment) object;
            if (arguments.containsKey("repeatTypeOrdinal") != that.arguments.containsKey(
                    "repeatTypeOrdinal")) {
                return false;
            }
            // Plain int comparison, since the primitive needs no null handling.
            if (getRepeatTypeOrdinal() != that.getRepeatTypeOrdinal()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Hashes the ordinal directly; for example, ordinal 2 with action id 9 gives
            // 31*(31+2)+9, which is 1032.
            result = 31 * result + getRepeatTypeOrdinal();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTaskDetailFragmentToRepeatOptionFragment(actionId=" + getActionId() + "){" +
                    "repeatTypeOrdinal=" + getRepeatTypeOrdinal() +
                    "}";
        }
    }

    /**
     * Direction to the bottom sheet with a required string key and an optional long value.
     */
    public static class ActionTaskDetailFragmentToBottomSheet implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionTaskDetailFragmentToBottomSheet(@NonNull String liveDataKey) {
            if (liveDataKey == null) {
                throw new IllegalArgumentException("Argument \"liveDataKey\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("liveDataKey", liveDataKey);
        }

        @NonNull
        public ActionTaskDetailFragmentToBottomSheet setValue(long value) {
            this.arguments.put("value", value);
            return this;
        }

        @NonNull
        public String getLiveDataKey() {
            return (String) this.arguments.get("liveDataKey");
        }

        public long getValue() {
            // Unboxes the Long stored by setValue.
            return (long) this.arguments.get("value");
        }

        @Override
        public int getActionId() {
            return R.id.action_TaskDetailFragment_to_bottomSheet;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("liveDataKey")) {
                String liveDataKey = (String) this.arguments.get("liveDataKey");
                __outBundle.putString("liveDataKey", liveDataKey);
            }
            // When setValue was never called the Bundle still gets value 0, so the destination
            // always finds the key.
            if (this.arguments.containsKey("value")) {
                long value = (long) this.arguments.get("value");
                __outBundle.putLong("value", value);
            }
            else {
                __outBundle.putLong("value", 0L);
            }
            return __outBundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }

            ActionTaskDetailFragmentToBottomSheet that =
                    (ActionTaskDetailFragmentToBottomSheet) object;
            if (arguments.containsKey("liveDataKey") != that.arguments.containsKey("liveDataKey")) {
                return false;
            }
            if (getLiveDataKey() != null ? !getLiveDataKey().equals(that.getLiveDataKey()) : that.getLiveDataKey() != null) {
                return false;
            }
            // Presence itself counts: a direction with value set to 0 is unequal to one where
            // value was never set.
            if (arguments.containsKey("value") != that.arguments.containsKey("value")) {
                return false;
            }
            // Numbers are compared only when both hold the key, since the check above has already
            // ruled out a presence mismatch.
            if (arguments.containsKey("value") && getValue() != that.getValue()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getLiveDataKey() != null ? getLiveDataKey().hashCode() : 0);
            // Folds the 64-bit value into an int by XOR-ing its high and low halves, as
            // Long.hashCode does; a value of 5 contributes 5.
            result = 31 * result + (int) (getValue() ^ (getValue() >>> 32));
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionTaskDetailFragmentToBottomSheet(actionId=" + getActionId() + "){" +
                    "liveDataKey=" + getLiveDataKey() +
                    ", value=" + getValue() +
                    "}";
        }
    }
}
