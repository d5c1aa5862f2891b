package app.sync;

/**
 * Holds state for a suspended LibraryStore.saveLocalBackup call, with public slots for a store, a
 * Mutex and a timestamp.
 */
public final class RepositoryStateContinuation extends P7.c_2 {
    public LibraryStore repository;
    public kotlinx.coroutines.sync.Mutex cache;
    public long timestamp;
    public Object result;
    public int state;
    public final LibraryStore store;

    public RepositoryStateContinuation(LibraryStore libraryStore, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = libraryStore;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resumed value goes into result; here the int field called state carries bit 31
        // before the static saveLocalBackup is re-entered.
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return LibraryStore.saveLocalBackup(this.store, this);
    }
}
