package app.sync;

/**
 * Resume frame for the static saveLocalBackup, which receives the store and this frame on each
 * resume.
 */
public final class RepositoryStateContinuation extends P7.c_2 {
    public LibraryStore repository;
    public q8.d_2 cache;
    public long timestamp;
    public Object result;
    public int state;
    public final LibraryStore store;

    public RepositoryStateContinuation(LibraryStore libraryStore, P7.c_2 continuation) {
        super(continuation);
        this.store = libraryStore;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return LibraryStore.saveLocalBackup(this.store, this);
    }
}
