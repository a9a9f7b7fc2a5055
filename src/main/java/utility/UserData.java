/*
 * Holds one seat's player data: image id, seat index, coins, name and a list of point strings.
 * Seat starts at -1, so setSeat must run before setUserCoins for coins to be persisted.
 */
package utility;

import com.welneto.bhabhi.Playing;

import java.util.ArrayList;

public class UserData
{
    private int Image=0;
    private int Seat=-1;
    private long Coins=0;
    private String UserName ="";
    private ArrayList<String> UserPointsStringArray = new ArrayList<>();

    public long getUserCoins()
    {
        return Coins;
    }

    public int getUserImage()
    {
        return Image;
    }

    public String getUserName()
    {
        return UserName;
    }

    public ArrayList<String> getUserPointsStringArray()
    {
        return UserPointsStringArray;
    }


    public void setSeat(int seat)
    {
        Seat=seat;
    }

    public void setUserCoins(long coins)
    {
        this.Coins = coins;

        // Coins go to GamePreferences only for the seat equal to Playing.User1SeatIndex; other
        // seats keep coins in memory only.
        if(Seat== Playing.User1SeatIndex)
        {
            GamePreferences.setChips(coins);
        }
    }

    public void setUserImage(int image)
    {
        this.Image = image;
    }

    public void setUserName(String userName)
    {
        this.UserName = userName;
    }

    public void setUserPointsStringArray(ArrayList<String> userPointsStringArray)
    {
        UserPointsStringArray = userPointsStringArray;
    }
}
