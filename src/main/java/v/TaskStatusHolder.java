package v;

import androidx.work.impl.DefaultRunnableScheduler;

/** WorkManager's DefaultRunnableScheduler, the runnable scheduler WorkManagerConfig (Configuration's copy) sets up. */
public class TaskStatusHolder extends DefaultRunnableScheduler {
}
