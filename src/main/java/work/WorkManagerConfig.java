/*
 * Default settings for background work: two bounded executors, the default coroutine dispatcher,
 * scheduler objects and job limits. All of them are fixed in the constructor.
 */
package work;

import h8.DispatcherHolder;
import kotlinx.coroutines.CoroutineDispatcher;
import app.ui.screens.AlbumScreensKt;
import v.TaskStatusHolder;

import java.util.concurrent.ExecutorService;

public final class WorkManagerConfig {
    public final int batchSize;
    public final WorkDatabase clock;
    public final ExecutorService defaultExecutor;
    public final CoroutineDispatcher dispatcher;
    public final WorkDatabase inputMergerClock;
    public final ExecutorService backgroundExecutor;
    public final boolean enabled;
    public final int maxJobs;
    public final int minJobs;
    public final WorkDatabase runnableScheduler;
    public final WorkDatabase schedulerFactory;
    public final int schedulerLimit;
    public final TaskStatusHolder taskStatusHolder;

    public WorkManagerConfig(WorkDatabase c) {
        defaultExecutor = AlbumScreensKt.createBoundedExecutor(false);
        dispatcher = DispatcherHolder.DEFAULT;
        backgroundExecutor = AlbumScreensKt.createBoundedExecutor(true);
        // clock and inputMergerClock are each a new WorkDatabase(0), so they are distinct objects.
        // runnableScheduler and schedulerFactory reuse shared static instances.
        WorkDatabase workDatabase = new WorkDatabase(0);
        clock = workDatabase;
        WorkDatabase workDatabase2 = WorkDatabase.DEFAULT_SCHEDULER;
        runnableScheduler = workDatabase2;
        WorkDatabase workDatabase3 = WorkDatabase.DEFAULT_FACTORY;
        schedulerFactory = workDatabase3;
        this.taskStatusHolder = new TaskStatusHolder();
        // The limits are a minimum of 4 jobs, maxJobs at Integer.MAX_VALUE, a scheduler limit of
        // 20 and a batch size of 8.
        this.minJobs = 4;
        this.maxJobs = Integer.MAX_VALUE;
        this.schedulerLimit = 20;
        this.batchSize = 8;
        this.enabled = true;
        this.inputMergerClock = new WorkDatabase(0);
    }
}
