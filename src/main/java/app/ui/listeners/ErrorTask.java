/*
 * Two-step retry for MainActivity. Kind 0 shows a retry snackbar with "Unknown error" whose action
 * is a kind-1 task. Kind 1 reloads the page and then requests a freshly built URL. Every kind
 * other than 0 reloads.
 */
package app.ui.listeners;

import app.common.Holder;

import com.lantaTor.game.MainActivity;

public final class ErrorTask implements Runnable {
   public final int kind;
   public final Holder holder;

   public ErrorTask(Holder holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   public final void run() {
      Holder holder = this.holder;
      switch (this.kind) {
         case 0:
            ErrorTask retry = new ErrorTask(holder, 1);
            String message = "Unknown error";
            ((MainActivity) holder.value).showRetrySnackbar(retry, message);
            break;
         default:
            MainActivity activity = (MainActivity) holder.value;
            activity.reloadPage();
            activity.requestUrl(MainActivity.buildUrl());
      }
   }
}
