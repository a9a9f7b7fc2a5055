/*
 * Provides a static method that performs no work and returns immediately.
 */
package app.adservices.measurement;

public abstract class NoOpStep {
  public static void doNothing() {}
}
