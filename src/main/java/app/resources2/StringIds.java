/*
 * String resource IDs stored as fixed integers, not read from the generated resource class.
 */
package app.resources2;

public final class StringIds {

    public static final int fragment_edit_employee_title = 2132018490;
    public static final int wb_employees_transfer = 2132018537;
}
