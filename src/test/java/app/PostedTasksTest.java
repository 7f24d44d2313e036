/*
 * Robolectric tests that run FontLoadTask and DeferredTask directly with various kinds and
 * targets, then check each effect. The effects covered are installation id creation, sign-in
 * failure toasts, menu invalidation and fully-drawn reporting, and emoji font loading. They also
 * cover attribution queue sending, toolbar overflow, deferred callbacks and scrolling, and an
 * executor kept by the registry.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.view.*;

import androidx.activity.*;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.*;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.*;
import app.common.Holder;
import app.core.*;
import app.data.CallbackRegistry;
import app.emoji.EmojiMetadata;
import app.font.*;
import app.store.SharedStore;
import app.task.*;
import app.ui.listeners.*;
import app.util.LoadCallback;
import app.widget.ScrollLayout;

import com.adjust.sdk.*;
import com.google.android.material.datepicker.j;
import com.lantaTor.game.MainActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class PostedTasksTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Counts invalidateOptionsMenu calls instead of rebuilding a menu, so the kind 3 test can
     * assert exactly one call.
     */
    public static class MenuActivity extends Activity {
        int invalidated;

        @Override
        public void invalidateOptionsMenu() {
            invalidated++;
        }
    }

    @Test
    public void installationIdIsMadeOnceThenKept() {
        IdManager manager = new IdManager(new AppInstance(ctx), new ImmediateExecutor(0));
        new FontLoadTask(manager, 0).run();
        String id = manager.currentId;
        assertNotNull(id);
        // A second run must keep the first id, and the stored status must be 3, the id-generated
        // value.
        new FontLoadTask(manager, 0).run();
        assertEquals(id, manager.currentId);
        assertEquals(3, manager.store.read().status);
    }

    @Test
    public void signInFailureToasts() {
        SignInCallback callback = new SignInCallback(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Kind 1 mirrors onError and kind 2 mirrors the non-token onResult path; each is expected
        // to show one toast.
        new FontLoadTask(new Holder(callback), 1).run();
        SharedStore store = new SharedStore(ctx);
        store.holder = new Holder(callback);
        new FontLoadTask(store, 2).run();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Google Sign-In failed. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuIsRebuiltAndFullyDrawnReported() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).get();
        // Kind 3 should invalidate the activity's menu exactly once.
        new FontLoadTask(new f_2(activity), 3).run();
        assertEquals(1, activity.invalidated);

        g_2 reporter = new g_2();
        int[] runs = {0};
        reporter.callbacks.add(() -> runs[0]++);
        // Kind 4 should mark the reporter as reported and run its registered callback once.
        new FontLoadTask(reporter, 4).run();
        assertTrue(reporter.reported);
        assertEquals(1, runs[0]);
    }

    private Object loadFont(int mapTag) throws Exception {
        // Builds a minimal font: table count 1 at byte 4, a 'meta' record at byte 12 pointing to
        // offset 28, the map count at 40, one map at 44, and the four data bytes at 56.
        ByteBuffer b = ByteBuffer.allocate(60);
        b.putInt(0x00010000).putShort((short) 1).position(12);
        b.putInt(0x6D657461).putInt(0).putInt(28).putInt(32); // 'meta' at 28
        b.putInt(1).putInt(0).putInt(0).putInt(1).putInt(mapTag).putInt(28).putInt(4).put("EMJI".getBytes());
        File file = new File(ctx.getCacheDir(), "font.ttf");
        Files.write(file.toPath(), b.array());
        Object[] got = {null};
        LoadCallback callback = new LoadCallback() {
            public void onLoaded(EmojiMetadata metadata) { got[0] = metadata; }
            public void onFailed(Throwable error) { got[0] = error; }
        };
        // Kind 5 is expected to hand the callback either the metadata or the error.
        new FontLoadTask(new o_2(ctx, new Callback() {}, Uri.fromFile(file), callback), 5).run();
        return got[0];
    }

    @Test
    public void emojiFontLoads() throws Exception {
        EmojiMetadata metadata = (EmojiMetadata) loadFont(0x456D6A69); // 'Emji'
        assertNotNull(metadata.typeface);
        byte[] data = new byte[4];
        metadata.data.get(data);
        assertEquals("EMJI", new String(data));
        // With another map tag there is no 'Emji' map, so the IOException from readMetadata is
        // expected to reach onFailed.
        assertTrue(loadFont(0x61626364) instanceof java.io.IOException); // no 'Emji' map
    }

    @Test
    public void attributionQueueIsSent() {
        ActivityHandler handler = Adjust.getDefaultInstance().handler;
        Adjust.trackEvent(new AdjustEvent("tok6"));
        // Kind 6 with the SDK's handler and kind 7 with a context should each leave no queued
        // events, and the tok7 event should appear in the SDK's log.
        new FontLoadTask(handler, 6).run();
        assertTrue(handler.events.isEmpty());
        Adjust.trackEvent(new AdjustEvent("tok7"));
        new FontLoadTask(ctx, 7).run();
        assertTrue(handler.events.isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Adjust").stream().anyMatch(l -> l.msg.contains("tok7")));
    }

    @Test
    public void toolbarShowsOverflow() {
        Toolbar toolbar = new Toolbar(Robolectric.buildActivity(Activity.class).setup().get());
        // Kind 8 on a toolbar is expected to show a popup menu.
        new FontLoadTask(toolbar, 8).run();
        assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
    }

    @Test
    public void deferredTasks() {
        int[] got = {0};
        // The value 7 is expected to reach the ResultCallback wrapped in the holder.
        new DeferredTask(new Holder((app.compat.ResultCallback) r -> got[0] = r), 7, 0).run();
        assertEquals(7, got[0]);

        h_2 init = new h_2() { public void a() { got[0]++; } };
        // Only one of these two runs should call a(), taking the count from 7 to 8.
        new DeferredTask(List.of(init), 1, null).run();
        new DeferredTask(List.of(init), 0, new Exception()).run();
        assertEquals(8, got[0]);

        j picker = new j(ctx);
        RecyclerView list = picker.l = new RecyclerView(ctx);
        // Three 100-pixel rows with tops at 0, 100 and 200, in a list 100 pixels tall, so only the
        // first row is visible.
        for (int i = 0; i < 3; i++) {
            View item = new View(ctx);
            list.addView(item);
            item.layout(0, i * 100, 100, i * 100 + 100);
        }
        list.layout(0, 0, 100, 100);
        // With no ScrollLayout on the list, scrolling to item 2 is expected only to log under
        // RecyclerView.
        new DeferredTask(picker, 2, 2).run();
        assertFalse(ShadowLog.getLogsForTag("RecyclerView").isEmpty());
        // Item 2 spans 200 to 300 below the visible 0 to 100, so ScrollLayout scrolls to 300 - 100
        // = 200.
        list.p = new ScrollLayout();
        new DeferredTask(picker, 2, 2).run();
        // Advances the main looper so the scroll animation finishes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(200, list.getScrollY());
    }

    @Test
    public void registryKeepsExecutorAndItRunsInline() {
        CallbackRegistry registry = new CallbackRegistry();
        ImmediateExecutor executor = new ImmediateExecutor(0);
        Callback callback = new Callback() {};
        registry.register(executor, callback);
        // The registry should file the executor under ChangeEvent, keyed by the callback.
        assertSame(executor, ((Map) registry.handlers.get(ChangeEvent.class)).get(callback));
        Thread[] ran = {null};
        // The executor is expected to run the task on the calling thread.
        executor.execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);
    }
}
