/*
 * Holds the suspended state of CloudSyncManager.applyLibrarySnapshot. On resume, invokeSuspend
 * stores the incoming result, sets the sign bit of label, and calls that method again with this
 * object.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LibraryLoadContinuation extends ContinuationImpl {
	public CloudSyncManager owner;
	public Object result;
	public int label;
	public final CloudSyncManager manager;

	public LibraryLoadContinuation(CloudSyncManager cloudSyncManager, ContinuationImpl continuation) {
		super(continuation);
		this.manager = cloudSyncManager;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.manager.applyLibrarySnapshot(this);
	}
}
