/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.di5;

public final class UnusedModuleY5 {}
