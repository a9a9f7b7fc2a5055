package com.welneto.bhabhi;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.util.Random;

import quarero.connection.ClientConnectionDataModel;
import quarero.connection.ConnectionData;
import quarero.globalHelpers.IntentDataStartPlaying;
import quarero.globalHelpers.MyImageConverter;
import utility.GameData;
import utility.GamePreferences;

/**
 * The single player's table: the multiplayer game with this device as a server without clients,
 * the player in seat 0 and robots in the other seats.
 */
public class Playing extends PlayingActivityMultiPlayer {

    public static int User1SeatIndex = 0, User2SeatIndex = 1, User3SeatIndex = 2, User4SeatIndex = 3,
            User5SeatIndex = 4, User6SeatIndex = 5;
    public static int FirstWinnerSeatIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears any state of an earlier online game; all seating and the intent extra are set
        // before super.onCreate runs.
        ConnectionData.getInstance().ClearAllData();
        ConnectionData connection = ConnectionData.getInstance();
        connection.isServer = true;
        ConnectionData.serverClass = null;
        ConnectionData.clientClass = null;
        // The player sits at seat 0 with the device's id, the stored chips and the chosen picture.
        connection.allConnectedUserList.add(new ClientConnectionDataModel(GameData.mDeviceUniqueIDForMultiPlayer, 0,
                GamePreferences.getUsername(), GamePreferences.getChips(), MyImageConverter.getUserImageString(this), false));
        // Robots as MultiPlayerActivity.MakeRobots makes them, each seated at its index in the list
        int requiredRobots = GameData.NumberOfPlayers - 1;
        GameData.getInstance().defaultRobotIndex.clear();
        // A run of consecutive names: the start lies in 0 to length minus robots minus 1, so
        // robotIndex + i stays in range. With 20 names and 3 robots it is 0 to 16.
        int robotIndex = new Random().nextInt(GameData.UserName.length - requiredRobots);
        for (int i = 0; i < requiredRobots; i++) {
            // Id -1 marks a robot; its seat is its position in the list, 1 to NumberOfPlayers - 1.
            // Chips are 21 to 50 times the boot value.
            connection.allConnectedUserList.add(new ClientConnectionDataModel(-1, connection.allConnectedUserList.size(),
                    GameData.UserName[robotIndex + i].toUpperCase(), GameData.bootValue * (50 - new Random().nextInt(30)),
                    MyImageConverter.getStringForBitmap(BitmapFactory.decodeResource(getResources(), GameData.UserImages[robotIndex + i])),
                    true));
            GameData.getInstance().defaultRobotIndex.add(robotIndex + i);
        }
        getIntent().putExtra("IntentDataStartPlaying", new IntentDataStartPlaying(GameData.bootValue, GameData.NumberOfPlayers, false));
        super.onCreate(savedInstanceState);
    }

    /** A won game counts under the game mode chosen on the private table, as AnimWinner counts it by players. */
    @Override
    void openScoreCard() {
        // Only a win of the bottom player counts, and only under one of the three modes; the
        // counts are stored before super.openScoreCard runs.
        if (isBottomUserWin) {
            int mode = GamePreferences.getGameModes();
            if (mode == GameData.CLASSIC) {
                GamePreferences.a_setClassicGameWin(GamePreferences.a_getClassicGameWin() + 1);
                GamePreferences.q_setClassicGameWin(GamePreferences.q_getClassicGameWin() + 1);
            } else if (mode == GameData.CHALLENGING) {
                GamePreferences.a_setChallengingGameWin(GamePreferences.a_getChallengingGameWin() + 1);
                GamePreferences.q_setChallengingGameWin(GamePreferences.q_getChallengingGameWin() + 1);
            } else if (mode == GameData.PRO) {
                GamePreferences.a_setProGameWin(GamePreferences.a_getProGameWin() + 1);
                GamePreferences.q_setProGameWin(GamePreferences.q_getProGameWin() + 1);
            }
        }
        super.openScoreCard();
    }

    /** Every other seat is a robot here by design, so the table stays open. */
    @Override
    public boolean CloseIfAllPlayersAreRobot() {
        return false;
    }
}
