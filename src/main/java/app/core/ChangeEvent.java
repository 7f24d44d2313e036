package app.core;

// The event type CallbackRegistry files its callbacks under.
public final class ChangeEvent {
}
