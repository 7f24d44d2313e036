package com.lantaTor.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.webkit.WebMessage;
import android.webkit.WebView;

import app.ui.listeners.AppBroadcastReceiver;
import app.ui.listeners.CrashHandler;
import app.ui.listeners.JsBridge;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FakeHttp.install();
    }

    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FakeHttp.until(() -> !FakeHttp.requests.isEmpty());
        return activity;
    }

    @Test
    public void startRequestsAndLoadsTheGameWithBridgeAndReceivers() throws Exception {
        MainActivity activity = start();
        FakeHttp.until(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);

        assertEquals("GET https://game.example ", FakeHttp.requests.get(0));
        assertEquals("https://game.example", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(shadowOf(activity.webView).getJavascriptInterface("jsBridge") instanceof JsBridge);
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertSame(activity.swipeRefreshLayout, activity.webView.getParent());
        assertSame(CrashHandler.instance, Thread.getDefaultUncaughtExceptionHandler());
        List<Integer> kinds = new ArrayList<>();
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
        activity.showRetrySnackbar(() -> {}, "offline");
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        ShadowConnectivityManager shadow = shadowOf(manager);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadow.setNetworkCapabilities(manager.getActiveNetwork(), capabilities);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleMainLooper();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        assertFalse(activity.snackbar.isShown());

        shadow.setDefaultNetworkActive(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleMainLooper();
        assertEquals("Network disconnected.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    @Test
    public void screenOnAsksThePageToReloadItsWebSocket() throws Exception {
        MainActivity activity = start();
        List<String> posted = new ArrayList<>();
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
        FakeHttp.failure = new IOException("unreachable");
        MainActivity activity = start();
        FakeHttp.until(() -> activity.snackbar != null);
        k2.o_2 bar = activity.snackbar;
        assertTrue(bar.isShown());
        assertTrue(bar.message.getText().toString().startsWith("Please check your network connection"));

        FakeHttp.failure = new IllegalStateException("bad answer");
        bar.action.performClick();
        assertFalse(bar.isShown());
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        FakeHttp.until(() -> activity.snackbar != bar);
        assertEquals(2, FakeHttp.requests.size());
        assertEquals("Unknown error", activity.snackbar.message.getText().toString());

        FakeHttp.failure = null;
        activity.snackbar.action.performClick();
        FakeHttp.until(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        assertEquals("https://game.example", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.snackbar.isShown());
    }

    @Test
    public void crashIsReportedThenPassedOn() throws Exception {
        List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
        start();
        RuntimeException crash = new RuntimeException("boom");

        CrashHandler.instance.uncaughtException(Thread.currentThread(), crash);

        String report = FakeHttp.requests.get(FakeHttp.requests.size() - 1);
        String prefix = "POST https://game.example/player-api/appCrashReport ";
        assertTrue(report, report.startsWith(prefix));
        JSONObject body = new JSONObject(report.substring(prefix.length()));
        assertEquals("java.lang.RuntimeException: boom", body.getString("errorLog"));
        assertEquals("https://game.example", body.getString("channel"));
        assertEquals(List.of(crash), passedOn);
    }
}
