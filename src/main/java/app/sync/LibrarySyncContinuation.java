package app.sync;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the local state of CloudSyncManager.fullSync across suspension. Its list fields hold the
 * playlists, albums, artists, tracks, pending mutations, revocations and deleted items between
 * steps. On resume, invokeSuspend stores the result, sets the sign bit of the label and calls
 * fullSync again, always with false and this object.
 */
public final class LibrarySyncContinuation extends ContinuationImpl {
	public Object stateOne;
	public Object stateTwo;
	public boolean flagState;
	public final CloudSyncManager owner2;
	public List playlists;
	public List albums;
	public List artists;
	public List localTracks;
	public List likedTracks;
	public Object resultHolder;
	public int continuationLabel;
	public List pendingMutations;
	public List deletedItems;
	public CloudSyncManager owner;
	public List pendingRevocations;
	public List downloadedTracks;

	public LibrarySyncContinuation(CloudSyncManager cloudSyncManager, ContinuationImpl continuation) {
		super(continuation);
		this.owner2 = cloudSyncManager;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.resultHolder = obj;
		this.continuationLabel |= Integer.MIN_VALUE;
		return this.owner2.fullSync(false, this);
	}
}
