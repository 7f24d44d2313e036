package app.analytics;

import app.ui.listeners.AppBroadcastReceiver;

import android.content.Context;
import android.content.IntentFilter;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class MeasurementService {
    public final ServiceLog logger;
    public final Config config;
    public final Scheduler scheduler;
    // Times at which triggers were reported available, waiting to be fetched.
    public final BlockingQueue<Long> pendingTriggers = new LinkedBlockingQueue<>();

    public MeasurementService(Context context) {
        context = context.getApplicationContext();
        logger = new ServiceLog();
        config = new Config(context);
        scheduler = new Scheduler();
        AppBroadcastReceiver receiver = new AppBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
        // The broadcast comes from the measurement SDK, outside the app.
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void ensureInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    // Job kind 6, on the scheduler's thread.
    public final void onTriggersAvailable() {
        pendingTriggers.add(System.currentTimeMillis());
        logger.verbose.write("Triggers pending: " + pendingTriggers.size());
    }
}
