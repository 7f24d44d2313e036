package app.font;

// Re-reads the stored entry and publishes it.
public final class RefreshTask implements Runnable {
    public final IdManager manager;

    public RefreshTask(IdManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.publish(manager.store.read());
    }
}
