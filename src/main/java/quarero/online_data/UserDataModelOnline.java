/*
 * Holds one seated player's state: seat, name, avatar string, coins, robot flags and the card
 * views in hand. Once a UserLayoutDataOnline is attached, each setter mirrors its value into that
 * player's views. Until then the setters only store. Coin changes for the local seat are also
 * written to GamePreferences. The rotation getters map the server seat to a local table position
 * and return fixed angles for 3 to 6 players.
 */
package quarero.online_data;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.welneto.bhabhi.MyBaseClassActivity;
import com.welneto.bhabhi.R;

import java.util.ArrayList;

import utility.GameData;
import utility.GamePreferences;

import quarero.connection.ClientConnectionDataModel;
import quarero.connection.ConnectionData;
import quarero.globalHelpers.MyImageConverter;
import quarero.globalHelpers.ServerSeatHelperMultiPlayer;

@SuppressLint("DefaultLocale")
public class UserDataModelOnline {
    private static final int TURN_TOTAL_TIME = 45;
    /**
     * Seat number as the server assigns it. It is converted to a local table index for the
     * rotations and compared with ConnectionData.MySeatIndexInServer to detect the local player.
     */
    private int serverSeatIndex;
    private String imgString;
    private long coinsValue;
    private String name;
    private ArrayList<CardImageOnline> cardList;
    /**
     * Emptied together with the cards at each new round.
     */
    private ArrayList<String> kapatList;
    /**
     * Stays null until setLayoutData is called, so every view update before that is skipped.
     */
    private UserLayoutDataOnline layoutData;
    private boolean isRobot;
    public boolean isRobotFromLeave;
    private MyBaseClassActivity activity;

    /**
     * Copies the player fields from the connection data. layoutData is still null here, so
     * resetAllData only re-stores the values and touches no view.
     */
    public UserDataModelOnline(MyBaseClassActivity activity, ClientConnectionDataModel data) {
        this.activity = activity;
        this.serverSeatIndex = data.getSeat();
        this.imgString = data.getuImageDataString();
        this.coinsValue = data.getuCoins();
        this.name = data.getuName();
        this.isRobot = data.isRobot();
        this.cardList = new ArrayList<>();
        this.kapatList = new ArrayList<>();
        this.isRobotFromLeave = false;
        resetAllData();
    }

    /**
     * Pushes the stored name, coins and image into the views. It runs again from setLayoutData so
     * that values set before binding appear on screen.
     */
    private void resetAllData() {
        setName(this.name);
        setCoinsValue(this.coinsValue);
        setImgString(this.imgString);
    }

    /**
     * Both branches write the same TextView, so the second write decides what is shown. A player
     * marked isRobotFromLeave sees "-" instead of a coin amount.
     */
    private void setCoinsOnView() {
        if (layoutData != null)
            layoutData.getTvChips().setText(GameData.getCoinsFormat(coinsValue));

        if (getLayoutData() != null)
            getLayoutData().getTvChips().setText(isRobotFromLeave ? "-" : GameData.getCoinsFormat(coinsValue));
    }

    public void AddCard(CardImageOnline card) {
        cardList.add(card);
    }

    public void AddCard(ArrayList<CardImageOnline> card) {
        cardList.addAll(card);
    }

    public void AddCard(int viewPosition, CardImageOnline card) {
        cardList.add(viewPosition, card);
    }

    /**
     * The amount is added as given, so a negative value deducts; for example, 1000 plus -250
     * leaves 750. Only the local player's seat has its new total saved to preferences.
     */
    public void AddCoinsValue(long coins) {
        this.coinsValue += coins;

        if (serverSeatIndex == ConnectionData.MySeatIndexInServer)
            GamePreferences.setChips(coinsValue);

        setCoinsOnView();
    }

    public void ClearCards() {
        cardList.clear();
    }

