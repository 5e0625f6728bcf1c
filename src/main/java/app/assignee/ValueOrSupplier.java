package app.assignee;

import java.util.Objects;
import java.util.function.Supplier;

/** Null fallback helper for values. */
public final class ValueOrSupplier {

  /**
   * Returns the object if it is not `null`. Otherwise, returns the value returned by the supplier
   * function.
   */
  public static <T> T orElseGet(T value, Supplier<? extends T> supplier) {
    if (value != null) {
      return value;
    } else {
      // The supplier is called only when the value is null. A null supplier or a null supplied
      // result throws NullPointerException.
      return Objects.requireNonNull(Objects.requireNonNull(supplier, "supplier").get(),
          "supplier.get()");
    }
  }
}
