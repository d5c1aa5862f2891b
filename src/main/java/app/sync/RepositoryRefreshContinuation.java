package app.sync;

/**
 * Holds state for a suspended LibraryStore.readBackup call, with public slots for a store and a
 * Mutex.
 */
public final class RepositoryRefreshContinuation extends P7.c_2 {
    public LibraryStore repository;
    public kotlinx.coroutines.sync.Mutex cache;
    public Object result;
    public int flags;
    public final LibraryStore owner;

    public RepositoryRefreshContinuation(LibraryStore libraryStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = libraryStore;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resumed value goes into result and bit 31 is set in flags before readBackup is
        // called again with this object.
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.readBackup(this);
    }
}
