/*
 * Runs every submitted task at once on the calling thread, for any kind.
 */
package app.ui.listeners;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
   public final int kind;

   public ImmediateExecutor(int kind) {
      this.kind = kind;
   }

   // Runs the task on the calling thread.
   public final void execute(Runnable runnable) {
      switch (this.kind) {
         default:
             runnable.run();
             return;
      }
   }
}
