/*
 * Holds the application context and a deleted flag; ensureAlive throws IllegalStateException once
 * deleted is true.
 */
package app.core;

import android.content.Context;

public final class AppInstance {
    public final Context context;
    public boolean deleted;

    public AppInstance(Context context) {
        this.context = context.getApplicationContext();
    }

    public void ensureAlive() {
        if (deleted) {
            throw new IllegalStateException("AppInstance was deleted");
        }
    }
}
