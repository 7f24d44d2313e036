// Stand-in for the Adjust attribution SDK (not served): the instance holding the event handler.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

public final class AdjustInstance {
    public final ActivityHandler handler = new ActivityHandler();

    // Sends the default instance's pending work.
    public static void a(Context context) {
        Log.i("Adjust", "sending pending work for " + context.getPackageName());
        ActivityHandler.b(Adjust.getDefaultInstance().handler);
    }
}
