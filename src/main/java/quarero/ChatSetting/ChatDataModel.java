package quarero.ChatSetting;

import quarero.connection.ConnectionData;

/**
 * One chat line; the seat is the sender's server seat index, and the image string is decoded into
 * a bitmap when the line is shown.
 */
public class ChatDataModel {
    private String uName;
    private String imgString;
    private String msg;
    private int seatOfMessageUser;

    public ChatDataModel(String imgString, String uName, String msg, int seatOfMessageUser) {
        this.imgString = imgString;
        this.uName = uName;
        this.msg = msg;
        this.seatOfMessageUser = seatOfMessageUser;
    }

    public String getImgString() {
        return imgString;
    }

    public String getMsg() {
        return msg;
    }

    public String getuName() {
        return uName;
    }

    /**
     * True when the sender's seat equals this device's server seat; it picks the bubble layout and
     * whether the unread count grows.
     */
    public boolean isOwner() {
        return seatOfMessageUser == ConnectionData.MySeatIndexInServer;
    }

    public int isSeatOfMessageUser() {
        return seatOfMessageUser;
    }

    public void setImgString(String imgString) {
        this.imgString = imgString;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }
}
