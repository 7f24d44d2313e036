/*
 * Drives the page-to-app message bridge and the pop-up browser screen under Robolectric. Each
 * bridge test posts a named message, then checks what the app started, toasted or evaluated in the
 * page. setUp installs the fake HTTP layer before MainActivity is built, then takes the object the
 * activity registered as "jsBridge". The error constant and request builder are shared with
 * MainScreenTest for driving WebViewClient error callbacks.
 */
package com.lantaTor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.net.*;
import android.webkit.*;

import androidx.credentials.*;
import androidx.credentials.exceptions.GetCredentialUnknownException;

import app.ui.listeners.*;

import com.adjust.sdk.*;
import com.google.android.libraries.identity.googleid.*;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private MainActivity activity;
    private JsBridge bridge;

    @Before
    public void setUp() {
        // Must run before the activity is built, because building it sends the start request; it
        // also clears requests and failures left by earlier tests.
        FakeHttp.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Read from the WebView shadow rather than constructed, so the tests drive the very
        // instance the activity registered.
        bridge = (JsBridge) shadowOf(activity.webView).getJavascriptInterface("jsBridge");
    }

    /**
     * A fixed error handed to onReceivedError; the tests check only how the clients react to
     * main-frame versus sub-resource failures, not the code itself.
     */
    static final WebResourceError LOOKUP_FAILED = new WebResourceError() {
        public int getErrorCode() { return -2; }
        public CharSequence getDescription() { return "lookup"; }
    };

    /**
     * Proxies the interface so no real WebView request is needed: isForMainFrame answers the flag,
     * and every other method returns the parsed URL, so only those two calls give meaningful
     * answers.
     */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("isForMainFrame") ? mainFrame : Uri.parse(url));
    }

    private Intent post(String name, String data) throws Exception {
        bridge.postMessage(name, data);
        // Runs whatever was posted to the main looper, so effects the bridge schedules there are
        // visible before the result is read.
        ShadowLooper.idleMainLooper();
        // The started intent is consumed here, so each post sees only activities started since the
        // previous one; null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void openWindowStartsThePopUpWithTheUrl() throws Exception {
        Intent started = post("openWindow", "{\"url\":\"https://game.example/pay\"}");
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        // The whole JSON payload, not the extracted URL, travels in the "url" extra; the pop-up
        // tests below show WebActivity parsing it.
        assertEquals("{\"url\":\"https://game.example/pay\"}", started.getStringExtra("url"));
    }

    @Test
    public void openSmsStartsTheSmsAppOrSaysItCantFindOne() throws Exception {
        // With no handler for sms: registered, nothing starts and a toast says so; once one is
        // registered, the same call starts an intent whose sms_body is the message data.
        assertNull(post("openSms", "invite"));
        assertEquals("Can't find", ShadowToast.getTextOfLatestToast());

        ResolveInfo sms = new ResolveInfo();
        sms.activityInfo = new ActivityInfo();
        sms.activityInfo.packageName = "sms.app";
        sms.activityInfo.name = "Sms";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")), sms);
        assertEquals("invite", post("openSms", "invite").getStringExtra("sms_body"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signInSendsTheTokenToThePageOrShowsTheFailure() throws Exception {
        // The proxy copies the first five arguments of the credential call: index 1 is the request
        // and index 4 the result callback, which the test then invokes by hand. Returning null
        // means no real sign-in runs.
        Object[] call = new Object[5];
        activity.credentialManager = (CredentialManager) Proxy.newProxyInstance(CredentialManager.class.getClassLoader(),
                new Class<?>[] {CredentialManager.class}, (proxy, method, args) -> {
                    System.arraycopy(args, 0, call, 0, 5);
                    return null;
                });
        post("onSignInGoogle", "");
        GetGoogleIdOption option = (GetGoogleIdOption) ((GetCredentialRequest) call[1]).getCredentialOptions().get(0);
        assertEquals("YOUR_CLIENT_ID.apps.googleusercontent.com", option.getServerClientId());
        // Only the nonce's presence is checked, not its value.
        assertFalse(option.getNonce().isEmpty());

        CredentialManagerCallback<GetCredentialResponse, Exception> callback = (CredentialManagerCallback) call[4];
        // A Google ID token credential ends in JavaScript evaluated in the page that carries the
        // token.
        callback.onResult(new GetCredentialResponse(new GoogleIdTokenCredential.Builder().setId("a@b.c").setIdToken("token-1").build()));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("token-1"));

        // A password credential and an error each produce one toast, two in all, and the later one
        // is the generic failure text.
        callback.onResult(new GetCredentialResponse(new PasswordCredential("user", "secret")));
        callback.onError(new GetCredentialUnknownException("no account"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Google Sign-In failed. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageFinishedSendsTheDeviceIdAndScrollRefreshTurnsPullOff() throws Exception {
        post("onPageFinished", "");
        // The message sets sendLastCopyData and evaluates a window.postMessage script that
        // includes ANDROID_ID.
        assertTrue(activity.sendLastCopyData);
        String script = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("window.postMessage(") && script.contains("ANDROID_ID"));

        // The data string "false" disables pull-to-refresh on the swipe layout.
        post("scrollRefresh", "false");
        assertFalse(activity.swipeRefreshLayout.isEnabled());
    }

    @Test
    public void shareOpensTheChooserOrSaysTheJsonIsBad() throws Exception {
        // The chooser's wrapped EXTRA_INTENT carries the "content" field as its text; invalid JSON
        // starts nothing and shows a toast instead.
        Intent shared = post("share", "{\"content\":\"come play\"}").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("come play", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(post("share", "not json"));
        assertEquals("Parsing JSON errors", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherMessagesGoToTheTracker() throws Exception {
        // This event list belongs to a static default instance that lives for the whole JVM, so it
        // is cleared first to make index 0 the event this post queues.
        List<AdjustEvent> queued = Adjust.getDefaultInstance().handler.events;
        queued.clear();
        // A name with no handling of its own, here recharge, is queued as an event whose token is
        // the name and whose only callback parameter "data" holds the raw payload.
        post("recharge", "{\"value\":\"9.99\",\"currency\":\"USD\"}");
        assertEquals("recharge", queued.get(0).eventToken);
        assertEquals(Map.of("data", "{\"value\":\"9.99\",\"currency\":\"USD\"}"), queued.get(0).callbackParameters);
    }

    @Test
    public void popUpLoadsItsUrlAndHandsErrorsBackDownloadsAndLinksOn() {
        // The pop-up pulls "url" out of the JSON extra; the extra "n" array does not stop the page
        // from loading.
        Intent intent = new Intent().putExtra("url", "{\"url\":\"https://game.example/pay\",\"n\":[1.5]}");
        WebActivity popUp = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = popUp.webView;
        assertEquals("https://game.example/pay", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A sub-resource failure causes no reload, and two main-frame failures in a row cause
        // exactly one.
        client.onReceivedError(webView, request("https://cdn.example/a.png", false), LOOKUP_FAILED);
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        client.onReceivedError(webView, request("https://game.example/pay", true), LOOKUP_FAILED);
        client.onReceivedError(webView, request("https://game.example/pay", true), LOOKUP_FAILED);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // A download is handed to another activity with the file URL as its data.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://game.example/a.apk", "", "", "", 1);
        assertEquals("https://game.example/a.apk", shadowOf(popUp).getNextStartedActivity().getDataString());
        // When there is history, back goes back inside the WebView instead of closing the screen.
        shadowOf(webView).setCanGoBack(true);
        popUp.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        // A main-frame navigation to pay.example is claimed by the client, opened in another
        // activity, and ends the pop-up.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://pay.example/x", true)));
        assertEquals("https://pay.example/x", shadowOf(popUp).getNextStartedActivity().getDataString());
        assertTrue(popUp.isFinishing());
    }

    @Test
    public void popUpClosesOnBackOrWithoutUrl() {
        Intent intent = new Intent().putExtra("url", "{\"url\":\"https://game.example/pay\"}");
        WebActivity popUp = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // With no history, back finishes the screen with RESULT_OK; with no url extra, the pop-up
        // finishes during create.
        popUp.onBackPressed();
        assertTrue(popUp.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(popUp).getResultCode());
        assertTrue(Robolectric.buildActivity(WebActivity.class, new Intent()).create().get().isFinishing());
    }
}
