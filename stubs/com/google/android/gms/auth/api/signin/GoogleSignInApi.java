// Stand-in for Google Sign-In (not served by any registry here): reads the sign-in result from the intent
// that the account picker returned (extra EXTRA_ACCOUNT); it succeeds only when that intent carries an account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return new GoogleSignInResult(null, new Status(12501, null));
        }
        GoogleSignIn.lastSignedIn = account;
        return new GoogleSignInResult(account, new Status(0));
    }
}
