/*
 * Base for background workers. It holds the application context and worker parameters, leaves the
 * start and foreground-info futures to subclasses, and tracks stopping through stopReason.
 */
package work;

import N1.ListenableFuture;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class WorkerBase {

    /**
     * isStopped reads stopReason, not this field, so setting this field alone does not make
     * isStopped return true.
     */
    public boolean stopped;

    // -256 marks a worker that has not been stopped
    public final AtomicInteger stopReason = new AtomicInteger(-256);

    public final Context appContext;

    public final WorkerParameters workerParams;

    public WorkerBase(Context appContext, WorkerParameters workerParams) {
        this.appContext = appContext;
        this.workerParams = workerParams;
    }

    public abstract ListenableFuture startWork();

    public abstract ListenableFuture getForegroundInfoAsync();

    public final boolean isStopped() {
        return stopReason.get() != -256;
    }
}
