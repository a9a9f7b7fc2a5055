/*
 * A serializable value object with a player's profile and lifetime game statistics. It is filled
 * once through the constructor and read only through getters. toString renders the whole object as
 * JSON with Gson.
 */
package quarero.online_data;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * It has no setters, so every field keeps the value it was given in the constructor.
 */
public class UserStatistics implements Serializable {
    private String name;
    /**
     * The avatar in string form, carried along with the other profile fields.
     */
    private String imgString;
    private long coins;
    private float level;
    private String country;

    private long totalGamePlayed;
    private long totalGameWon;
    private long highestCoinsLevel;
    private long highestHandWon;

    public UserStatistics(String name, String imgString, long coins, float level, String country, long totalGamePlayed, long totalGameWon, long highestCoinsLevel, long highestHandWon) {
        this.name = name;
        this.imgString = imgString;
        this.coins = coins;
        this.level = level;
        this.country = country;
        this.totalGamePlayed = totalGamePlayed;
        this.totalGameWon = totalGameWon;
        this.highestCoinsLevel = highestCoinsLevel;
        this.highestHandWon = highestHandWon;
    }

    public long getCoins() {
        return coins;
    }

    public String getCountry() {
        return country;
    }

    public long getHighestCoinsLevel() {
        return highestCoinsLevel;
    }

    public long getHighestHandWon() {
        return highestHandWon;
    }

    public String getImgString() {
        return imgString;
    }

    public float getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public long getTotalGamePlayed() {
        return totalGamePlayed;
    }

    public long getTotalGameWon() {
        return totalGameWon;
    }

    @Override
    public String toString() {
        // Gson serializes every field, including imgString, so the resulting JSON can be large
        // when an avatar string is present.
        return new Gson().toJson(this);
    }
}
