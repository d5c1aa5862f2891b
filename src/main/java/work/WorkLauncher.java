/*
 * Resolver that, once given a Completer, runs a WorkRunnable on the supplied executor. The
 * runnable receives the database, the work spec id, the callback, the live data and the completer.
 * attachCompleter returns Unit at once without waiting for the task.
 */
package work;

import kotlin.Unit;
import N1.Completer;
import N1.Resolver;
import O3.WorkRunnable;
import kotlin.jvm.functions.Function0;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

public final class WorkLauncher implements Resolver {

    public final Function0 callback;
    public final WorkDatabase database;
    public final Executor executor;
    public final MutableLiveData owner;
    public final String workSpecId;

    /**
     * The parameter names do not match their roles: the second argument becomes database and the
     * fourth becomes callback.
     */
    public WorkLauncher(Executor executor, WorkDatabase callback, String workSpecId, Function0 liveData, MutableLiveData owner) {
        this.executor = executor;
        this.database = callback;
        this.workSpecId = workSpecId;
        this.callback = liveData;
        this.owner = owner;
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        Function0 callback = this.callback;
        MutableLiveData owner = this.owner;
        WorkDatabase database = this.database;
        String workSpecId = this.workSpecId;
        WorkRunnable task = new WorkRunnable(database, workSpecId, callback, owner, completer, 6);
        executor.execute(task);
        return Unit.INSTANCE;
    }
}
