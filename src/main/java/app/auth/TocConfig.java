/*
 * Exposes the Toc warning switch and its deadline as a narrow interface.
 */
package app.auth;

public interface TocConfig {
    boolean isTocWarningEnabled();

    long getTocDeadline();
}
