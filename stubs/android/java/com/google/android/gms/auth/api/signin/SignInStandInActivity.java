// Stand-in for the Google account chooser of Google Play services, whose host app is not on this
// machine. Returns the account named by the system property "kidsecure.google_account" (an e-mail),
// or cancels when none is set.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SignInStandInActivity extends Activity {
    static final String EXTRA_ACCOUNT = "googleSignInAccount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("kidsecure.google_account");
        if (email == null || email.trim().isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_ACCOUNT, GoogleSignInAccount.fromAccount(new Account(email.trim(), "com.google")));
            setResult(RESULT_OK, data);
        }
        finish();
    }
}
