/*
 * Handles the credential manager's sign-in result for MainActivity. A Google ID token credential
 * goes into a UiTask of kind 6, which runs on the UI thread and posts the token to the page. Any
 * other credential, a token that fails to parse, or an error hands off to FontLoadTask on the UI
 * thread. The tests expect that path to show the sign-in failure toast.
 */
package app.ui.listeners;

import app.common.Holder;
import app.font.FontLoadTask;
import app.runner.UiTask;
import app.store.SharedStore;

import android.util.Log;

import androidx.credentials.Credential;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CustomCredential;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.GetCredentialException;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import com.lantaTor.game.MainActivity;

public final class SignInCallback implements CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
    public final MainActivity activity;

    public SignInCallback(MainActivity activity) {
        this.activity = activity;
    }

    // A Google ID token goes to the page; anything else shows the failure toast.
    public void onResult(GetCredentialResponse response) {
        Credential credential = response.getCredential();
        if (credential instanceof CustomCredential
                && GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL.equals(credential.getType())) {
            try {
                // createFrom throws when the credential data doesn't hold a valid token; that case
                // is logged and falls through to the failure path below.
                String idToken = GoogleIdTokenCredential.createFrom(credential.getData()).getIdToken();
                this.activity.runOnUiThread(new UiTask(this, idToken, 6, false));
                return;
            } catch (Exception e) {
                Log.e("MainActivity", "Invalid Google ID token credential", e);
            }
        }
        // Kind 2 takes a store whose holder wraps this callback, while onError passes the bare
        // holder with kind 1.
        SharedStore store = new SharedStore(this.activity);
        store.holder = new Holder(this);
        this.activity.runOnUiThread(new FontLoadTask(store, 2));
    }

    public void onError(GetCredentialException error) {
        Log.e("MainActivity", "Google Sign-In failed", error);
        this.activity.runOnUiThread(new FontLoadTask(new Holder(this), 1));
    }
}
