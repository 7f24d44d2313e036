/*
 * One receiver type serves three roles picked by kind. Kind 0 reacts to connectivity changes for
 * MainActivity. Kind 1 asks the page to reconnect its websocket when the screen turns on. Kind 2,
 * set by the MeasurementService constructor, handles the measurement triggers broadcast. The
 * activity constructor must be given 0 or 1, because any other value reaches the branch that casts
 * owner to MeasurementService.
 */
package app.ui.listeners;

import app.analytics.Flags;
import app.analytics.MeasurementService;
import app.analytics.Scheduler;
import app.analytics.ServiceLog;
import app.job.Job;
import app.net.NetworkSync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebMessage;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.zzpz;
import com.lantaTor.game.MainActivity;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public AppBroadcastReceiver(MeasurementService service) {
        this.kind = 2;
        this.owner = service;
    }

    public AppBroadcastReceiver(MainActivity activity, int kind) {
        this.kind = kind;
        this.owner = activity;
    }

    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                // "connectivity" is the name of the platform connectivity service, so the cast to
                // ConnectivityManager holds.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                Network activeNetwork = connectivityManager.getActiveNetwork();
                MainActivity activity = (MainActivity) this.owner;
                // The device counts as connected only when there is an active network whose
                // capabilities include internet. No active network, null capabilities, or a
                // network without that capability all fall through to the disconnected toast.
                if (activeNetwork != null) {
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                    if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        Log.d("MainActivity", "Network is connected.");
                        // On reconnect the page is reloaded, the sync runs and the snackbar is
                        // dismissed, then the method returns so the disconnect path is skipped.
                        activity.reloadPage();
                        NetworkSync.sync(context);
                        MainActivity.dismissSnackbar(activity);
                        return;
                    }
                }

                Log.d("MainActivity", "Network is disconnected.");
                Toast.makeText(activity, "Network disconnected.", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                // Every other action is ignored. For screen-on, the page receives a JSON message
                // with type RELOAD_WEBSOCKET and data "true".
                if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                    ((MainActivity) this.owner).webView.postWebMessage(new WebMessage("{\"type\": \"RELOAD_WEBSOCKET\", \"data\": \"true\"}"), Uri.EMPTY);
                }

                return;
            default:
                MeasurementService service = (MeasurementService) this.owner;
                ServiceLog logger;
                // Each rejected broadcast (null intent, null action, unknown action) logs its own
                // warning and returns. ensureInitialized runs on the logger before each use.
                if (intent == null) {
                    logger = service.logger;
                    MeasurementService.ensureInitialized(logger);
                    logger.warning.write("App receiver called with null intent");
                    return;
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        logger = service.logger;
                        MeasurementService.ensureInitialized(logger);
                        logger.warning.write("App receiver called with null action");
                        return;
                    } else if (!action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        logger = service.logger;
                        MeasurementService.ensureInitialized(logger);
                        logger.warning.write("App receiver called with unknown action");
                        return;
                    } else if (zzpz.zza() && service.config.isEnabled(null, Flags.TRIGGERS_AVAILABLE)) {
                        ServiceLog triggerLogger = service.logger;
                        MeasurementService.ensureInitialized(triggerLogger);
                        triggerLogger.verbose.write("App receiver notified triggers are available");
                        Scheduler scheduler = service.scheduler;
                        MeasurementService.ensureInitialized(scheduler);
                        Job job = new Job(6);
                        job.target = service;
                        scheduler.post(job);
                        return;
                    } else {
                        return;
                    }
                }
        }
    }
}
