/*
 * Declares one callback that asks the implementer to leave its active mode.
 */
package modes;

public interface ActiveMode {
    void exitActiveMode();
}
