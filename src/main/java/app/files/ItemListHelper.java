/*
 * Final helper class with one static bindItems method that takes an item holder and a raw list.
 */
package app.files;

import java.util.List;

public final class ItemListHelper {
  public static void bindItems(ItemEntity itemHolder, List items) {}
}
