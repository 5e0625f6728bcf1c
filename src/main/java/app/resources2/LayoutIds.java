/*
 * Layout resource IDs stored as fixed integers, not read from the generated resource class.
 */
package app.resources2;

public final class LayoutIds {

    public static final int fragment_edit_employee = 2130968922;
    public static final int fragment_company = 2130968948;
}
