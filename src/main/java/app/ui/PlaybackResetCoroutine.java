/*
 * Coroutine body that restarts the catch-up job of the view model's CloudSyncManager. It cancels
 * any job already stored there, starts a new DelayedCoverUpload on the manager's own scope, and
 * stores the returned job in its place. Because the field holds a single job, the manager tracks
 * only the latest one. The body never suspends.
 */
package app.ui;

import app.sync.CloudSyncManager;
import app.sync.DelayedCoverUpload;
import app.viewmodel.MainViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class PlaybackResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MainViewModel viewModel;

    public PlaybackResetCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaybackResetCoroutine(this.viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any job is touched.
        ResultKt.throwOnFailure(obj);
        CloudSyncManager cloudSyncManager = this.viewModel.cloudSyncManager;
        Job job = cloudSyncManager.catchUpJob;
        // A null job means none has been stored yet, so there is nothing to cancel.
        if (job != null) {
            job.cancel(null);
        }
        DelayedCoverUpload delayedCoverUpload = new DelayedCoverUpload(0L, null, cloudSyncManager);
        // The job returned by h8.D_2.x is written back so that the next run can cancel it.
        cloudSyncManager.catchUpJob = h8.D_2.x(cloudSyncManager.scope, null, null, delayedCoverUpload, 3);
        return Unit.INSTANCE;
    }
}
