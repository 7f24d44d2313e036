// Stand-in for emoji2's font request loader (build name o_2): fetches the font from the file it was given.
package androidx.emoji2.text;

import android.content.Context;
import android.net.Uri;

import app.analytics.Callback;
import app.task.FontResult;
import app.util.LoadCallback;

public final class o_2 {
    public final Context a;
    public final Callback c;
    public final Object d = new Object();
    public LoadCallback h;
    public final Uri uri;

    public o_2(Context a, Callback c, Uri uri, LoadCallback h) {
        this.a = a;
        this.c = c;
        this.uri = uri;
        this.h = h;
    }

    // Result code 1 (not found) without a font file.
    public FontResult d() {
        return new FontResult(uri == null ? 1 : 0, uri);
    }

    public void b() {
        synchronized (d) {
            h = null;
        }
    }
}
