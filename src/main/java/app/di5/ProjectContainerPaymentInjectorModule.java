/*
 * Empty final class with no members; it declares nothing to provide or inject.
 */
package app.di5;

public final class ProjectContainerPaymentInjectorModule {
}
