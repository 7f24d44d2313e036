// Stand-in for the Adjust attribution SDK (not served): queues events and sends (logs) them.
package com.adjust.sdk;

import android.util.Log;

import java.util.ArrayList;

public final class ActivityHandler {
    public final ArrayList<AdjustEvent> events = new ArrayList<>();

    synchronized void queue(AdjustEvent event) {
        events.add(event);
    }

    public static void b(ActivityHandler handler) {
        synchronized (handler) {
            for (AdjustEvent event : handler.events) {
                Log.i("Adjust", "event " + event.eventToken + " " + event.callbackParameters);
            }
            handler.events.clear();
        }
    }
}
