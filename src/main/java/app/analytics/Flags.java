package app.analytics;

// Measurement feature flags, keyed by name in the app's settings.
public enum Flags {
    TRIGGERS_AVAILABLE(true);

    public final boolean defaultValue;

    Flags(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }
}
