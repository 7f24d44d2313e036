package app.analytics;

import app.job.Job;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs posted jobs in order on its own worker thread.
public final class Scheduler {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public final void post(Job job) {
        worker.execute(job);
    }
}
