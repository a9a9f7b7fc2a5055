package quarero.globalHelpers;

/**
 * Told when a game event (an animation, a deal, a throw) has ended.
 */
public interface IEventActionListener {
    /**
     * Called after the event has finished, so the next step can start.
     */
    void OnEventEnd();
}
