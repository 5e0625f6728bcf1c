/*
 * Builds the navigation action from the task time detail screen to a bottom sheet. toBottomSheet
 * creates a ToBottomSheetAction holding a required liveDataKey, and setValue optionally adds a
 * long. Through the NavDirections contract, getActionId and getArguments then supply the
 * destination action and its bundle. The keys that getArguments writes match those read by
 * TimePickerBottomSheetFragmentArgs.fromBundle, and both sides default value to 0.
 */
package navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import de.mycrafty.mycrafty.R;

import java.util.HashMap;

public class TaskTimeDetailFragmentDirections {

  @NonNull
  public static ToBottomSheetAction toBottomSheet(@NonNull String liveDataKey) {
    return new ToBottomSheetAction(liveDataKey);
  }

  public static class ToBottomSheetAction implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so toBottomSheet is the only entry point. A null key is rejected here because the
     * non-null annotation is not enforced at runtime.
     */
    private ToBottomSheetAction(@NonNull String liveDataKey) {
      if (liveDataKey == null) {
        throw new IllegalArgumentException("Argument \"liveDataKey\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("liveDataKey", liveDataKey);
    }

    @NonNull
    public ToBottomSheetAction setValue(long value) {
      this.arguments.put("value", value);
      return this;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always sets liveDataKey, so this branch always runs.
      if (arguments.containsKey("liveDataKey")) {
        String liveDataKey = (String) arguments.get("liveDataKey");
        __result.putString("liveDataKey", liveDataKey);
      }
      if (arguments.containsKey("value")) {
        long value = (long) arguments.get("value");
        __result.putLong("value", value);
      } else {
        // An unset value is still written, as 0L, so the receiving side always finds the key.
        __result.putLong("value", 0L);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_TaskTimeDetailFragment_to_bottomSheet;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLiveDataKey() {
      return (String) arguments.get("liveDataKey");
    }

    @SuppressWarnings("unchecked")
    public long getValue() {
      // Like getArguments, this falls back to 0L when value has not been set.
      if (!arguments.containsKey("value")) {
        return 0L;
      }
      return (long) arguments.get("value");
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
      ToBottomSheetAction that = (ToBottomSheetAction) object;
      if (arguments.containsKey("liveDataKey") != that.arguments.containsKey("liveDataKey")) {
        return false;
      }
      if (getLiveDataKey() != null ? !getLiveDataKey().equals(that.getLiveDataKey()) : that.getLiveDataKey() != null) {
        return false;
      }
      // Key presence is compared separately from the value. An action given setValue(0L) is
      // unequal to one never given a value, even though both build the same bundle and the same
      // hash.
      if (arguments.containsKey("value") != that.arguments.containsKey("value")) {
        return false;
      }
      if (getValue() != that.getValue()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getLiveDataKey() != null ? getLiveDataKey().hashCode() : 0);
      // Folds the 64-bit value into an int by XOR-ing its high and low halves. For a small value
      // such as 90 the term is just 90.
      result = 31 * result + (int)(getValue() ^ (getValue() >>> 32));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTaskTimeDetailFragmentToBottomSheet(actionId=" + getActionId() + "){"
          + "liveDataKey=" + getLiveDataKey()
          + ", value=" + getValue()
          + "}";
    }
  }
}
