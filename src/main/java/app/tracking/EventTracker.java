package app.tracking;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

public final class EventTracker {
    // Hands the page's event to the attribution SDK.
    public static void track(String name, String data) {
        AdjustEvent event = new AdjustEvent(name);
        event.addCallbackParameter("data", data);
        Adjust.trackEvent(event);
    }
}
