package app.task;

import android.net.Uri;

// A fetched font: resultCode 0 when found, uri its file.
public final class FontResult {
    public final int resultCode;
    public final Uri uri;

    public FontResult(int resultCode, Uri uri) {
        this.resultCode = resultCode;
        this.uri = uri;
    }
}
