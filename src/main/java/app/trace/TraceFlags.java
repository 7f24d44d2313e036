package app.trace;

public final class TraceFlags {
    public static int level;
}
