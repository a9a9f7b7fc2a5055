// Stand-in for Google Sign-In (not served by any registry here): a signed-in account. Only the account
// picker's part (in a test, the test) makes one and puts it in the sign-in result intent.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

public class GoogleSignInAccount implements Serializable {
    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "GoogleSignInAccount{" + email + "}";
    }
}
