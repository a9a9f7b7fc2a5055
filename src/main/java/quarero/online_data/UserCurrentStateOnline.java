/*
 * User states whose toString wraps the label, e.g. "UserState[UserTurnStarted]".
 */
package quarero.online_data;

public enum UserCurrentStateOnline {
    NULL("NULL"), UserTurnStarted("UserTurnStarted"), UserBidStarted("UserBidStarted");


    private String name;

    UserCurrentStateOnline(String name){
        this.name = name;
    }
    public String toString(){
        return "UserState[" + this.name + "]";
    }

}
