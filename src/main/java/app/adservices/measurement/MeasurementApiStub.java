/*
 * Declares an abstract class with an empty body and no behavior.
 */
package app.adservices.measurement;

public abstract class MeasurementApiStub {

}
