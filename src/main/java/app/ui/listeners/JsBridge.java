/*
 * Receives messages from the page's JavaScript through postMessage and maps each message name to
 * an action on MainActivity. The actions are: open a WebActivity, compose an SMS, start Google
 * sign-in through the Credential Manager, handle page load completion, share text, or toggle
 * pull-to-refresh. Any other name is treated as an analytics event. Methods marked with
 * JavascriptInterface are called by the WebView on a background thread, and the page-finished case
 * posts its work to the UI thread with runOnUiThread.
 */
package app.ui.listeners;

import app.check.StringChecks;
import app.json.JsonDecoder;
import app.runner.UiTask;
import app.tracking.EventTracker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.credentials.GetCredentialRequest;

import com.appsflyer.AppsFlyerLib;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.lantaTor.game.MainActivity;
import com.lantaTor.game.WebActivity;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
    public final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void postMessage(String name, String data) throws PackageManager.NameNotFoundException, JSONException {
        Log.e("MainActivity", "name = " + name + "    data = " + data);
        // Null or empty names are ignored. data is not checked here.
        if (TextUtils.isEmpty(name)) {
            return;
        }

        MainActivity activity = this.activity;
        if ("openWindow".equals(name)) {
            Intent windowIntent = new Intent(activity, WebActivity.class);
            // data is passed on unchanged as the url the new window loads.
            windowIntent.putExtra("url", data);
            Log.e("MainActivity", "openWindow");
            activity.startActivityForResult(windowIntent, 1);
        } else if ("openSms".equals(name)) {
            Intent smsIntent = new Intent("android.intent.action.VIEW");
            smsIntent.setData(Uri.parse("sms:"));
            smsIntent.putExtra("sms_body", data);
            // resolveActivity returns null when no installed app handles sms:, and then a toast is
            // shown instead of starting anything.
            if (smsIntent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(smsIntent);
            } else {
                Toast.makeText(activity, "Can't find", Toast.LENGTH_SHORT).show();
            }
        } else if ("onSignInGoogle".equals(name)) {
            String clientId = "YOUR_CLIENT_ID.apps.googleusercontent.com";
            if (!TextUtils.isEmpty(clientId)) {
                // 16 random bytes, encoded as URL-safe Base64 without padding, give a 22-character
                // nonce (128 bits at 6 bits per character).
                byte[] nonceBytes = new byte[16];
                (new SecureRandom()).nextBytes(nonceBytes);
                String nonce = Base64.getUrlEncoder().withoutPadding().encodeToString(nonceBytes);
                // Because filtering by authorized accounts is off, accounts not used with this app
                // before can be offered. Auto-select lets a single eligible account sign in
                // without a chooser.
                GetGoogleIdOption option = new GetGoogleIdOption.Builder().setFilterByAuthorizedAccounts(false).setAutoSelectEnabled(true).setServerClientId(clientId).setNonce(nonce).build();
                Log.d("MainActivity", "Google client ID: " + clientId);
                GetCredentialRequest request = (new GetCredentialRequest.Builder()).addCredentialOption(option).build();
                CancellationSignal signal = new CancellationSignal();
                // The sign-in result or error is delivered to a new SignInCallback for this
                // activity, on activity.callbackExecutor.
                activity.credentialManager.getCredentialAsync(activity, request, signal, activity.callbackExecutor, new SignInCallback(activity));
            }
        } else if ("onPageFinished".equals(name)) {
            activity.sendLastCopyData = Boolean.TRUE;
            String androidId = Settings.Secure.getString(activity.getContentResolver(), "android_id");
            Log.e("MainActivity", "Android ID: " + androidId);
            // The UiTask of kind 5 gets this bridge and the Android ID and runs on the UI thread.
            activity.runOnUiThread(new UiTask(this, androidId, 5, false));
        } else if ("share".equals(name)) {
            Intent contentIntent = new Intent(activity, WebActivity.class);
            contentIntent.putExtra("content", data);
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            // The string read back is the same data that was put in the extra just above.
            String content = contentIntent.getStringExtra("content");
            if (!StringChecks.isEmpty(content)) {
                try {
                    // data must be a JSON object with a string field "content". For example,
                    // {"content":"hi"} shares "hi" as plain text. Invalid JSON or a missing field
                    // throws JSONException and shows the parsing toast.
                    shareIntent.putExtra("android.intent.extra.TEXT", (new JSONObject(content)).getString("content"));
                    shareIntent.setType("text/plain");
                    activity.startActivity(Intent.createChooser(shareIntent, "Choose an app to share"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Parsing JSON errors", Toast.LENGTH_SHORT).show();
                }
            }
        } else if ("scrollRefresh".equals(name)) {
            // parseBoolean is true only for "true", in any letter case. Any other value, including
            // null, disables pull-to-refresh.
            boolean enabled = Boolean.parseBoolean(data);
            activity.swipeRefreshLayout.setEnabled(enabled);
        } else {
            // Any other message is logged as an AppsFlyer event and passed to the tracker.
            if (!TextUtils.isEmpty("null")) {
                Log.e("AppsFlyerLibUtil", data);
                // The two-character text "" (an empty JSON string) is logged with an empty
                // parameter map instead of being decoded.
                if (data.equals("\"\"")) {
                    AppsFlyerLib.getInstance().logEvent(activity, name, new HashMap());
                } else {
                    try {
                        Map values = (Map) (new JsonDecoder()).decode(data);
                        // For firstrecharge and recharge, only value and currency are sent,
                        // renamed to af_revenue and af_currency. For example,
                        // {"value":9.99,"currency":"USD","x":1} logs af_revenue 9.99 and
                        // af_currency USD and drops x. Every other name logs all decoded fields.
                        if (!name.equals("firstrecharge") && !name.equals("recharge")) {
                            AppsFlyerLib.getInstance().logEvent(activity, name, values);
                        } else {
                            HashMap revenue = new HashMap();
                            revenue.put("af_revenue", values.get("value"));
                            revenue.put("af_currency", values.get("currency"));
                            AppsFlyerLib.getInstance().logEvent(activity, name, revenue);
                        }
                    } catch (Exception e) {
                        // A decode failure, or data that is not a JSON object (which fails the Map
                        // cast), is printed and no event is logged. The tracker call below still
                        // runs.
                        e.printStackTrace();
                    }
                }
            }

            // The tracker gets the raw name and data whether or not event logging above succeeded.
            EventTracker.track(name, data);
        }
    }
}
