/*
 * An uncaught-exception handler that tries to post a crash report over HTTP before the process
 * dies. uncaughtException starts a separate thread running a CrashReportTask with a latch, waits
 * on that latch for a bounded time, then passes the error on to defaultHandler or kills the
 * process. reportCrash posts a JSON body with the device's Android ID, the error's toString and
 * the current time. Its failures are logged rather than thrown. context must be set before a
 * report is made.
 */
package app.ui.listeners;

import app.text.Texts;

import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context context;

    public final void reportCrash(Throwable error) {
        String deviceId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        HttpURLConnection connection = null;
        String host;
        try {
            // Only the host is kept, so the endpoint is always https on that host under
            // /player-api/appCrashReport. A malformed URL leaves host null and the report is
            // skipped.
            host = new URL("https://game.example").getHost();
        } catch (Exception e) {
            Log.e("CrashHandler", "Failed to parse domain from URL: https://game.example", e);
            host = null;
        }

        if (host != null && !host.isEmpty()) {
            String apiUrl = Texts.concat("https://", host, "/player-api/appCrashReport");
            // The values are JSON-quoted so quotes or line breaks in them keep the body valid.
            String body = String.format("{\"channel\":%s,\"deviceId\":%s,\"errorLog\":%s,\"occurredTime\":%d}",
                    JSONObject.quote("https://game.example"), JSONObject.quote(deviceId),
                    JSONObject.quote(error.toString()), System.currentTimeMillis());
            Log.i("CrashHandler", "API URL: " + apiUrl);
            Log.i("CrashHandler", "Request Body: ".concat(body));

            try {
                URL url = new URL(apiUrl);
                Log.i("CrashHandler", apiUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setRequestProperty("Accept", "application/json");
                connection.setDoOutput(true);
                // The try-with-resources closes the output stream before the response is read.
                // getResponseCode then completes the request and waits for the server's status.
                try (OutputStream outputStream = connection.getOutputStream()) {
                    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                    outputStream.write(bytes, 0, bytes.length);
                }

                int responseCode = connection.getResponseCode();
                // Only 200 counts as success. For example, a 201 or 204 response is logged as a
                // failure.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    Log.i("CrashHandler", "Crash report sent successfully");
                } else {
                    Log.e("CrashHandler", "Failed to send crash report. HTTP Code: " + responseCode);
                }
            } catch (Exception e) {
                Log.e("CrashHandler", "Error while sending crash report", e);
            } finally {
                // The connection is disconnected whether the send succeeded, got a non-200 code or
                // threw.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } else {
            Log.e("CrashHandler", "Domain is null or empty, skipping crash report");
        }

        // The crash is logged at the end on every path, whether or not a report was sent.
        Log.e("CrashHandler", "Crash occurred", error);
    }

    // Gives the report up to ten seconds before the crash is passed on.
    public final void uncaughtException(Thread thread, Throwable error) {
        CountDownLatch latch = new CountDownLatch(1);
        (new Thread(new CrashReportTask(this, error, latch, 0))).start();

        try {
            // The result of await is ignored. After ten seconds, or on interrupt, the handler goes
            // on even if the report thread hasn't finished.
            latch.await(10L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.e("CrashHandler", "Waiting for crash info saving interrupted", e);
        }

        // A saved handler gets the crash for the platform's normal handling. Without one, the
        // process kills itself, and exit(1) follows as a fallback.
        Thread.UncaughtExceptionHandler handler = this.defaultHandler;
        if (handler != null) {
            handler.uncaughtException(thread, error);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
