/*
 * Declares a one-method callback: onEnd takes no arguments and returns nothing.
 */
package utility;

public interface ActionListener {
    public void onEnd();
}
