/*
 * Kind selects the action: kind 6 casts target to MeasurementService and calls
 * onTriggersAvailable; every other kind does nothing.
 */
package app.job;

import app.analytics.MeasurementService;

public final class Job implements Runnable {
    public final int kind;
    public Object target;

    public Job(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 6) {
            ((MeasurementService) target).onTriggersAvailable();
        }
    }
}
