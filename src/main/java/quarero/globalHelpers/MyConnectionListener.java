package quarero.globalHelpers;

/**
 * Told how a client's connection to the room's server ended.
 */
public interface MyConnectionListener {
    /**
     * Receives a text saying why the connection failed or was cancelled.
     */
    void OnConnectionCancel(String errorString);

    void OnConnectionSuccess();
}
