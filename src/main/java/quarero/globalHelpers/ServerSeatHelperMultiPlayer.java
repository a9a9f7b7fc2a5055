package quarero.globalHelpers;

/**
 * Turns the server's seat order so that this device's seat is local index 0 (the bottom of the
 * table) and the other seats follow round the table.
 */
public class ServerSeatHelperMultiPlayer {
    private static int mySeatInServer;
    /**
     * 1 before Init, so the modulo never divides by zero.
     */
    private static int totalSeats = 1;

    public static void Init(int mySeat, int total) {
        mySeatInServer = mySeat;
        totalSeats = total;
    }

    public static int getServerIndexOfUser(int localIndex) {
        return (localIndex + mySeatInServer) % totalSeats;
    }

    public static int getLocalIndexOfUser(int serverIndex) {
        // Adding totalSeats keeps the result non-negative: with 4 seats and own seat 3, server
        // seat 1 is local (1 - 3 + 4) % 4 = 2.
        return (serverIndex - mySeatInServer + totalSeats) % totalSeats;
    }
}
