/*
 * Reads and writes the installation entry as an id string and an int status; read falls back to a
 * null id and status 2 when nothing is stored. lock and unlock bracket an exclusive lock on
 * install.lock in the app's files directory, so each store that lock returns should be unlocked.
 */
package app.store;

import app.install.Entry;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

// The installation entry in SharedPreferences; lock() returns one holding a file lock across processes.
public final class SharedStore {
    public Object holder;
    public final SharedPreferences prefs;
    FileChannel channel;
    FileLock fileLock;

    public SharedStore(Context context) {
        this.prefs = context.getSharedPreferences("app.install", 0);
    }

    /**
     * Returns null, after releasing whatever was opened, when the file can't be opened or locked;
     * channel.lock blocks until no other holder has the lock.
     */
    public static SharedStore lock(Context context) {
        SharedStore store = new SharedStore(context);
        try {
            store.channel = new RandomAccessFile(new File(context.getFilesDir(), "install.lock"), "rw").getChannel();
            store.fileLock = store.channel.lock();
            return store;
        } catch (Exception e) {
            store.unlock();
            return null;
        }
    }

    /**
     * Skips parts that are null, so it also works on a store made by the constructor; errors while
     * releasing are ignored.
     */
    public void unlock() {
        try {
            if (fileLock != null) fileLock.release();
            if (channel != null) channel.close();
        } catch (Exception ignored) {
        }
    }

    public Entry read() {
        return new Entry(prefs.getString("id", null), prefs.getInt("status", 2));
    }

    /**
     * commit writes synchronously, so the entry is stored before write returns.
     */
    public void write(Entry entry) {
        prefs.edit().putString("id", entry.id).putInt("status", entry.status).commit();
    }
}
