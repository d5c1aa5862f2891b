/*
 * Answers whether a WorkInfo state is terminal by delegating to WorkInfo.State.isFinished.
 */
package kotlin.jvm.internal;

import androidx.work.WorkInfo;

/** WorkInfo.State.isFinished, as DispatchingAction calls it. */
public final class WorkStates {
    private WorkStates() {
    }

    public static boolean isFinished(WorkInfo.State state) {
        return state.isFinished();
    }
}
