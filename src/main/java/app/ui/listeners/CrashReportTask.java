/*
 * Runnable that reports one error through a CrashHandler and then counts the latch down. A thread
 * awaiting the latch therefore resumes only after reportCrash has returned.
 */
package app.ui.listeners;

import java.util.concurrent.CountDownLatch;

public final class CrashReportTask implements Runnable {
    public final int kind;
    public final CrashHandler handler;
    public final Throwable error;
    public final CountDownLatch latch;

    public CrashReportTask(CrashHandler handler, Throwable error, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.error = error;
        this.latch = latch;
    }

    public final void run() {
        this.handler.reportCrash(this.error);
        this.latch.countDown();
    }
}