    /**
     * Hides each card view and detaches it from its parent before the list is emptied. Each card
     * has its own try block, so a failure on one card, such as one with no parent, does not stop
     * the others from being removed.
     */
    public void ClearDataForNewRound() {
        for (int i = 0; i < cardList.size(); i++) {
            try {
                cardList.get(i).setVisibility(View.GONE);
                ((ViewGroup) cardList.get(i).getParent()).removeView(cardList.get(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cardList.clear();
        kapatList.clear();
    }

    public void RemoveCard(CardImageOnline card) {
        cardList.remove(card);
    }

    public void RemoveCard(int viewPosition) {
        cardList.remove(viewPosition);
    }

    public void RemoveCard(ArrayList<CardImageOnline> card) {
        cardList.removeAll(card);
    }

    public ArrayList<CardImageOnline> getCardList() {
        return cardList;
    }

    /**
     * Picks the card angle from the player's local index. For example, with 4 players, index 2
     * gives 180 degrees. A player count outside 3 to 6, or an index outside the range for that
     * count, falls through to 0.
     */
    public int getCardRotation() {
        int index = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(serverSeatIndex);
        int users = GameData.NumberOfPlayers;

        if (users == 3) {
            if (index == 0)
                return 0;
            else if (index == 1)
                return 120;
            else if (index == 2)
                return 240;
        }
        else if (users == 4) {
            if (index == 0)
                return 0;
            else if (index == 1)
                return 90;
            else if (index == 2)
                return 180;
            else if (index == 3)
                return 270;
        }
        else if (users == 5) {
            if (index == 0)
                return 0;
            else if (index == 1)
                return 60;
            else if (index == 2)
                return 120;
            else if (index == 3)
                return 240;
            else if (index == 4)
                return 300;
        }
        else if (users == 6) {
            if (index == 0)
                return 0;
            else if (index == 1)
                return 60;
            else if (index == 2)
                return 120;
            else if (index == 3)
                return 180;
            else if (index == 4)
                return 240;
            else if (index == 5)
                return 300;
        }
        return 0;
    }

    /**
     * Gives the angle for cards thrown to the table centre. With 4 players, index 0 gives 180 and
     * index 2 gives 0. Unmatched combinations return 0.
     */
    public int getCenterCardRotation() {
        int index = ServerSeatHelperMultiPlayer.getLocalIndexOfUser(serverSeatIndex);
        int users = GameData.NumberOfPlayers;

        if (users == 3) {
            if (index == 0)
                return 180;
            else if (index == 1)
                return 300;
            else if (index == 2)
                return 60;
        }
        else if (users == 4) {
            if (index == 0)
                return 180;
            else if (index == 1)
                return 270;
            else if (index == 2)
                return 0;
            else if (index == 3)
                return 90;
        }
        else if (users == 5) {
            if (index == 0)
                return 180;
            else if (index == 1)
                return 240;
            else if (index == 2)
                return 300;
            else if (index == 3)
                return 60;
            else if (index == 4)
                return 120;
        }
        else if (users == 6) {
            if (index == 0)
                return 180;
            else if (index == 1)
                return 240;
            else if (index == 2)
                return 300;
            else if (index == 3)
                return 0;
            else if (index == 4)
                return 60;
            else if (index == 5)
                return 120;
        }
        return 0;
    }

    public long getCoinsValue() {
        return coinsValue;
    }

    public String getImgString() {
        return imgString;
    }

    public ArrayList<String> getKapatList() {
        return kapatList;
    }

    public UserLayoutDataOnline getLayoutData() {
        return layoutData;
    }

    public String getName() {
        return name;
    }

    public boolean isRobot() {
        return isRobot;
    }

    public boolean isRobotFromLeave() {
        return isRobotFromLeave;
    }

    /**
     * Replaces the list reference itself, so this model and the caller share and change the same
     * list afterwards.
     */
    public void setCardList(ArrayList<CardImageOnline> cardList) {
        this.cardList = cardList;
    }

    public void setCoinsValue(long coinsValue) {
        this.coinsValue = coinsValue;
        setCoinsOnView();
    }

    /**
     * The string is decoded to a bitmap only when a layout is bound.
     */
    public void setImgString(String imgString) {
        this.imgString = imgString;
        if (layoutData != null)
            layoutData.getIvProfilePic().setImageBitmap(MyImageConverter.getBitmapFrom(this.imgString));
    }

    /**
     * Binds the views, then shows the values already stored, so values set before binding appear
     * on screen.
     */
    public void setLayoutData(UserLayoutDataOnline layoutData) {
        this.layoutData = layoutData;
        resetAllData();
    }

    public void setName(String name) {
        this.name = name;
        if (layoutData != null)
            layoutData.getTvName().setText(name);
    }

    public void setRobot(boolean robot) {
        isRobot = robot;
    }

    /**
     * Turns the seat into a robot after its player has left. It sets both robot flags before
     * setCoinsValue runs, so the coin text shows "-". It dereferences getLayoutData() directly, so
     * a layout must already be bound.
     */
    public void setRobot(long coins) {
        isRobot = true;
        isRobotFromLeave = true;

        setCoinsValue(coins);
        setName("ROBOT");
        setImgString(MyImageConverter.getUserImageString(activity, R.drawable.robot));
        getLayoutData().getIvCoin().setVisibility(View.GONE);
    }

    public void setRobotFromLeave(boolean robotFromLeave) {
        isRobotFromLeave = robotFromLeave;
    }
}
