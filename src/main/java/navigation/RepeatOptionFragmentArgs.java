/*
 * Holds one required integer navigation argument, repeatTypeOrdinal, read from a Bundle by
 * fromBundle. fromBundle is the only way to build an instance because the constructor is private.
 * The value is kept boxed in a map and unboxed by getRepeatTypeOrdinal, which equals, hashCode and
 * toString all go through.
 */
package navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RepeatOptionFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private RepeatOptionFragmentArgs() {
  }

  @NonNull
  public static RepeatOptionFragmentArgs fromBundle(@NonNull Bundle bundle) {
    RepeatOptionFragmentArgs __result = new RepeatOptionFragmentArgs();
    // Sets the class loader before any read so that values unparcelled from the bundle resolve
    // against this class's loader.
    bundle.setClassLoader(RepeatOptionFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("repeatTypeOrdinal")) {
      int repeatTypeOrdinal;
      repeatTypeOrdinal = bundle.getInt("repeatTypeOrdinal");
      __result.arguments.put("repeatTypeOrdinal", repeatTypeOrdinal);
    } else {
      // There is no default, so a bundle without the key fails here. Otherwise the getter would
      // later fail when it unboxes a null.
      throw new IllegalArgumentException("Required argument \"repeatTypeOrdinal\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public int getRepeatTypeOrdinal() {
    return (int) arguments.get("repeatTypeOrdinal");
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
    RepeatOptionFragmentArgs that = (RepeatOptionFragmentArgs) object;
    if (arguments.containsKey("repeatTypeOrdinal") != that.arguments.containsKey("repeatTypeOrdinal")) {
      return false;
    }
    if (getRepeatTypeOrdinal() != that.getRepeatTypeOrdinal()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starting from 1, an ordinal of 2 hashes to 31 * 1 + 2 = 33.
    result = 31 * result + getRepeatTypeOrdinal();
    return result;
  }

  @Override
  public String toString() {
    return "RepeatOptionFragmentArgs{"
        + "repeatTypeOrdinal=" + getRepeatTypeOrdinal()
        + "}";
  }
}
