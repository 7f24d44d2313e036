/*
 * WebView client for the main activity. A host lookup failure runs a kind-0 ReloadTask directly on
 * the callback thread to show the retry snackbar. Other load errors do nothing here, and HTTP
 * errors keep the default handling.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lantaTor.game.MainActivity;

public final class MainWebViewClient extends WebViewClient {
   public final MainActivity activity;

   public void onPageFinished(WebView view, String url) {
   }

   public void onPageStarted(WebView view, String url, Bitmap favicon) {
   }

   public MainWebViewClient(MainActivity activity) {
      this.activity = activity;
   }

   // When the page itself fails its host lookup, the retry bar is shown.
   public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      // Failed subresources such as images or scripts are ignored. Only the page's own lookup
      // failure counts.
      if (error.getErrorCode() == ERROR_HOST_LOOKUP && request.isForMainFrame()) {
         new ReloadTask(this.activity, 0).run();
      }
   }

   /**
    * This older callback has no request details, so any host lookup failure it receives shows the
    * retry bar.
    */
   public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      if (errorCode == ERROR_HOST_LOOKUP) {
         new ReloadTask(this.activity, 0).run();
      }
   }

   public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
      super.onReceivedHttpError(view, request, response);
   }
}
