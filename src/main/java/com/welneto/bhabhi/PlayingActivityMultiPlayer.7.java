package com.welneto.bhabhi;

import android.view.View;

import java.util.ArrayList;
import utility.GameData;
import utility.WinnerAnimation;
import quarero.connection.ConnectionData;
import quarero.globalHelpers.ServerSeatHelperMultiPlayer;
import quarero.online_data.UserDataModelOnline;
import quarero.online_data.UserLayoutDataOnline;

public class PlayingActivityMultiPlayer extends MyBaseClassActivity implements View.OnClickListener {

    public static ArrayList<UserDataModelOnline> mAllUserListOnline = new ArrayList<>();
    /**
     * Binds each on-screen seat layout to a player in mAllUserListOnline, indexed by server seat.
     * Requires mAllUserListOnline to be filled in the same order as
     * ConnectionData.allConnectedUserList, since the seat index found there is used directly into
     * this list.
     */
    private void initUserData() {

        // Finds this device's position in the server's connected-user order. If no entry matches,
        // MySeatIndexInServer keeps whatever value it held before, and every later lookup is based
        // on it.
        for (int i = 0; i < ConnectionData.getInstance().allConnectedUserList.size(); i++) {
            // getUniqueID() is compared with ==, so this matches only when both sides are
            // primitives or refer to the same object.
            if (ConnectionData.getInstance().allConnectedUserList.get(i).getUniqueID() == GameData.mDeviceUniqueIDForMultiPlayer) {
                ConnectionData.MySeatIndexInServer = i;
                break;
            }
        }
        // Must run after the search above, because the helper is seeded with this device's server
        // seat; all getServerIndexOfUser calls below depend on it.
        ServerSeatHelperMultiPlayer.Init(ConnectionData.MySeatIndexInServer, mAllUserListOnline.size());

        // Screen position 0 is always this device (bottom), and positions 1 onward go round the
        // table in the order listed. Only the seat fields used by the current player count are
        // assigned; the others keep earlier values and must not be read.
        if (GameData.NumberOfPlayers == GameData.SIX) {
            ConnectionData.MySeatIndexInServer = ServerSeatHelperMultiPlayer.getServerIndexOfUser(0);
            ConnectionData.ServerSeatUserLeftBottom = ServerSeatHelperMultiPlayer.getServerIndexOfUser(1);
            ConnectionData.ServerSeatUserLeft = ServerSeatHelperMultiPlayer.getServerIndexOfUser(2);
            ConnectionData.ServerSeatUserTop = ServerSeatHelperMultiPlayer.getServerIndexOfUser(3);
            ConnectionData.ServerSeatUserRight = ServerSeatHelperMultiPlayer.getServerIndexOfUser(4);
            ConnectionData.ServerSeatUserRightBottom = ServerSeatHelperMultiPlayer.getServerIndexOfUser(5);


        } else if (GameData.NumberOfPlayers == GameData.FIVE) {
            // With five players there is no top seat, so position 3 maps to the right seat
            // instead.
            ConnectionData.MySeatIndexInServer = ServerSeatHelperMultiPlayer.getServerIndexOfUser(0);
            ConnectionData.ServerSeatUserLeftBottom = ServerSeatHelperMultiPlayer.getServerIndexOfUser(1);
            ConnectionData.ServerSeatUserLeft = ServerSeatHelperMultiPlayer.getServerIndexOfUser(2);
            ConnectionData.ServerSeatUserRight = ServerSeatHelperMultiPlayer.getServerIndexOfUser(3);
            ConnectionData.ServerSeatUserRightBottom = ServerSeatHelperMultiPlayer.getServerIndexOfUser(4);
        } else if (GameData.NumberOfPlayers == GameData.FOUR) {
            // With four players the bottom-side corner seats are unused, so left, top and right
            // take positions 1 to 3.
            ConnectionData.MySeatIndexInServer = ServerSeatHelperMultiPlayer.getServerIndexOfUser(0);
            ConnectionData.ServerSeatUserLeft = ServerSeatHelperMultiPlayer.getServerIndexOfUser(1);
            ConnectionData.ServerSeatUserTop = ServerSeatHelperMultiPlayer.getServerIndexOfUser(2);
            ConnectionData.ServerSeatUserRight = ServerSeatHelperMultiPlayer.getServerIndexOfUser(3);

        } else if (GameData.NumberOfPlayers == GameData.THREE) {
            // With three players only left and right are filled beside this device.
            ConnectionData.MySeatIndexInServer = ServerSeatHelperMultiPlayer.getServerIndexOfUser(0);
            ConnectionData.ServerSeatUserLeft = ServerSeatHelperMultiPlayer.getServerIndexOfUser(1);
            ConnectionData.ServerSeatUserRight = ServerSeatHelperMultiPlayer.getServerIndexOfUser(2);

        }

        // The bottom layout always belongs to this device, whatever its server seat.
        UserLayoutDataOnline mUserLayOutBottom = new UserLayoutDataOnline(findViewById(R.id.frmBottomUserContainer), findViewById(R.id.frmUserBottom), findViewById(R.id.FrameProfileBackGround), findViewById(R.id.llUserInfoContainerBottom), findViewById(R.id.llChatViewBottom), findViewById(R.id.tvChatUserBottom), findViewById(R.id.ivUserPicBottom), findViewById(R.id.tvUSerNameBottom), findViewById(R.id.tvBottomUserChips), findViewById(R.id.ivWinnerTagBottom), findViewById(R.id.ivCoinBottom), findViewById(R.id.ivUserBottomThrownCenterCard), findViewById(R.id.ivBottomUserThrowCard), findViewById(R.id.ivSRBottom), findViewById(R.id.tvUserHandBottom), findViewById(R.id.ppvTurnBottom), new WinnerAnimation(this, findViewById(R.id.ivSRBottom), findViewById(R.id.ivWinnerTagBottom)));
        // Each get() below throws IndexOutOfBoundsException if the seat index is not below
        // mAllUserListOnline.size().
        mAllUserListOnline.get(ConnectionData.MySeatIndexInServer).setLayoutData(mUserLayOutBottom);

        //------------five or six players-------------
        if (GameData.NumberOfPlayers == GameData.FIVE || GameData.NumberOfPlayers == GameData.SIX) {
            //--------left bottom user-----
            UserLayoutDataOnline mUserLayoutLeftBottom = new UserLayoutDataOnline(findViewById(R.id.frmLeftUserBottomContainer), findViewById(R.id.frmUserLeftBottom), findViewById(R.id.FrameProfileBackGroundLeftBottom), findViewById(R.id.llUserInfoContainerLeftBottom), findViewById(R.id.llChatViewLeftBottom), findViewById(R.id.tvChatUserLeftBottom), findViewById(R.id.ivUserPicLeftBottom), findViewById(R.id.tvUSerNameLeftBottom), findViewById(R.id.tvLeftBottomUserChips), findViewById(R.id.ivWinnerTagLeftBottom), findViewById(R.id.ivCoinLeftBottom), findViewById(R.id.ivUserLeftBottomThrownCenterCard), findViewById(R.id.ivLeftBottomUserThrowCard), findViewById(R.id.ivSRLeftBottom), findViewById(R.id.tvUserHandLeftBottom), findViewById(R.id.ppvTurnLeftBottom), new WinnerAnimation(this, findViewById(R.id.ivSRLeftBottom), findViewById(R.id.ivWinnerTagLeftBottom)));
            // Left-bottom exists only for five or six players, matching the seats assigned above.
            mAllUserListOnline.get(ConnectionData.ServerSeatUserLeftBottom).setLayoutData(mUserLayoutLeftBottom);

        }

        //------------left user------------
        UserLayoutDataOnline mUserLayoutLeft = new UserLayoutDataOnline(findViewById(R.id.frmLeftUserContainer), findViewById(R.id.frmUserLeft), findViewById(R.id.FrameProfileBackGroundLeft), findViewById(R.id.llUserInfoContainerLeft), findViewById(R.id.llChatViewLeft), findViewById(R.id.tvChatUserLeft), findViewById(R.id.ivUserPicLeft), findViewById(R.id.tvUSerNameLeft), findViewById(R.id.tvLeftUserChips), findViewById(R.id.ivWinnerTagLeft), findViewById(R.id.ivCoinLeft), findViewById(R.id.ivUserLeftThrownCenterCard), findViewById(R.id.ivLeftUserThrowCard), findViewById(R.id.ivSRLeft), findViewById(R.id.tvUserHandLeft), findViewById(R.id.ppvTurnLeft), new WinnerAnimation(this, findViewById(R.id.ivSRLeft), findViewById(R.id.ivWinnerTagLeft)));
        // Every supported player count (three to six) assigns ServerSeatUserLeft, so the left
        // layout is always set.
        mAllUserListOnline.get(ConnectionData.ServerSeatUserLeft).setLayoutData(mUserLayoutLeft);
        //--------------four or six players-------------

        if (GameData.NumberOfPlayers == GameData.FOUR || GameData.NumberOfPlayers == GameData.SIX) {
            //-----------top user------------
            UserLayoutDataOnline mUserLayoutTop = new UserLayoutDataOnline(findViewById(R.id.frmTopUserContainer), findViewById(R.id.frmUserTop), findViewById(R.id.FrameProfileBackGroundTop), findViewById(R.id.llUserInfoContainerTop), findViewById(R.id.llChatViewTop), findViewById(R.id.tvChatUserTop), findViewById(R.id.ivUserPicTop), findViewById(R.id.tvUSerNameTop), findViewById(R.id.tvTopUserChips), findViewById(R.id.ivWinnerTagTop), findViewById(R.id.ivCoinTop), findViewById(R.id.ivUserTopThrownCenterCard), findViewById(R.id.ivTopUserThrowCard), findViewById(R.id.ivSRTop), findViewById(R.id.tvUserHandTop), findViewById(R.id.ppvTurnTop), new WinnerAnimation(this, findViewById(R.id.ivSRTop), findViewById(R.id.ivWinnerTagTop)));
            // Top exists only for four or six players; with five, ServerSeatUserTop is not updated
            // and is not used here.
            mAllUserListOnline.get(ConnectionData.ServerSeatUserTop).setLayoutData(mUserLayoutTop);

        }


        //-----------------right user----------------
        UserLayoutDataOnline mUserLayoutRight = new UserLayoutDataOnline(findViewById(R.id.frmRightUserContainer), findViewById(R.id.frmUserRight), findViewById(R.id.FrameProfileBackGroundRight), findViewById(R.id.llUserInfoContainerRight), findViewById(R.id.llChatViewRight), findViewById(R.id.tvChatUserRight), findViewById(R.id.ivUserPicRight), findViewById(R.id.tvUSerNameRight), findViewById(R.id.tvRightUserChips), findViewById(R.id.ivWinnerTagRight), findViewById(R.id.ivCoinRight), findViewById(R.id.ivUserRightThrownCenterCard), findViewById(R.id.ivRightUserThrowCard), findViewById(R.id.ivSRRight), findViewById(R.id.tvUserHandRight), findViewById(R.id.ppvTurnRight), new WinnerAnimation(this, findViewById(R.id.ivSRRight), findViewById(R.id.ivWinnerTagRight)));
        // Every supported player count assigns ServerSeatUserRight, so the right layout is always
        // set.
        mAllUserListOnline.get(ConnectionData.ServerSeatUserRight).setLayoutData(mUserLayoutRight);

        //-------five or six players----------
        if (GameData.NumberOfPlayers == GameData.FIVE || GameData.NumberOfPlayers == GameData.SIX) {

            //----------right bottom user---------
            UserLayoutDataOnline mUserLayoutRightBottom = new UserLayoutDataOnline(findViewById(R.id.frmRightUserBottomContainer), findViewById(R.id.frmUserRightBottom), findViewById(R.id.FrameProfileBackGroundRightBottom), findViewById(R.id.llUserInfoContainerRightBottom), findViewById(R.id.llChatViewRightBottom), findViewById(R.id.tvChatUserRightBottom), findViewById(R.id.ivUserPicRightBottom), findViewById(R.id.tvUSerNameRightBottom), findViewById(R.id.tvRightBottomUserChips), findViewById(R.id.ivWinnerTagRightBottom), findViewById(R.id.ivCoinRightBottom), findViewById(R.id.ivUserRightBottomThrownCenterCard), findViewById(R.id.ivRightBottomUserThrowCard), findViewById(R.id.ivSRRightBottom), findViewById(R.id.tvUserHandRightBottom), findViewById(R.id.ppvTurnRightBottom), new WinnerAnimation(this, findViewById(R.id.ivSRRightBottom), findViewById(R.id.ivWinnerTagRightBottom)));
            // Right-bottom exists only for five or six players, the same condition as left-bottom.
            mAllUserListOnline.get(ConnectionData.ServerSeatUserRightBottom).setLayoutData(mUserLayoutRightBottom);
        }



    }
}
