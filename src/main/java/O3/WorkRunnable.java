package O3;

import N1.Completer;

import androidx.lifecycle.MutableLiveData;
import androidx.work.Operation;

import kotlin.jvm.functions.Function0;

import work.WorkDatabase;

/**
 * The task WorkLauncher queues (WorkManager's launchOperation, kind 6): runs the block inside the
 * tracer's section named by the label, then posts SUCCESS to the operation's state and completes
 * its future; a throw posts FAILURE and fails the future.
 */
public final class WorkRunnable implements Runnable {
    private final WorkDatabase tracer;
    private final String label;
    private final Function0 block;
    private final MutableLiveData state;
    private final Completer completer;

    public WorkRunnable(WorkDatabase tracer, String label, Function0 block, MutableLiveData state, Completer completer, int kind) {
        this.tracer = tracer;
        this.label = label;
        this.block = block;
        this.state = state;
        this.completer = completer;
    }

    @Override
    public void run() {
        boolean traced = tracer.isEnabled();
        if (traced) {
            tracer.beginSection(label);
        }
        try {
            block.invoke();
            state.postValue(Operation.SUCCESS);
            completer.set(Operation.SUCCESS);
        } catch (Throwable t) {
            state.postValue(new Operation.State.FAILURE(t));
            completer.setException(t);
        } finally {
            if (traced) {
                tracer.endSection();
            }
        }
    }
}
