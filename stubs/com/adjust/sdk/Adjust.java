// Stand-in for the Adjust attribution SDK (not served): queues events on the default instance.
package com.adjust.sdk;

public final class Adjust {
    private static final AdjustInstance defaultInstance = new AdjustInstance();

    public static AdjustInstance getDefaultInstance() {
        return defaultInstance;
    }

    public static void trackEvent(AdjustEvent event) {
        defaultInstance.handler.queue(event);
    }
}
