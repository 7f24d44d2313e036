/*
 * WebView download listener that starts a view intent for the file's URL instead of downloading,
 * so another app handles the file.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

public final class DownloadActionListener implements DownloadListener {
    public final Activity activity;
    public final int kind;

    public DownloadActionListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    // The file's address is opened outside the app.
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Uri.parse does not validate the URL; startActivity throws ActivityNotFoundException when
        // no app can view it.
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
