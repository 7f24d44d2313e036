/*
 * Snackbar action listener that runs its retry action first and then calls a(3) on the activity's
 * snackbar. An exception from the action skips that second call.
 */
package app.ui.listeners;

import android.view.View;

import com.lantaTor.game.MainActivity;

public final class RetryClickListener implements View.OnClickListener {
   public final MainActivity activity;
   public final Runnable action;

   public RetryClickListener(MainActivity activity, Runnable action) {
      this.activity = activity;
      this.action = action;
   }

   public final void onClick(View view) {
      MainActivity activity = this.activity;
      this.action.run();
      activity.snackbar.a(3);
   }
}
