/*
 * A single Runnable whose constructor kind picks one of several unrelated jobs, and payload is
 * cast to the type that job expects. A kind that doesn't match the payload's type fails with
 * ClassCastException when run. Kind 0 gives a stored entry an id under two locks and then
 * publishes it. Kind 5 fetches an emoji font, builds its metadata and reports the outcome to a
 * load callback. The remaining kinds show a sign-in failure toast or forward to a method on the
 * payload.
 */
package app.font;

import app.analytics.Callback;
import app.common.Holder;
import app.core.AppInstance;
import app.emoji.EmojiMetadata;
import app.install.Entry;
import app.io.FileMapper;
import app.model.EntryBuilder;
import app.store.SharedStore;
import app.task.FontResult;
import app.trace.Tracer;
import app.typeface.TypefaceFactory;
import app.ui.listeners.SignInCallback;
import app.util.Checks;
import app.util.LoadCallback;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.o_2;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustInstance;

import java.nio.MappedByteBuffer;

public final class FontLoadTask implements Runnable {
    public final int kind;
    public final Object payload;

    public FontLoadTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Success goes to onLoaded of the callback held in loader.h. Any Throwable from the fetch, the
     * result check or the build goes to its onFailed instead. loader.b() is called after either
     * path.
     */
    private void fetchFonts() {
        o_2 loader = (o_2) this.payload;
        synchronized (loader.d) {
            // If no callback is held when the task starts, nothing is fetched.
            if (loader.h == null) {
                return;
            }
        }

        try {
            FontResult font = loader.d();
            int resultCode = font.resultCode;
            if (resultCode == 2) {
                synchronized (loader.d) {
                }
            }

            // Only result code 0 goes on. For example, 1 throws "fetchFonts result is not OK.
            // (1)", and the outer catch passes that error to onFailed.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }

            EmojiMetadata metadata;
            try {
                Tracer.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Callback helper = loader.c;
                Context context = loader.a;
                helper.getClass();
                FontResult[] fonts = {font};
                Typeface typeface = TypefaceFactory.impl.create(context, fonts, 0);
                MappedByteBuffer buffer = FileMapper.map(loader.a, font.uri);
                // A null mapped buffer and a null typeface both end the load with the same "Unable
                // to open file." error.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }

                try {
                    Tracer.begin("EmojiCompat.MetadataRepo.create");
                    metadata = new EmojiMetadata(typeface, Checks.readMetadata(buffer));
                } catch (Throwable createError) {
                    // Closes the MetadataRepo.create section before rethrowing, so each begin
                    // still has a matching end when metadata parsing fails.
                    Tracer.end();
                    throw createError;
                }

                // Closes the MetadataRepo.create section on success. The buildTypeface section is
                // closed after this try.
                Tracer.end();
            } catch (Throwable buildError) {
                // Any failure inside the build closes the buildTypeface section before the error
                // reaches the outer catch.
                Tracer.end();
                throw buildError;
            }

            Tracer.end();
            // The callback is read again under the same lock instead of reusing the value checked
            // at the start. If it is null by now, the result is dropped.
            synchronized (loader.d) {
                LoadCallback callback = loader.h;
                if (callback != null) {
                    callback.onLoaded(metadata);
                }
            }

            loader.b();
        } catch (Throwable error) {
            synchronized (loader.d) {
                LoadCallback callback = loader.h;
                if (callback != null) {
                    callback.onFailed(error);
                }
            }

            loader.b();
        }
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                IdManager manager = (IdManager) this.payload;
                Entry entry;
                // IdManager.LOCK and the store lock are both held across the read and the write,
                // so the status check and the update happen as one step. The store lock is
                // released in finally even if read or write throws, and a null lock is skipped.
                synchronized (IdManager.LOCK) {
                    AppInstance appInstance = manager.appInstance;
                    appInstance.ensureAlive();
                    SharedStore storeLock = SharedStore.lock(appInstance.context);

                    try {
                        entry = manager.store.read();
                        int status = entry.status;
                        // Statuses 1 and 2 get a fresh id and move to 3. For example, an entry
                        // read with status 2 is rebuilt with the generated id and status 3, then
                        // written back. Any other status is published unchanged.
                        if (status == 2 || status == 1) {
                            String id = manager.generateId(entry);
                            SharedStore store = manager.store;
                            EntryBuilder builder = entry.toBuilder();
                            builder.id = id;
                            builder.setStatus(3);
                            entry = builder.build();
                            store.write(entry);
                        }
                    } finally {
                        if (storeLock != null) {
                            storeLock.unlock();
                        }
                    }
                }

                // Publishing and scheduling the RefreshTask happen only after both locks are
                // released.
                manager.publish(entry);
                manager.executor.execute(new RefreshTask(manager));
                return;
            case 1:
                // Kinds 1 and 2 show the same toast and differ only in how the SignInCallback's
                // activity is reached: through a Holder directly, or through a SharedStore's
                // holder.
                Toast.makeText(((SignInCallback) ((Holder) this.payload).value).activity, "Google Sign-In failed. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                Toast.makeText(((SignInCallback) ((Holder) ((SharedStore) this.payload).holder).value).activity, "Google Sign-In failed. Please try again.", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                ((androidx.activity.f_2) this.payload).invalidateMenu();
                return;
            case 4:
                androidx.activity.g_2.a((androidx.activity.g_2) this.payload);
                return;
            case 5:
                this.fetchFonts();
                return;
            case 6:
                ActivityHandler.b((ActivityHandler) this.payload);
                return;
            case 7:
                AdjustInstance.a((Context) this.payload);
                return;
            default:
                ((Toolbar) this.payload).m();
        }
    }
}
