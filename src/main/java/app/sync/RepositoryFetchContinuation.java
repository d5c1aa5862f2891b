package app.sync;

/**
 * Holds state for a suspended LibraryStore.loadLibrarySnapshot call, with public slots for a
 * repository and a Mutex that this class never touches.
 */
public final class RepositoryFetchContinuation extends P7.c_2 {
    public Object repository;
    public kotlinx.coroutines.sync.Mutex cache;
    public Object result;
    public int state;
    public final LibraryStore owner;

    public RepositoryFetchContinuation(LibraryStore libraryStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = libraryStore;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Store the resumed value and set bit 31 of state, then re-enter loadLibrarySnapshot with
        // only this object.
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadLibrarySnapshot(this);
    }
}
