/*
 * Declares an empty abstract class that holds no state or behavior.
 */
package app.adservices.audience;

public abstract class AudienceApiMarker {

}
