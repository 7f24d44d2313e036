/*
 * WebView client for WebActivity. Every link navigation is handed to an external VIEW intent and
 * the screen is closed. A failed host lookup is retried at most once for each client instance.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantaTor.game.WebActivity;

public final class WebViewLinkClient extends WebViewClient {
   public final WebActivity activity;
   public final String url;
   /**
    * Set on the first reload and never cleared, so a second lookup failure is left to the WebView.
    */
   private boolean reloaded;

   public WebViewLinkClient(WebActivity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   // Links are opened outside the app and this screen is closed.
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      WebActivity activity = this.activity;
      Uri target = request.getUrl();
      Log.e("TAG", " url  = " + this.url);

      try {
         Intent viewIntent = new Intent("android.intent.action.VIEW", target);
         activity.startActivity(viewIntent);
         activity.finish();
         return true;
      } catch (Exception e) {
         // Also returns true when no app can open the link. The WebView then never loads it
         // itself, and the activity stays open.
         return true;
      }
   }

   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      // A host lookup failure of the page itself is reloaded once.
      if (error.getErrorCode() == ERROR_HOST_LOOKUP && request.isForMainFrame() && !this.reloaded) {
         this.reloaded = true;
         view.reload();
      }
   }

   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      // This older callback has no request, so any host lookup failure counts, and it shares the
      // same one-time flag.
      if (errorCode == ERROR_HOST_LOOKUP && !this.reloaded) {
         this.reloaded = true;
         view.reload();
      }
   }
}
