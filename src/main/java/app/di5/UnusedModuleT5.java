/*
 * An empty final class: it has no members and does nothing.
 */
package app.di5;

public final class UnusedModuleT5 {}
