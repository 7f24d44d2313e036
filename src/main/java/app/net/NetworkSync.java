package app.net;

import app.font.FontLoadTask;

import android.content.Context;

public final class NetworkSync {
    // Hands the attribution SDK's pending work on, off the UI thread.
    public static void sync(Context context) {
        new Thread(new FontLoadTask(context, 7)).start();
    }
}
