/*
 * Reads a bottom sheet's navigation arguments from a Bundle into a private map: a required
 * non-null liveDataKey and an optional long value. fromBundle is the only way to build an
 * instance. An absent value is stored as 0L, so every instance holds both keys and the getters
 * never meet a missing entry. equals, hashCode and toString are all built on the two getters.
 */
package navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TimePickerBottomSheetFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private TimePickerBottomSheetFragmentArgs() {
  }

  @NonNull
  public static TimePickerBottomSheetFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TimePickerBottomSheetFragmentArgs __result = new TimePickerBottomSheetFragmentArgs();
    // Set before reading so that parcelled contents resolve with this class's loader.
    bundle.setClassLoader(TimePickerBottomSheetFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("liveDataKey")) {
      String liveDataKey;
      liveDataKey = bundle.getString("liveDataKey");
      if (liveDataKey == null) {
        throw new IllegalArgumentException("Argument \"liveDataKey\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("liveDataKey", liveDataKey);
    } else {
      throw new IllegalArgumentException("Required argument \"liveDataKey\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("value")) {
      long value;
      value = bundle.getLong("value");
      __result.arguments.put("value", value);
    } else {
      // Storing the default keeps getValue's unboxing cast working. Without it, that cast would
      // fail on a null.
      __result.arguments.put("value", 0L);
    }
    return __result;
  }

  @Nullable
  public String getLiveDataKey() {
    return (String) arguments.get("liveDataKey");
  }

  @SuppressWarnings("unchecked")
  public long getValue() {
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
    TimePickerBottomSheetFragmentArgs that = (TimePickerBottomSheetFragmentArgs) object;
    if (arguments.containsKey("liveDataKey") != that.arguments.containsKey("liveDataKey")) {
      return false;
    }
    if (getLiveDataKey() != null ? !getLiveDataKey().equals(that.getLiveDataKey()) : that.getLiveDataKey() != null) {
      return false;
    }
    // fromBundle always stores both keys, so these presence checks always agree and the values
    // decide the result.
    if (arguments.containsKey("value") != that.arguments.containsKey("value")) {
      return false;
    }
    if (getValue() != that.getValue()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getLiveDataKey() != null ? getLiveDataKey().hashCode() : 0);
    // Same fold as a Long's hash: the high 32 bits are XOR-ed with the low 32. A value of 0 adds
    // nothing beyond 31 * result.
    result = 31 * result + (int)(getValue() ^ (getValue() >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return "TimePickerBottomSheetFragmentArgs{"
        + "liveDataKey=" + getLiveDataKey()
        + ", value=" + getValue()
        + "}";
  }

}
