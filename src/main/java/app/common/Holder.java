package app.common;

// A mutable reference handed to posted tasks.
public final class Holder {
    public Object value;

    public Holder(Object value) {
        this.value = value;
    }
}
