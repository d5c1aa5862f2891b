/*
 * Holds the suspended state of CloudSyncManager.runSyncUnderLock, including the Mutex it works
 * with. On resume, invokeSuspend stores the result, sets the sign bit of label and calls that
 * method again with this object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LibraryRefreshContinuation extends ContinuationImpl {
	public Object sourceValue;
	public kotlinx.coroutines.sync.Mutex flowCollector;
	public Object resultValue;
	public int label;
	public final CloudSyncManager owner;

	public LibraryRefreshContinuation(CloudSyncManager cloudSyncManager, ContinuationImpl continuation) {
		super(continuation);
		this.owner = cloudSyncManager;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultValue = obj;
		this.label |= Integer.MIN_VALUE;
		return this.owner.runSyncUnderLock(this);
	}
}
