/*
 * Holds short string constants; ServerSeatIndex and SeatIndex both hold "si", so the two names
 * stand for one identical string.
 */
package utility;

public class Parameters
{
   public static final String Data="data";
   public static final String ServerSeatIndex="si";
   public static final String Cards="c";
   public static final String SeatIndex="si";
   public static final String reward_amt="ra";
   public static final String SpinMsg="sm";
   public static final String Vibrate="Vibrate";
   public static final String isDbl="isDbl";
}
