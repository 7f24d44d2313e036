/*
 * Checks the triggers-available broadcast path. Setting up MainActivity creates a
 * MeasurementService, whose receiver is expected to react to the action. On that action it runs a
 * job on the scheduler, and the job queues a timestamp. Bad intents are expected only to log
 * warnings, and a disabled flag is expected to queue nothing.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;

import app.ui.listeners.*;

import com.lantaTor.game.MainActivity;

import java.util.*;
import java.util.concurrent.*;
import java.util.stream.Collectors;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    private static final String ACTION = "com.google.android.gms.measurement.TRIGGERS_AVAILABLE";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Setting up the activity registers the receiver; the first receiver matching the action is
     * returned.
     */
    private AppBroadcastReceiver start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return (AppBroadcastReceiver) shadowOf(app).getReceiversForIntent(new Intent(ACTION)).get(0);
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("MeasurementService").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void triggersBroadcastRunsJobOnScheduler() throws Exception {
        MeasurementService service = (MeasurementService) start().owner;
        app.sendBroadcast(new Intent(ACTION));
        // The job runs on the scheduler's own thread, so poll waits up to five seconds for its
        // timestamp.
        ShadowLooper.idleMainLooper();
        assertNotNull(service.pendingTriggers.poll(5, TimeUnit.SECONDS));
        assertEquals("App receiver notified triggers are available", logs().get(0));
    }

    @Test
    public void warningsAndFlagOffRunNothing() {
        AppBroadcastReceiver receiver = start();
        receiver.onReceive(app, null);
        receiver.onReceive(app, new Intent());
        receiver.onReceive(app, new Intent("other"));
        // Stores the flag as false under its enum name, the key Config reads, so the broadcast
        // should queue nothing.
        app.getSharedPreferences("measurement", 0).edit().putBoolean("TRIGGERS_AVAILABLE", false).commit();
        app.sendBroadcast(new Intent(ACTION));
        ShadowLooper.idleMainLooper();
        // Only the three warnings should be logged, in the order the bad intents were sent.
        assertEquals(List.of("App receiver called with null intent", "App receiver called with null action",
                "App receiver called with unknown action"), logs());
        assertEquals(0, ((MeasurementService) receiver.owner).pendingTriggers.size());
    }
}
