package app.sync;

import java.util.List;

/**
 * Sends each list it receives through c to one of four save jobs, chosen by the kind fixed at
 * construction, and has the helper run that job against the same LibraryRepository with m8.n_2.a.S
 * and the caller's continuation. Kind 0 runs TrackIdsSaveJob, 1 runs LibraryListSaveJob, 2 runs
 * ArtistsSaveJob, and any other value runs TrackSaveJob.
 */
public final class LibraryUpdateDispatcher implements k8.h_2 {
    public final int kind;
    public final LibraryRepository target;

    public LibraryUpdateDispatcher(LibraryRepository libraryRepository, int i) {
        this.kind = i;
        this.target = libraryRepository;
    }

    @Override
    public final Object c(Object obj, kotlin.coroutines.Continuation continuation) {
        Object unit = J7.q_2.a;
        // Any kind outside 0 to 2, such as -1 or 7, falls to the default branch and runs
        // TrackSaveJob; obj must be a List, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder = h8.N_2.a;
                Object outcome = h8.D_2.G(m8.n_2.a.S, new TrackIdsSaveJob(null, list, this.target), continuation);
                // When the helper returns COROUTINE_SUSPENDED, that marker is passed up so the
                // caller suspends too; any other outcome is replaced by the value in unit.
                return outcome == O7.a_2.COROUTINE_SUSPENDED ? outcome : unit;
            case 1:
                List list2 = (List) obj;
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder2 = h8.N_2.a;
                Object outcome2 = h8.D_2.G(m8.n_2.a.S, new LibraryListSaveJob(null, list2, this.target), continuation);
                return outcome2 == O7.a_2.COROUTINE_SUSPENDED ? outcome2 : unit;
            case 2:
                List list3 = (List) obj;
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder3 = h8.N_2.a;
                Object outcome3 = h8.D_2.G(m8.n_2.a.S, new ArtistsSaveJob(null, list3, this.target), continuation);
                return outcome3 == O7.a_2.COROUTINE_SUSPENDED ? outcome3 : unit;
            default:
                List list4 = (List) obj;
                kotlinx.coroutines.CoroutineDispatcher dispatcherHolder4 = h8.N_2.a;
                Object outcome4 = h8.D_2.G(m8.n_2.a.S, new TrackSaveJob(null, list4, this.target), continuation);
                return outcome4 == O7.a_2.COROUTINE_SUSPENDED ? outcome4 : unit;
        }
    }
}
