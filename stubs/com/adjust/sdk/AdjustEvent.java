// Stand-in for the Adjust attribution SDK (not served): an event with its callback parameters.
package com.adjust.sdk;

import java.util.LinkedHashMap;

public final class AdjustEvent {
    public final String eventToken;
    public final LinkedHashMap<String, String> callbackParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addCallbackParameter(String key, String value) {
        callbackParameters.put(key, value);
    }
}
