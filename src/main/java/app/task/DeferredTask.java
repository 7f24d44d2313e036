/*
 * Defers one of three actions chosen by mode. Mode 0 delivers argument to a ResultCallback held in
 * a Holder. Mode 1 notifies a list of init callbacks of a state. Any other mode smooth-scrolls a
 * RecyclerView to position argument. The list constructor fixes mode 1 and copies the list, so
 * later changes to the caller's list do not reach a pending run.
 */
package app.task;

import app.common.Holder;
import app.compat.ResultCallback;
import app.util.Checks;
import app.widget.ScrollLayout;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class DeferredTask implements Runnable {
   public final int mode;
   public final Object target;
   public final int argument;

   public DeferredTask(Object target, int argument, int mode) {
      this.mode = mode;
      this.target = target;
      this.argument = argument;
   }

   public final void run() {
      switch (this.mode) {
         case 0:
            ResultCallback callback = (ResultCallback) ((Holder) this.target).value;
            // A Holder whose value is null makes the run do nothing.
            if (callback != null) {
               callback.onResult(this.argument);
            }

            return;
         case 1:
            ArrayList callbacks = (ArrayList) this.target;
            int size = callbacks.size();
            int state = this.argument;
            // Only state 1 calls a() on each callback. Any other state just walks the list without
            // calling it.
            if (state != 1) {
               for (int i = 0; i < size; ++i) {
                  ((androidx.emoji2.text.h_2) callbacks.get(i)).getClass();
               }
            } else {
               for (int i = 0; i < size; ++i) {
                  ((androidx.emoji2.text.h_2) callbacks.get(i)).a();
               }
            }

            return;
         default:
            RecyclerView recyclerView = ((com.google.android.material.datepicker.j) this.target).l;
            if (!recyclerView.y) {
               ScrollLayout layout = recyclerView.p;
               // With no layout manager set, the scroll is skipped and only an error is logged.
               if (layout == null) {
                  Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
               } else {
                  layout.smoothScrollTo(recyclerView, this.argument);
               }
            }

            return;
      }
   }

   // Runs the given init callbacks; the state 1 means success.
   public DeferredTask(List callbacks, int state, Throwable error) {
      this.mode = 1;
      Checks.checkNotNull(callbacks, "initCallbacks cannot be null");
      // The copy is taken after the null check, so a null list fails here with the given message
      // rather than later when the task runs.
      this.target = new ArrayList(callbacks);
      this.argument = state;
   }
}
