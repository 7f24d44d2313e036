package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

// Flag values from the app's "measurement" settings, else the flag's default.
public final class Config {
    private final SharedPreferences prefs;

    public Config(Context context) {
        this.prefs = context.getSharedPreferences("measurement", Context.MODE_PRIVATE);
    }

    // appId: the app the flag is asked for (null: this app).
    public final boolean isEnabled(String appId, Flags flag) {
        return prefs.getBoolean(flag.name(), flag.defaultValue);
    }
}
