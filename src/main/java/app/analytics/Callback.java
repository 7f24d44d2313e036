package app.analytics;

// A change listener (CallbackRegistry) or a font helper (emoji loader); no members are called.
public interface Callback {
}
