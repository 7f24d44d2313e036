/*
 * Checks MainActivity's start request, page load, broadcast receivers, retry bar and crash
 * reporting against FakeHttp. start() builds the activity and waits for its first request to be
 * recorded, because that request runs off the main thread. Tests steer outcomes by setting
 * FakeHttp.failure before a request is sent, then wait with FakeHttp.until for a load or a new
 * retry bar. Requests are checked as the recorded "METHOD url body" strings.
 */
package com.lantaTor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.*;
import android.content.*;
import android.net.*;
import android.webkit.*;

import app.ui.listeners.*;

import java.io.*;
import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Receivers are registered on this Application, and the broadcasts below are sent through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FakeHttp.install();
    }

    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this wait, assertions on requests could run before the background request has
        // been recorded.
        FakeHttp.until(() -> !FakeHttp.requests.isEmpty());
        return activity;
    }

    @Test
    public void startRequestsAndLoadsTheGameWithBridgeAndReceivers() throws Exception {
        MainActivity activity = start();
        // The page loads only after the request has been answered, so this is a second, separate
        // wait.
        FakeHttp.until(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);

        assertTrue(FakeHttp.requests.contains("GET https://game.example "));
        assertEquals("https://game.example", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("jsBridge") instanceof JsBridge);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        // The WebView sits directly inside the swipe-refresh layout.
        assertSame(activity.swipeRefreshLayout, activity.webView.getParent());
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        List<Integer> kinds = new ArrayList<>();
        // Gathers the kind of every AppBroadcastReceiver on the application; kinds 0, 1 and 2 must
        // all be present.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AppBroadcastReceiver) {
                kinds.add(((AppBroadcastReceiver) wrapper.broadcastReceiver).kind);
            }
        }
        assertTrue(kinds.containsAll(List.of(0, 1, 2)));
    }

    @Test
    public void connectivityReloadsWhenConnectedAndWarnsWhenNot() throws Exception {
        MainActivity activity = start();
        // A bar is shown first so that the connected broadcast can be seen hiding it.
        activity.showRetrySnackbar(() -> {}, "offline");
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(manager);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // An active network with internet capability counts as connected, which means one reload
        // and a hidden bar.
        shadow.setNetworkCapabilities(manager.getActiveNetwork(), capabilities);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleMainLooper();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertFalse(activity.snackbar.isShown());

        // With the default network inactive, the same broadcast shows a toast and leaves the
        // reload count at 1.
        shadow.setDefaultNetworkActive(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleMainLooper();
        assertEquals("Network disconnected.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void retryBarDismissesThroughAccessibility() throws Exception {
        MainActivity activity = start();
        activity.showRetrySnackbar(() -> {}, "offline");
        android.view.View bar = activity.snackbar.view;
        // The bar's view declares itself dismissable, and performing the dismiss action hides the
        // bar.
        assertTrue(bar.createAccessibilityNodeInfo().isDismissable());
        assertTrue(bar.performAccessibilityAction(android.view.accessibility.AccessibilityNodeInfo.ACTION_DISMISS, null));
        assertFalse(activity.snackbar.isShown());
    }

    @Test
    public void screenOnAsksThePageToReloadItsWebSocket() throws Exception {
        MainActivity activity = start();
        List<String> posted = new ArrayList<>();
        // Replaces the field with a WebView that captures posted messages; the screen-on receiver
        // reaches the replacement through this field.
        activity.webView = new WebView(activity) {
            @Override
            public void postWebMessage(WebMessage message, Uri targetOrigin) {
                posted.add(message.getData());
            }
        };
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idleMainLooper();
        assertEquals(List.of("{\"type\": \"RELOAD_WEBSOCKET\", \"data\": \"true\"}"), posted);
    }

    @Test
    public void unreachableAddressShowsRetryThatRequestsAgain() throws Exception {
        // Set before start, so the very first request throws and the bar shows the
        // network-connection text.
        FakeHttp.failure = new IOException("unreachable");
        MainActivity activity = start();
        FakeHttp.until(() -> activity.snackbar != null);
        k2.o_2 bar = activity.snackbar;
        assertTrue(bar.isShown());
        assertTrue(bar.message.getText().toString().startsWith("Please check your network connection"));

        // A non-IO failure: the retry click hides the bar, reloads once and sends one more
        // request, and then a new bar object shows "Unknown error".
        FakeHttp.failure = new IllegalStateException("bad answer");
        int requests = FakeHttp.requests.size();
        bar.action.performClick();
        assertFalse(bar.isShown());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        FakeHttp.until(() -> activity.snackbar != bar);
        assertEquals(requests + 1, FakeHttp.requests.size());
        assertEquals("Unknown error", activity.snackbar.message.getText().toString());

        // With the failure cleared, retry loads the game URL and hides the bar.
        FakeHttp.failure = null;
        activity.snackbar.action.performClick();
        FakeHttp.until(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        assertEquals("https://game.example", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.snackbar.isShown());

        // In the main screen a main-frame failure shows the network bar without reloading, unlike
        // the pop-up; a sub-resource failure shows nothing.
        int reloads = shadowOf(activity.webView).getReloadInvocations();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onReceivedError(activity.webView, BridgeTest.request("https://cdn.example/a.png", false), BridgeTest.LOOKUP_FAILED);
        assertFalse(activity.snackbar.isShown());
        client.onReceivedError(activity.webView, BridgeTest.request("https://game.example", true), BridgeTest.LOOKUP_FAILED);
        assertTrue(activity.snackbar.message.getText().toString().startsWith("Please check your network connection"));
        assertEquals(reloads, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void crashIsReportedThenPassedOn() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        // Set before start, so the crash handler installed at startup has this handler to pass
        // errors on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
        start();
        RuntimeException crash = new RuntimeException("boom");

        CrashHandler.instance.uncaughtException(Thread.currentThread(), crash);

        // Read straight after the call with no wait, so the report has already been sent by the
        // time uncaughtException returns.
        String report = FakeHttp.requests.get(FakeHttp.requests.size() - 1);
        String prefix = "POST https://game.example/player-api/appCrashReport ";
        assertTrue(report, report.startsWith(prefix));
        JSONObject body = new JSONObject(report.substring(prefix.length()));
        // errorLog is the throwable's "class: message" text, and channel is the game URL.
        assertEquals("java.lang.RuntimeException: boom", body.getString("errorLog"));
        assertEquals("https://game.example", body.getString("channel"));
        assertEquals(List.of(crash), passedOn);
    }
}
