/*
 * Lists three save modes: manual, timed and immediate; no behavior is defined here.
 */
package savepolicy;

public enum SaveMode {

    MANUAL,

    TIMED,

    IMMEDIATE,
}
