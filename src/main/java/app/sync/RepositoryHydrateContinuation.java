package app.sync;

/**
 * Holds state for a suspended LibraryStore.switchAccount call, with public slots for a store, a
 * result and a Mutex.
 */
public final class RepositoryHydrateContinuation extends P7.c_2 {
    public LibraryStore repository;
    public Object result;
    public kotlinx.coroutines.sync.Mutex cache;
    public Object state;
    public int flags;
    public final LibraryStore store;

    public RepositoryHydrateContinuation(LibraryStore libraryStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = libraryStore;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resumed value goes into state, not result; flags gets bit 31 set, so 1 becomes
        // -2147483647, before switchAccount is re-entered with a null first argument.
        this.state = value;
        this.flags |= Integer.MIN_VALUE;
        return this.store.switchAccount(null, this);
    }
}
