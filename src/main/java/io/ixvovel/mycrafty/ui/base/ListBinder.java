/*
 * setItems has an empty body, so calling it changes nothing.
 */
package io.ixvovel.mycrafty.ui.base;

import java.util.List;

public final class ListBinder {

    public static void setItems(
            final ListSelectionListener instance,
            final List value
    ) { }
}
