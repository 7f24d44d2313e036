/*
 * Hosts the start page in a WebView inside a pull-to-refresh layout. onCreate first installs a
 * CrashHandler as the default uncaught-exception handler. It then sets up the WebView with a
 * JavaScript bridge and registers connectivity and screen-on receivers. Finally it creates a
 * MeasurementService and checks the start URL on a background thread before loading it. If that
 * check fails, a ReloadTask or an ErrorTask is posted back to the UI thread. showRetrySnackbar
 * replaces any snackbar already shown with one whose Retry action runs the given task.
 */
package com.lantaTor.game;

import app.analytics.MeasurementService;
import app.common.Holder;
import app.ui.listeners.AppBroadcastReceiver;
import app.ui.listeners.CrashHandler;
import app.ui.listeners.ErrorTask;
import app.ui.listeners.ImmediateExecutor;
import app.ui.listeners.JsBridge;
import app.ui.listeners.MainWebViewClient;
import app.ui.listeners.ReloadTask;
import app.ui.listeners.RetryClickListener;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.credentials.CredentialManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

import k2.o_2;

public class MainActivity extends Activity {
    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public o_2 snackbar;
    public CredentialManager credentialManager;
    /**
     * The registry test expects this executor to run tasks on the calling thread.
     */
    public Executor callbackExecutor = new ImmediateExecutor(0);
    public Boolean sendLastCopyData = Boolean.FALSE;
    private AppBroadcastReceiver networkReceiver;
    private AppBroadcastReceiver screenReceiver;

    public static String buildUrl() {
        return "https://game.example";
    }

    public static void dismissSnackbar(MainActivity activity) {
        if (activity.snackbar != null) {
            activity.snackbar.a(3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CrashHandler crashHandler = new CrashHandler();
        crashHandler.context = getApplicationContext();
        // The previous default handler must be read before it is replaced, or the saved value
        // would be this handler itself.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashHandler.instance = crashHandler;
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        credentialManager = CredentialManager.create(this);

        webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Exposes the bridge to page scripts as window.jsBridge, which needs the JavaScript
        // setting enabled above.
        webView.addJavascriptInterface(new JsBridge(this), "jsBridge");
        webView.setWebViewClient(new MainWebViewClient(this));

        swipeRefreshLayout = new SwipeRefreshLayout(this);
        swipeRefreshLayout.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The refreshing state is cleared as soon as the reload is requested, so the spinner
        // doesn't wait for the page to finish loading.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            reloadPage();
            swipeRefreshLayout.setRefreshing(false);
        });
        setContentView(swipeRefreshLayout);

        networkReceiver = new AppBroadcastReceiver(this, 0);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        screenReceiver = new AppBroadcastReceiver(this, 1);
        registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        // Its constructor registers the triggers receiver; the reference itself isn't kept.
        new MeasurementService(this);

        requestUrl(buildUrl());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the two registerReceiver calls in onCreate.
        unregisterReceiver(networkReceiver);
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    public void reloadPage() {
        webView.reload();
    }

    // Checks the address off the UI thread; the WebView loads it once it answers.
    public void requestUrl(String url) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // getResponseCode performs the request; any status, even an error code, counts as
                // an answer, so the page is loaded.
                Log.i("MainActivity", "Request " + url + ": " + connection.getResponseCode());
                connection.disconnect();
                runOnUiThread(() -> webView.loadUrl(url));
            } catch (IOException e) {
                // IOException, which includes a malformed URL, goes to ReloadTask; other
                // exceptions, such as a ClassCastException from a non-HTTP URL, go to ErrorTask.
                runOnUiThread(new ReloadTask(this, 0));
            } catch (Exception e) {
                runOnUiThread(new ErrorTask(new Holder(this), 0));
            }
        }).start();
    }

    public void showRetrySnackbar(Runnable retry, String message) {
        // Dismisses any earlier snackbar first so that only one is shown at a time.
        dismissSnackbar(this);
        snackbar = o_2.make(findViewById(android.R.id.content), message);
        snackbar.setAction("Retry", new RetryClickListener(this, retry));
        snackbar.show();
    }
}
