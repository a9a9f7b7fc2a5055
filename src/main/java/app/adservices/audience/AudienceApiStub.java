/*
 * Abstract class with an empty body: no fields, constructors or methods declared.
 */
package app.adservices.audience;

public abstract class AudienceApiStub {

}
