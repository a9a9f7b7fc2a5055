/*
 * Handles Google Play Games sign-in and the leaderboard for one activity. startSignInIntent either
 * tries a silent sign-in first or goes straight to the interactive sign-in screen. A successful
 * silent sign-in submits the score; a failed one falls back to the interactive screen. The host
 * activity must pass each sign-in result to onActivityResult, which stores the account and, only
 * for LOGIN_CODE, opens the leaderboard; a failed result shows an alert. submitScore sends
 * GamePreferences.getHighestChipsLevel() to the leaderboard whose id is in resources, and only
 * logs the outcome.
 */
package CyreNo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.welneto.bhabhi.R;

import utility.GamePreferences;

public class LeaderBoardLogin 
{
    /**
     * Request code for a sign-in the user asked for; after success, onActivityResult also opens
     * the leaderboard.
     */
    public static final int LOGIN_CODE = 1000;
    /**
     * Request code used after silent sign-in fails; success stores the account but does not open
     * the leaderboard.
     */
    public static final int NEW_LOGIN_CODE = 1004;
    /**
     * Request code for the leaderboard screen; nothing in this class reads its result.
     */
    private static final int RC_LEADERBOARD_UI = 9004;
    /**
     * Set by a successful silent sign-in or by onActivityResult; null until one of them succeeds.
     */
    private GoogleSignInAccount mSignInAccount;
    private final Activity mActivity;
    private final String LeaderBoardTag = "__LeaderBoardLogin__";


    public LeaderBoardLogin(Activity activity)
    {
        mActivity = activity;
    }

    public GoogleSignInAccount getSignedInAccount()
    {
        return mSignInAccount;
    }

    public boolean isSignedIn()
    {
        return mSignInAccount != null;
    }




    /**
     * requestCode only decides whether the leaderboard opens after success, so the host must route
     * both sign-in codes here.
     */
    public void onActivityResult(Intent data,int requestCode)
    {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        Log.d(LeaderBoardTag, "on Activity Result : " + result.toString());
        if (result.isSuccess())
        {
            // The signed in account is stored in the result.
           mSignInAccount = result.getSignInAccount();
            if (requestCode == LOGIN_CODE) 
            {
                showLeaderboard(mSignInAccount);
            }
        }
        else
        {
            // Falls back to the localized sign-in failure string when the status message is null
            // or empty, so the alert never shows blank text.
            String message = result.getStatus().getStatusMessage();
            if (message == null || message.isEmpty())
            {
                message = mActivity.getString(R.string.sign_in_failed);
            }
            new AlertDialog.Builder(mActivity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
        }
    }



    
    /**
     * Any exception thrown while building the request is printed and swallowed. A failed task has
     * no listener, so in that case the leaderboard just does not open.
     */
    public void showLeaderboard(GoogleSignInAccount SignInAccount)
    {
        try
        {
            // The intent is fetched asynchronously and launched from onSuccess with
            // RC_LEADERBOARD_UI.
            Games.getLeaderboardsClient(mActivity, SignInAccount).getLeaderboardIntent(mActivity.getString(R.string.google_leaderboard_id)).addOnSuccessListener(new OnSuccessListener<Intent>() 
            {
                public void launchLeaderboardIntent(Intent l_Intent)
                {
                    mActivity.startActivityForResult(l_Intent, RC_LEADERBOARD_UI);
                }

                public void onSuccess(Intent intent)
                {
                    launchLeaderboardIntent(intent);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * true tries silent sign-in first; false shows the sign-in screen directly under LOGIN_CODE.
     */
    public void startSignInIntent(boolean intent)
    {
        final GoogleSignInClient signInClient = GoogleSignIn.getClient(mActivity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        if (intent)
        {
            signInClient.silentSignIn().addOnCompleteListener(mActivity, new OnCompleteListener<GoogleSignInAccount>() 
            {
                public void onComplete(Task<GoogleSignInAccount> task)
                {
                    if (task.isSuccessful())
                    { 
                        mSignInAccount = task.getResult();
                        Log.d(LeaderBoardTag, "on SilentSign in Complete: " + mSignInAccount.toString());
                        // Silent success submits the score without showing the leaderboard.
                        submitScore();
                    }
                    else
                    {
                        Log.d(LeaderBoardTag, "on SilentSign in Failed: ");
                        // The same client builds the fallback sign-in screen, whose result returns
                        // under NEW_LOGIN_CODE.
                        Intent Newintent = signInClient.getSignInIntent();
                        mActivity.startActivityForResult(Newintent, NEW_LOGIN_CODE);
                    }
                }
            });
        }
        else
        {
            Log.d(LeaderBoardTag, "on SilentSign Ask For Login: ");
        Intent ActionViewIntent = signInClient.getSignInIntent();
        mActivity.startActivityForResult(ActionViewIntent, LOGIN_CODE);
        }
    }

    /**
     * Returns quietly when no account is found, and exceptions are printed rather than thrown.
     */
    public void submitScore()
    {
        try 
        {
            GoogleSignInAccount account;
            // Uses the SDK's last signed-in account when this object holds one, otherwise the
            // stored field.
            if (isSignedIn())
            {
                account = GoogleSignIn.getLastSignedInAccount(mActivity);
            }
            else
            {
                account = getSignedInAccount();
            }
            if (account == null)
            {
                return;
            }
            Log.d(LeaderBoardTag, "OnChips Update:--- ");
            // The score is the highest chips level from preferences. The four listeners only log
            // completion, cancellation, failure, and the leaderboard and player ids on success.
            Games.getLeaderboardsClient(mActivity.getApplicationContext(), account).submitScoreImmediate(mActivity.getResources().getString(R.string.google_leaderboard_id),GamePreferences.getHighestChipsLevel()).addOnCompleteListener(new OnCompleteListener<ScoreSubmissionData>() 
            {
                public void onComplete(Task<ScoreSubmissionData> task)
                {
                    Log.d(LeaderBoardTag, "onComplete: ");
                }
            }).addOnCanceledListener(new OnCanceledListener()
            {
                public void onCanceled()
                {
                    Log.d(LeaderBoardTag, "onCanceled: ");
                }
            }).addOnFailureListener(new OnFailureListener() 
            {
                public void onFailure(Exception i_Exception) 
                {
                    Log.d(LeaderBoardTag, "onFailure: " + i_Exception.getMessage());
                }
            }).addOnSuccessListener(new OnSuccessListener<ScoreSubmissionData>() 
            {
                public void logScoreSubmission(ScoreSubmissionData data)
                {
                    Log.d(LeaderBoardTag, "onSuccess: " + data.getLeaderboardId());
                    Log.d(LeaderBoardTag, "onSuccess: " + data.getPlayerId());
                }

                public void onSuccess(ScoreSubmissionData scoreSubmissionData)
                {
                    logScoreSubmission(scoreSubmissionData);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
