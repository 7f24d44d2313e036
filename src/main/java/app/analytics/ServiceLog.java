/*
 * Writes log lines under the "MeasurementService" tag through two channels, one at warning
 * priority and one at verbose priority.
 */
package app.analytics;

import android.util.Log;

public final class ServiceLog {
    public final Channel warning = new Channel(Log.WARN);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public final void write(String message) {
            Log.println(priority, "MeasurementService", message);
        }
    }
}
