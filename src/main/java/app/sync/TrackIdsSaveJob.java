/*
 * Coroutine body that publishes a list of liked tracks to a LibraryRepository and keeps the
 * matching id set in step. It first passes the tracks to likedTracksState, then collects each
 * track's id, turns the ids into a Set and replaces the value of likedIdsState with it. create and
 * invoke copy the repository and list into a new instance for each run.
 */
package app.sync;

import com.example.spotifyclone.model.Track;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TrackIdsSaveJob extends P7.i_2 implements X7.e_2 {
    public final LibraryRepository targetRepository;
    public final List tracks;

    public TrackIdsSaveJob(kotlin.coroutines.Continuation continuation, List list, LibraryRepository libraryRepository) {
        super(2, continuation);
        this.targetRepository = libraryRepository;
        this.tracks = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new TrackIdsSaveJob(continuation, this.tracks, this.targetRepository);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TrackIdsSaveJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(J7.q_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = O7.a_2.COROUTINE_SUSPENDED;
        f6.c_2.O(result);
        LibraryRepository libraryRepository = this.targetRepository;
        // The tracks are written before the ids are derived, so something reading both states
        // between the two writes sees the new tracks with the old id set.
        libraryRepository.likedTracksState.j(this.tracks);
        Iterable iterable = this.tracks;
        // The ids keep the list's order while they are collected; every element must be a Track,
        // or the cast throws ClassCastException.
        Collection arrayList = new ArrayList(K7.q_2.u0(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(((Track) it.next()).getId());
        }
        // Being a Set, the result has no repeats: tracks with ids x, y, x give two ids, and an
        // empty list gives no ids.
        Set likedIds = K7.o_2.h1(arrayList);
        kotlinx.coroutines.flow.MutableStateFlow likedIdsState = libraryRepository.likedIdsState;
        // setValue replaces the whole previous id set rather than adding to it.
        likedIdsState.setValue(likedIds);
        return J7.q_2.a;
    }
}
