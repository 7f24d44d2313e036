/*
 * Two-step retry for MainActivity. Kind 0 shows a snackbar asking the user to check the network,
 * with a kind-1 task as its action. Any other kind reloads the page and then requests a freshly
 * built URL.
 */
package app.ui.listeners;

import com.lantaTor.game.MainActivity;

public final class ReloadTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public ReloadTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void run() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                Runnable retry = new ReloadTask(activity, 1);
                String message = "Please check your network connection and ensure the URL you are trying to access is valid.";
                activity.showRetrySnackbar(retry, message);
                return;
            default:
                activity.reloadPage();
                activity.requestUrl(MainActivity.buildUrl());
        }
    }
}
