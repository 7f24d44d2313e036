/*
 * Ties the installation store to an app instance and an executor; currentId is volatile, so a
 * value published on one thread is seen by readers on another.
 */
package app.font;

import app.core.AppInstance;
import app.install.Entry;
import app.store.SharedStore;

import java.util.UUID;
import java.util.concurrent.Executor;

// Keeps the installation id; FontLoadTask kind 0 creates it once and publishes it.
public final class IdManager {
    public static final Object LOCK = new Object();
    public final AppInstance appInstance;
    public final SharedStore store;
    public final Executor executor;
    public volatile String currentId;

    public IdManager(AppInstance appInstance, Executor executor) {
        this.appInstance = appInstance;
        this.store = new SharedStore(appInstance.context);
        this.executor = executor;
    }

    /**
     * Ignores the entry; each call returns a fresh random UUID string.
     */
    public String generateId(Entry entry) {
        return UUID.randomUUID().toString();
    }

    public void publish(Entry entry) {
        this.currentId = entry.id;
    }
}
