/*
 * Holds state for a suspended LibraryStore.saveSnapshot call, with public slots for a store, a
 * Mutex, a result and two longs, timestamp and revision.
 */
package app.sync;

public final class RepositoryPushContinuation extends P7.c_2 {
    public LibraryStore repository;
    public kotlinx.coroutines.sync.Mutex cache;
    public Object result;
    public long timestamp;
    public long revision;
    public Object state;
    public int flags;
    public final LibraryStore owner;

    public RepositoryPushContinuation(LibraryStore libraryStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = libraryStore;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resumed value is stored in state rather than result, then bit 31 of flags is set and
        // the static saveSnapshot is re-entered.
        this.state = value;
        this.flags |= Integer.MIN_VALUE;
        return LibraryStore.saveSnapshot(this.owner, this);
    }
}
