/*
 * Runnable for the UI thread that posts a value to the WebView page as a JSON message. The owner
 * must be a JsBridge or a SignInCallback, and either one supplies the activity whose webView runs
 * the script.
 */
package app.runner;

import app.ui.listeners.JsBridge;
import app.ui.listeners.SignInCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class UiTask implements Runnable {
    public final Object owner;
    public final String value;
    public final int kind;
    public final boolean flag;

    public UiTask(Object owner, String value, int kind, boolean flag) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    // Sends the value to the page as a {"type": ..., "data": ...} message.

    public final void run() {
        String type;
        // Kind 5 sends type ANDROID_ID; every other kind, including the 6 that SignInCallback
        // uses, sends GOOGLE_ID_TOKEN.
        switch (this.kind) {
            case 5:
                type = "ANDROID_ID";
                break;
            default:
                type = "GOOGLE_ID_TOKEN";
        }
        try {
            JSONObject message = new JSONObject();
            message.put("type", type);
            message.put("data", this.value);
            // The message is serialized and then quoted, so the page receives a JSON string such
            // as "{\"type\":...}" rather than an object.
            String script = "window.postMessage(" + JSONObject.quote(message.toString()) + ", \"*\")";
            (this.owner instanceof JsBridge ? ((JsBridge) this.owner).activity : ((SignInCallback) this.owner).activity)
                    .webView.evaluateJavascript(script, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
